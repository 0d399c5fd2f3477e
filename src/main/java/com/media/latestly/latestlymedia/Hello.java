package com.media.latestly.latestlymedia;

/**
 * The article screen of links of any other host: shows the extra guid as MarathiDeepLinking does.
 */
public class Hello extends MarathiDeepLinking {
}
