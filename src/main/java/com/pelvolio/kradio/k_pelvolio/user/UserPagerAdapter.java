/*
 * Serves the user center's pager from a list of fragments given at construction, so page n is
 * element n.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the user center, one fragment a tab.
 */
public class UserPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed, not copied, so the page count follows the caller's list.
     */
    private final List<Fragment> fragments;

    public UserPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet; a
        // position outside the list throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
