package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The badminton feed, shown as PoliticsActivity shows the politics feed.
 */
public class BadmintonActivity extends PoliticsActivity {

    public BadmintonActivity() {
        titleId = R.string.Badminton;
        slug = "badminton";
    }
}
