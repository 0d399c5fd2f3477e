package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The hollywood feed, shown as PoliticsActivity shows the politics feed.
 */
public class HollyActivity extends PoliticsActivity {

    public HollyActivity() {
        titleId = R.string.Hollywood;
        slug = "hollywood";
    }
}
