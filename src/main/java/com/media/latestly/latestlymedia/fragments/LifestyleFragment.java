package com.media.latestly.latestlymedia.fragments;

/**
 * The lifestyle tab: the lifestyle feed, as PhotosnewsFragment shows the photos feed.
 */
public class LifestyleFragment extends PhotosnewsFragment {

    public LifestyleFragment() {
        slug = "lifestyle";
    }
}
