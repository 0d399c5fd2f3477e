package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The travel feed, shown as PoliticsActivity shows the politics feed.
 */
public class TravelActivity extends PoliticsActivity {

    public TravelActivity() {
        titleId = R.string.Travel;
        slug = "travel";
    }
}
