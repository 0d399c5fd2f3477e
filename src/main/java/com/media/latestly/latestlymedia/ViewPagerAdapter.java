/*
 * Supplies the ten pages of a ViewPager, each position mapped to a fixed category fragment,
 * starting with the full-web homepage. Because a new fragment is built on every request and
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager drop and rebuild all
 * pages.
 */
package com.media.latestly.latestlymedia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.media.latestly.latestlymedia.fragments.AutoFragment;
import com.media.latestly.latestlymedia.fragments.EntertainmentFragment;
import com.media.latestly.latestlymedia.fragments.HomepageFullweb;
import com.media.latestly.latestlymedia.fragments.LifestyleFragment;
import com.media.latestly.latestlymedia.fragments.PhotosnewsFragment;
import com.media.latestly.latestlymedia.fragments.SportsFragment;
import com.media.latestly.latestlymedia.fragments.TechFragment;
import com.media.latestly.latestlymedia.fragments.ViralFragment;
import com.media.latestly.latestlymedia.fragments.WorldFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Builds a fresh fragment on every call; FragmentStatePagerAdapter may destroy pages out
        // of view and ask for them again.
        if (i == 0)
            return new HomepageFullweb();
        else if (i == 1)
            return new HomeFragment();
        else if (i == 2)
            return new SportsFragment();
        else if (i == 3)
            return new EntertainmentFragment();
        else if (i == 4)
            return new LifestyleFragment();
        else if (i == 5)
            return new WorldFragment();
        else if (i == 6)
            return new TechFragment();
        else if (i == 7)
            return new AutoFragment();
        else if (i == 8)
            return new ViralFragment();
        else if (i == 9)
            return new PhotosnewsFragment();

        // Any position outside 0 to 9 gets Dummy_Activity. With getCount() at 10, the pager never
        // asks for those positions.
        return new Dummy_Activity();
    }

    @Override
    public int getCount() {
        // Must equal the number of mapped positions above, 0 through 9.
        return 10;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so the pager recreates each one after a
        // data-set change instead of keeping it.
        return POSITION_NONE;
    }

}
