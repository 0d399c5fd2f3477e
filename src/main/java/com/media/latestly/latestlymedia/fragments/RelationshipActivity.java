package com.media.latestly.latestlymedia.fragments;

import com.media.latestly.latestlymedia.R;

/**
 * The relationship feed, shown as PoliticsActivity shows the politics feed.
 */
public class RelationshipActivity extends PoliticsActivity {

    public RelationshipActivity() {
        titleId = R.string.Relationship;
        slug = "relationship";
    }
}
