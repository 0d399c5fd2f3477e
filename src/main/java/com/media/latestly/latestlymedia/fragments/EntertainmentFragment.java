package com.media.latestly.latestlymedia.fragments;

/**
 * The entertainment tab: the entertainment feed, as PhotosnewsFragment shows the photos feed.
 */
public class EntertainmentFragment extends PhotosnewsFragment {

    public EntertainmentFragment() {
        slug = "entertainment";
    }
}
