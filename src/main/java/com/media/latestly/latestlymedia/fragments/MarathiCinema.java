package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The marathi-cinema feed, shown as PoliticsActivity shows the politics feed.
 */
public class MarathiCinema extends PoliticsActivity {

    public MarathiCinema() {
        titleId = R.string.MarathiCinema;
        slug = "marathi-cinema";
    }
}
