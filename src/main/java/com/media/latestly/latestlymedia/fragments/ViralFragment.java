package com.media.latestly.latestlymedia.fragments;

/**
 * The viral tab: the viral feed, as PhotosnewsFragment shows the photos feed.
 */
public class ViralFragment extends PhotosnewsFragment {

    public ViralFragment() {
        slug = "viral";
    }
}
