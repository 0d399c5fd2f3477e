package com.media.latestly.latestlymedia;

import android.content.Context;

import com.media.latestly.latestlymedia.fragments.FeedItem;
import com.media.latestly.latestlymedia.fragments.FeedsAdapter;

import java.util.ArrayList;

/**
 * The Home tab's rows, shown and opened as the other feeds' rows are.
 */
public class FeaturedAdapter extends FeedsAdapter {

    public FeaturedAdapter(Context context, ArrayList<FeedItem> feedItems) {
        super(context, feedItems);
    }
}
