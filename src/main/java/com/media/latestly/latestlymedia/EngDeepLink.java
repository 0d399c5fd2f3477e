package com.media.latestly.latestlymedia;

/**
 * The article screen of English links: shows the extra guid as MarathiDeepLinking does.
 */
public class EngDeepLink extends MarathiDeepLinking {
}
