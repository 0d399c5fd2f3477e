package com.media.latestly.latestlymedia;

/**
 * The article screen of a link that reached MainActivity: shows the extra guid as
 * MarathiDeepLinking does.
 */
public class DesActivity extends MarathiDeepLinking {
}
