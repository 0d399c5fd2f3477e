package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The tv feed, shown as PoliticsActivity shows the politics feed.
 */
public class TvActivity extends PoliticsActivity {

    public TvActivity() {
        titleId = R.string.TV;
        slug = "tv";
    }
}
