package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The south feed, shown as PoliticsActivity shows the politics feed.
 */
public class SouthActivity extends PoliticsActivity {

    public SouthActivity() {
        titleId = R.string.South;
        slug = "south";
    }
}
