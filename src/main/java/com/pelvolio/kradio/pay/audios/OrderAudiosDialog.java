/*
 * Dialog that hosts two purchase pages for one PlayItem, a single-item page and a multi-item page,
 * in a UniversalViewPager under a hand-built tab strip. createTabsAndFragments fills two parallel
 * lists, tab titles and page fragments. setupPager, populateTabs and updateTabBackgrounds all
 * index those lists by the same position, so they must run after it and in that order. A tab tap
 * moves the pager and restyles the tabs. On a configuration change the widths are reapplied and
 * the pages and tabs are rebuilt from scratch.
 */
package com.pelvolio.kradio.pay.audios;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.widget.viewpager.UniversalViewPager;
import com.pelvolio.kradio.pay.audios.multis.MultisAudiosOrderFragment;
import com.pelvolio.kradio.pay.audios.single.SingleAudiosPayFragment;
import com.pelvolio.kradio.pay.base.PayBaseDialogFragment;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

//单集/多集购买的弹窗
public class OrderAudiosDialog extends PayBaseDialogFragment implements View.OnClickListener {

    private PlayItem playItem;
    private List<String> tabTitles;
    private List<Fragment> pageFragments;
    private UniversalViewPager viewPager;
    private LinearLayout tabLayout;
    private ConstraintLayout rootLayout;

    /**
     * Tab views in tab order, rebuilt by populateTabs; updateTabBackgrounds reads them with the
     * same index it uses for tabTitles.
     */
    private final List<View> tabViews = new ArrayList<>();

    public static OrderAudiosDialog newInstance(PlayItem playItem) {
        OrderAudiosDialog fragment = new OrderAudiosDialog();
        Bundle args = new Bundle();
        // The key must match the one initData reads back.
        args.putParcelable("paySubjectId", playItem);
        fragment.setArguments(args);
        fragment.setGravity(Gravity.CENTER);
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
        fragment.setWidth(-2);
        fragment.setHeight(-2);
        return fragment;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initData() {
        playItem = getArguments().getParcelable("paySubjectId");
    }

    @Override
    protected View createContentView() {
        return View.inflate(getActivity(), R.layout.dialog_fragment_order_audios, null);
    }

    @Override
    public void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.vp_set);
        tabLayout = rootView.findViewById(R.id.tab);
        rootLayout = rootView.findViewById(R.id.rootView);
        // The order matters: the adapter reads pageFragments, populateTabs reads tabTitles, and
        // updateTabBackgrounds reads the tabViews that populateTabs fills.
        createTabsAndFragments();
        setupPager();
        populateTabs();
        updateTabBackgrounds();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Posted to the pager so the work runs on the UI thread after the current configuration
        // pass. The width is read again because dimension resources can differ per configuration.
        viewPager.post(() -> {
            try {
                android.support.constraint.ConstraintSet constraintSet = new android.support.constraint.ConstraintSet();
                constraintSet.clone(rootLayout);
                int width = ResUtil.getDimenPixelSize(R.dimen.order_dialog_width);
                constraintSet.constrainWidth(R.id.tab, width);
                constraintSet.constrainWidth(R.id.vp_set, width);
                constraintSet.applyTo(rootLayout);

                // The old pages are removed and committed at once, before the new adapter is set.
                // FragmentPagerAdapter finds existing fragments by tag, so it would otherwise
                // reattach the old instances instead of calling getItem for the new ones.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment oldFragment : pageFragments) {
                    transaction.remove(oldFragment);
                }
                transaction.commitNowAllowingStateLoss();
                pageFragments.clear();

                createTabsAndFragments();
                setupPager();
                populateTabs();
                updateTabBackgrounds();
            } catch (Exception e) {
                // A failure is only logged, and whatever part of the rebuild already ran stays in
                // place.
                e.printStackTrace();
            }
        });

    }

    @Override
    protected IPresenter createPresenter() {
        // This dialog has no presenter; it only hosts the pages.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    private void populateTabs() {
        // Clearing both first lets this run again on a configuration change without duplicating
        // tabs. Tab i is inserted at index i so that it lines up with pager page i.
        tabViews.clear();
        tabLayout.removeAllViews();
        for (int i = 0; i < tabTitles.size(); i++) {
            addTab(tabTitles.get(i), i);
        }
    }

    public void addTab(String title, final int index) {

        View tabItem = View.inflate(getContext(), R.layout.tab_item, null);

        TextView tvTitle = tabItem.findViewById(R.id.tv_tab_title);
        if (null != tvTitle) {
            tvTitle.setText(title);
        }
        tabItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the tab that is already showing does nothing. Otherwise the page changes
                // and the backgrounds are restyled here, since only this listener, initView and
                // the rebuild call updateTabBackgrounds.
                if (viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index);
                    updateTabBackgrounds();
                }
            }
        });

        // A WRAP_CONTENT width with weight 1 makes the tabs split the strip's spare width evenly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tabViews.add(tabItem);
        tabLayout.addView(tabItem, index, layoutParams);
    }

    @Override
    public String getPageId() {
        return "160002";
    }

    @Override
    public boolean shouldReportPage() {
        return true;
    }

    private void updateTabBackgrounds() {
        // Loops over tabTitles but reads tabViews, so populateTabs must have run first. Position 0
        // uses the index_0 drawables and every other position uses the index_1 ones. For example,
        // with page 1 current, tab 0 gets unselected_index_0 and tab 1 gets selected_index_1.
        for (int i = 0; i < tabTitles.size(); i++) {
            View v = tabViews.get(i);
            if (i == 0) {
                if (i == viewPager.getCurrentItem()) {
                    v.setBackground(ResUtil.getDrawable2(R.drawable.order_audios_tab_item_bg_selected_index_0));
                } else {
                    v.setBackground(ResUtil.getDrawable2(R.drawable.order_audios_tab_item_bg_unselected_index_0));
                }
            } else {
                if (i == viewPager.getCurrentItem()) {
                    v.setBackground(ResUtil.getDrawable2(R.drawable.order_audios_tab_item_bg_selected_index_1));
                } else {
                    v.setBackground(ResUtil.getDrawable2(R.drawable.order_audios_tab_item_bg_unselected_index_1));
                }
            }
        }
    }


    private void setupPager() {
        // A fresh adapter on every call, so the pager asks pageFragments for its pages again.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        viewPager.invalidate();
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        @SuppressWarnings("all")
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A null or empty list returns null here; getCount returns 0 in the same case, so no
            // position is valid then.
            if ((null == pageFragments) || pageFragments.size() == 0) {
                return null;
            }
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            if ((null == pageFragments) || (pageFragments.size() == 0)) {
                return 0;
            }
            return pageFragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from tabTitles at the same position as the page, so the two lists
            // must stay the same length.
            return tabTitles.get(position);
        }
    }

    private void createTabsAndFragments() {
        // New lists on every call. Position 0 is the single-item page and position 1 the
        // multi-item page, both built from the same playItem, and the titles are added in that
        // same order.
        tabTitles = new ArrayList<>();
        tabTitles.add("单集购买");
        tabTitles.add("多集购买");

        pageFragments = new ArrayList<>();
        Fragment singleAudiosPayFragment = SingleAudiosPayFragment.newInstance(playItem);

        Fragment multiAudiosPayFragment = MultisAudiosOrderFragment.newInstance(playItem);

        pageFragments.add(singleAudiosPayFragment);
        pageFragments.add(multiAudiosPayFragment);
    }

}
