/*
 * Sets only the bottom offset of every row, the last one included, so rows are spaced by space
 * pixels while left, top and right stay zero.
 */
package com.media.latestly.latestlymedia.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given number of pixels below each row.
 */
public class VerticalSpace extends RecyclerView.ItemDecoration {
    int space;

    public VerticalSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
