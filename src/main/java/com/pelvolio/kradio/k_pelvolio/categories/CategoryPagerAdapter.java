/*
 * Pager adapter over a list of child fragments and a parallel array of titles. updateFragments
 * swaps in a new list after removing the old fragments from the manager. Every page reports
 * POSITION_NONE and takes its id from its fragment's hash code, so a data change rebuilds all
 * pages from the current list.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.pelvolio.kradio.lib.base.callback.StringProcessor;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

import java.util.List;

/**
 * 全部分类页面适配器.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private final FragmentManager fragmentManager;

    public CategoryPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages. titles needs at least as many entries as fragments,
        // because getPageTitle indexes it by page position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        StringProcessor stringProcessor =(StringProcessor) FlavorImplLoader.
                newImpl("AllCategoriesCustomTitleImpl");

        if (stringProcessor != null){
            return stringProcessor.process(titles[position]);
        }else {
            return titles[position];
        }
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments by this id, so a new fragment instance at the
        // same position is not confused with the old one.
        return fragments.get(position).hashCode();
    }

    public void updateFragments(List<Fragment> childFragments) {
        if (fragments != null) {
            // The old fragments are removed and the transaction is executed synchronously before
            // the list is swapped, so the manager no longer holds them when the pager asks for new
            // pages.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = childFragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Left empty, so pages leaving the offscreen range stay attached instead of being detached as
     * in the base class.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
