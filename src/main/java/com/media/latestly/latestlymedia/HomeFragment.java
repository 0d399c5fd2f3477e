package com.media.latestly.latestlymedia;

import com.media.latestly.latestlymedia.fragments.PhotosnewsFragment;

/**
 * The India tab: the india feed, as PhotosnewsFragment shows the photos feed.
 */
public class HomeFragment extends PhotosnewsFragment {

    public HomeFragment() {
        slug = "india";
    }
}
