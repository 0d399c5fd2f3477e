package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The tennis feed, shown as PoliticsActivity shows the politics feed.
 */
public class TennisActivity extends PoliticsActivity {

    public TennisActivity() {
        titleId = R.string.Tennis;
        slug = "tennis";
    }
}
