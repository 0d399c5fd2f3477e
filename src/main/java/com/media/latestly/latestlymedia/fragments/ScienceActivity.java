package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The science feed, shown as PoliticsActivity shows the politics feed.
 */
public class ScienceActivity extends PoliticsActivity {

    public ScienceActivity() {
        titleId = R.string.Science;
        slug = "science";
    }
}
