package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The fashion feed, shown as PoliticsActivity shows the politics feed.
 */
public class FashionActivity extends PoliticsActivity {

    public FashionActivity() {
        titleId = R.string.Fashion;
        slug = "fashion";
    }
}
