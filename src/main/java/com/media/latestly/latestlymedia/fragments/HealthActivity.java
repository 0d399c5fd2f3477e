package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The health-wellness feed, shown as PoliticsActivity shows the politics feed.
 */
public class HealthActivity extends PoliticsActivity {

    public HealthActivity() {
        titleId = R.string.Health_Wellness;
        slug = "health-wellness";
    }
}
