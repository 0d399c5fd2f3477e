package com.media.latestly.latestlymedia.fragments;

/**
 * The auto tab: the auto feed, as PhotosnewsFragment shows the photos feed.
 */
public class AutoFragment extends PhotosnewsFragment {

    public AutoFragment() {
        slug = "auto";
    }
}
