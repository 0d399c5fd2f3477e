package com.media.latestly.latestlymedia.fragments;

/**
 * The sports tab: the sports feed, as PhotosnewsFragment shows the photos feed.
 */
public class SportsFragment extends PhotosnewsFragment {

    public SportsFragment() {
        slug = "sports";
    }
}
