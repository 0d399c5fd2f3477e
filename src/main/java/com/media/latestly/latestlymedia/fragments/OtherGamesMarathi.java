package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The other-games feed, shown as PoliticsActivity shows the politics feed.
 */
public class OtherGamesMarathi extends PoliticsActivity {

    public OtherGamesMarathi() {
        titleId = R.string.Tennis;
        slug = "other-games";
    }
}
