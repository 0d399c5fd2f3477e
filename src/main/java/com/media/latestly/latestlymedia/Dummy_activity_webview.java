package com.media.latestly.latestlymedia;

import android.os.Bundle;

/**
 * Shows a featured article, given as the extra posturl, as MarathiDeepLinking shows its guid.
 */
public class Dummy_activity_webview extends MarathiDeepLinking {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("guid", getIntent().getStringExtra("posturl"));
        super.onCreate(savedInstanceState);
    }
}
