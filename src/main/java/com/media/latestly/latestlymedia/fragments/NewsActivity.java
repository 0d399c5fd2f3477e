package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The news feed, shown as PoliticsActivity shows the politics feed.
 */
public class NewsActivity extends PoliticsActivity {

    public NewsActivity() {
        titleId = R.string.News;
        slug = "news";
    }
}
