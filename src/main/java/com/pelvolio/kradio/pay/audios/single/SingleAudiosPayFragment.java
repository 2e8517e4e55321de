/*
 * Hosts the single-track order screen. It reads the PlayItem from its arguments and asks
 * SingleAudiosOrderPresenter for the audio's details. When they arrive in showDetails, each pay
 * method of type 0 or 1 becomes a tab title and a page fragment in a ViewPager fed by
 * PayPagerAdapter, with the TabLayout bound to it. The pager height is switched by how many titles
 * exist. pageTitles and pageFragments are shared by these steps and stay null until details load.
 */
package com.pelvolio.kradio.pay.audios.single;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.widget.viewpager.UniversalViewPager;
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页面首页,包含一个viewPager,里面包含:{@link SingleAudiosRMBFragment}/{@link SingleAudiosYBFragment}
 */
public class SingleAudiosPayFragment extends BaseFragment<SingleAudiosOrderPresenter> implements View.OnClickListener,
        SingleAudiosOrderView
{
    /**
     * Read once when the class loads; it is used as the pager's bottom margin and, negated, as its
     * top padding.
     */
    private final static int bottomMargin = ResUtil.getDimenPixelSize(R.dimen.m50);
    /**
     * 滑动的viewPager用于切换界面
     */
    private UniversalViewPager viewPager;
    /**
     * viewPager的指示器
     */
    private TabLayout tabLayout;
    /**
     * viewPager的fragment容器
     */
    private List<Fragment> pageFragments;
    /**
     * viewPager的指示器名字
     */
    private List<String> pageTitles;
    private PlayItem playItem;

    public SingleAudiosPayFragment()
    {
    }

    public static SingleAudiosPayFragment newInstance(PlayItem playItem)
    {
        SingleAudiosPayFragment fragment = new SingleAudiosPayFragment();

        Bundle args = new Bundle();
        // The key must match the one initView reads back.
        args.putParcelable("paySubjectId", playItem);
        fragment.setArguments(args);

        return fragment;
    }

    @Override protected int getLayoutId()
    {
        return R.layout.order_audios_single;
    }

    @Override protected SingleAudiosOrderPresenter createPresenter()
    {
        return createOrderPresenter();
    }

    protected SingleAudiosOrderPresenter createOrderPresenter()
    {
        return new SingleAudiosOrderPresenter(this);
    }

    @Override public void initView(View view)
    {
        playItem = getArguments().getParcelable("paySubjectId");
        tabLayout = view.findViewById(R.id.tab_pay);
        viewPager = view.findViewById(R.id.vp_pay);
        viewPager.setBottomMargin(bottomMargin);
        // A negative top padding equal to the bottom margin shifts the pager's content up by that
        // amount.
        viewPager.setPadding(0, -bottomMargin, 0, 0);

        // Without a PlayItem no request is made, so pageTitles and pageFragments stay null and the
        // pager stays empty.
        if (playItem != null)
        {
            mPresenter.loadAudioDetails(playItem.getAudioId());
        }
    }

    @Override public void onClick(View view)
    {
        switch (view.getId())
        {

        }
    }

    private void bindTabs()
    {
        // Runs after setupAdapter, so setupWithViewPager builds one tab per page and the loop then
        // renames them. getTabAt(i) relies on titles and pages having equal counts, which holds
        // because both come from the same filter on types 0 and 1.
        tabLayout.setupWithViewPager(viewPager);

        //设置标签标题
        for (int i = 0; i < pageTitles.size(); i++)
        {
            tabLayout.getTabAt(i).setText(pageTitles.get(i));
        }
    }

    private void setupAdapter()
    {
        viewPager.setAdapter(new PayPagerAdapter(getChildFragmentManager()));
    }

    /**
     * A title and a page for each pay method of type 0 (YB) or type 1 (RMB). Tabs are hidden
     * when there are zero or one methods.
     */
    private void buildPages(AudioDetails audioDetails)
    {
        pageTitles = new ArrayList<>();
        // Assumes getPayMethod() is non-null. Example: methods of types 1, 0 and 2 give two titles
        // in list order, the type 1 name then the type 0 name, and the type 2 entry is skipped.
        for (int i = 0; i < audioDetails.getPayMethod().size(); i++)
        {
            AlbumDetailsPayMethod payMethod = audioDetails.getPayMethod().get(i);
            if (payMethod.getPayType() == 0 || payMethod.getPayType() == 1)
            {
                pageTitles.add(payMethod.getPayTypeName());
            }
        }
        // Visibility is decided by the size of the full list, including types other than 0 and 1;
        // in the example above, three methods keep the tabs visible.
        if (audioDetails.getPayMethod().size() <= 1)
        {
            tabLayout.setVisibility(View.GONE);
        }
        else
        {
            tabLayout.setVisibility(View.VISIBLE);
        }
        pageFragments = new ArrayList<>();
        // Walks the list in the same order as the title loop, so page i matches title i.
        for (AlbumDetailsPayMethod payMethod : audioDetails.getPayMethod())
        {
            if (payMethod.getPayType() == 0)
            {
                SingleAudiosYBFragment fragment = SingleAudiosYBFragment.newInstance(playItem);
                pageFragments.add(fragment);
            }
            else if (payMethod.getPayType() == 1)
            {
                SingleAudiosRMBFragment fragment = SingleAudiosRMBFragment.newInstance(playItem);
                pageFragments.add(fragment);
            }
        }
    }

    @Override public void onStart()
    {
        super.onStart();
        // If details have not arrived, pageTitles is null and the no-tab height is used;
        // showDetails repeats the adjustment once titles exist.
        adjustLayoutHeight(pageTitles);
    }

    /**
     * 调整viewPager的高度,有多个支付方式时使用带指示器的高度
     */
    private void adjustLayoutHeight(List list)
    {
        // More than one title selects the with-tab height; null, zero or one title selects the
        // no-tab height. In the three-method example, two titles give the with-tab height.
        if (list != null && list.size() > 1)
        {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = (int) getActivity().getResources().getDimension(R.dimen.order_content_has_tab_height);
            viewPager.setLayoutParams(layoutParams);
        }
        else
        {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = (int) getActivity().getResources().getDimension(R.dimen.order_content_no_tab_height);
            viewPager.setLayoutParams(layoutParams);
        }
    }

    private class PayPagerAdapter extends FragmentPagerAdapter
    {
        public PayPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * 返回指定位置的页面
         */
        @Override public Fragment getItem(int position)
        {
            // The null for an empty list is not requested by the pager, because getCount returns 0
            // then.
            return pageFragments != null && pageFragments.size() != 0 ? pageFragments.get(position) : null;
        }

        @Override public int getCount()
        {
            return (pageFragments != null) && (pageFragments.size() != 0) ? pageFragments.size() : 0;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }

        @Nullable @Override public CharSequence getPageTitle(int position)
        {
            // Assumes pageTitles is built and has one entry per page.
            return pageTitles.get(position);
        }
    }

    @Override public void showDetails(AudioDetails audioDetails)
    {
        // UI 切换
        buildPages(audioDetails);
        // Pages are built first because the adapter reads pageFragments. The adapter is set before
        // bindTabs so setupWithViewPager has pages to make tabs from.
        setupAdapter();
        bindTabs();
        adjustLayoutHeight(pageTitles);
    }

    @Override public void showError(String errorMessage, boolean needToast)
    {
    }

    @Override public void hideDetailsLoading()
    {

    }

    @Override public void showDetailsLoading()
    {

    }
}
