package com.media.latestly.latestlymedia;

/**
 * The article screen of Hindi links: shows the extra guid as MarathiDeepLinking does.
 */
public class HindiDeeplinking extends MarathiDeepLinking {
}
