package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The bollywood feed, shown as PoliticsActivity shows the politics feed.
 */
public class BollyActivity extends PoliticsActivity {

    public BollyActivity() {
        titleId = R.string.Bollywood;
        slug = "bollywood";
    }
}
