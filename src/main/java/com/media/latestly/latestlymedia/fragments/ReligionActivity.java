package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The religion feed, shown as PoliticsActivity shows the politics feed.
 */
public class ReligionActivity extends PoliticsActivity {

    public ReligionActivity() {
        titleId = R.string.Tradition;
        slug = "religion";
    }
}
