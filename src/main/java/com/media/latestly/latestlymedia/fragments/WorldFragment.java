package com.media.latestly.latestlymedia.fragments;

/**
 * The world tab: the world feed, as PhotosnewsFragment shows the photos feed.
 */
public class WorldFragment extends PhotosnewsFragment {

    public WorldFragment() {
        slug = "world";
    }
}
