/*
 * Supplies the slider's pages: each position gets a new MyFragment whose "current_page" argument
 * is that position, and the page count is 4 unless another count is passed in.
 */
package com.media.latestly.latestlymedia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    int PAGE_COUNT = 4;

    public MyFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
     }
    public MyFragmentPagerAdapter(FragmentManager fm,int pagecount)
    {
        super(fm);
        // A count above 4 adds pages that match no branch in MyFragment, so they are never filled
        // in.
        this.PAGE_COUNT=pagecount;
    }
    // Returns total number of pages
    @Override
    public int getCount() {

        return PAGE_COUNT;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        MyFragment f = new MyFragment();
            Bundle args = new Bundle();
            // MyFragment reads this value in onCreate to choose which of the four fetched items to
            // show.
            args.putInt("current_page", position);
            f.setArguments(args);
        return f;
    }
}
