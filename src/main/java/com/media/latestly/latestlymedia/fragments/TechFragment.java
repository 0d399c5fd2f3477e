package com.media.latestly.latestlymedia.fragments;

/**
 * The technology tab: the technology feed, as PhotosnewsFragment shows the photos feed.
 */
public class TechFragment extends PhotosnewsFragment {

    public TechFragment() {
        slug = "technology";
    }
}
