/*
 * Lets the user pick audios of an album from a paged, checkable list and shows the running price.
 * On pay, it swaps the list for a tabbed pager with one payment page per coin or RMB pay method.
 * The first load is keyed by the play item's album and audio ids. Pull-down then fetches prePage
 * and inserts it at the front, while pull-up fetches nextPage and appends. The isRefresh and
 * isLoadMore flags, set before each request, tell showAudios where a result goes. On pay,
 * fillFragments must run before setupPager and bindTabs, because the pager adapter reads fragments
 * and the tabs read tabTitles.
 */
package com.pelvolio.kradio.pay.audios.multis;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.widget.viewpager.UniversalViewPager;
import com.pelvolio.kradio.pay.format.PriceFormatter;
import com.pelvolio.kradio.pay.view.ListDividerDecoration;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the adapter's item-check listener and the refresh/load-more
 * listener, so all list, paging and selection callbacks land in this class.
 */
public class MultisAudiosOrderFragment extends BaseFragment
        implements View.OnClickListener, MultisAudiosOrderView,
        MultisAudiosOrderAdapter.OnItemCheckListener, OnRefreshLoadMoreListener {


    private TabLayout tabLayout;
    private UniversalViewPager viewPager;

    private ConstraintLayout listLayout;
    private TextView titleView;
    private TextView selectAllView;

    private RecyclerView recyclerView;
    private MultisAudiosOrderAdapter adapter;

    private ConstraintLayout payLayout;
    private TextView moneyView;
    private TextView ybView;
    private TextView numView;
    private TextView payButton;

    private SmartRefreshLayout refreshLayout;

    /**
     * Pixel size of the m50 dimension, read once when the class loads; initView passes it to
     * setBottomMargin and setupPager uses it as a negative top padding.
     */
    private static final int BOTTOM_MARGIN = ResUtil.getDimen(R.dimen.m50);
    /**
     * Backing list handed to the adapter in initView; showAudios adds pages to it and then
     * notifies the adapter, and nothing here ever clears it.
     */
    List<AudioDetails> audioList = new ArrayList<>();
    private PlayItem playItem;
    private List<String> tabTitles;
    private List<Fragment> fragments;

    /**
     * -1 until the first result arrives; after that it holds the smallest prePage seen, so each
     * pull-down asks for a page before everything already loaded.
     */
    private int prePage = -1;

    /**
     * -1 until the first result arrives; after that it holds the largest nextPage seen, so each
     * pull-up asks for a page after everything already loaded.
     */
    private int nextPage = -1;

    private int pageSize = 20;

    /**
     * Starts true so the first result, requested from initView, goes through the refresh branch of
     * showAudios even though no pull-down happened.
     */
    private boolean isRefresh = true;

    private boolean isLoadMore = false;

    /**
     * Flipped only by the select-all view; adding pages does not reset it.
     */
    private boolean allSelected = false;

    /**
     * Copied from each result's havePre and haveNext ints, where only 1 counts as true; they
     * switch pull-down and pull-up on or off.
     */
    boolean hasPre = false;

    boolean hasNext = false;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    public static MultisAudiosOrderFragment newInstance(PlayItem playItem) {
        MultisAudiosOrderFragment multisAudiosOrderFragment = new MultisAudiosOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paySubjectId", playItem);
        multisAudiosOrderFragment.setArguments(bundle);
        return multisAudiosOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_audios_multis;
    }

    protected MultisAudiosOrderPresenter newPresenter() {
        return new MultisAudiosOrderPresenter(this);
    }

    @Override
    public void initView(View view) {
        playItem = getArguments().getParcelable("paySubjectId");

        tabLayout = view.findViewById(R.id.tab_pay);
        viewPager = view.findViewById(R.id.vp_pay);
        viewPager.setBottomMargin(BOTTOM_MARGIN);

        listLayout = view.findViewById(R.id.multis_list);
        payLayout = view.findViewById(R.id.multis_pay);
        titleView = view.findViewById(R.id.tv_title);
        selectAllView = view.findViewById(R.id.tv_select_all);
        moneyView = view.findViewById(R.id.tv_money);
        ybView = view.findViewById(R.id.tv_yb);
        numView = view.findViewById(R.id.tv_num);

        payButton = view.findViewById(R.id.tv_pay);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderHeight(50.0F);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.rv_order_audios_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
        // Initial request for page 1 with 20 items; its result reaches showAudios, which handles
        // it as a refresh because isRefresh starts true.
        if (playItem != null) {
            ((MultisAudiosOrderPresenter) mPresenter).loadOrderAudiosByParent(Long.valueOf(playItem.getAlbumId()),Long.valueOf(playItem.getAudioId()),pageSize, 1);
        }
        adapter = new MultisAudiosOrderAdapter(getActivity(), audioList);
        adapter.setItemCheckListener(this);
        recyclerView.setAdapter(adapter);

        selectAllView.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Stays disabled until refreshPrice sees at least one checked audio.
        payButton.setEnabled(false);
        if (playItem != null && !TextUtils.isEmpty(playItem.getAlbumTitle())) {
            titleView.setText(playItem.getAlbumTitle());
        }
    }

    @Override
    public void showError(String msg, boolean status) {

    }


    @Override
    public void showAudios(BasePageResult<List<AudioDetails>> result) {
        int status = result.getHaveNext();
        hasNext = status == 1;
        status = result.getHavePre();
        hasPre = status == 1;
        // prePage keeps the minimum and nextPage the maximum across results. For example, a first
        // result with prePage 3 and nextPage 5 stores both, and a later pull-down result with
        // prePage 2 and nextPage 4 leaves prePage 2 and nextPage 5.
        if (prePage == -1) {
            prePage = result.getPrePage();
        }else{
            prePage =  result.getPrePage() < prePage?result.getPrePage():prePage;
        }
        if (nextPage == -1) {
            nextPage = result.getNextPage();
        }else{
            nextPage =  result.getNextPage() > nextPage?result.getNextPage():nextPage;
        }
        if (isRefresh) {
            // Load-more is switched here only while the list is still empty, that is for the first
            // result; later pages set it in the load-more branch.
            if (audioList.isEmpty()) {
                refreshLayout.setEnableLoadMore(hasNext);
            }
            // Earlier pages are inserted at index 0, so the list stays in page order.
            audioList.addAll(0,result.getDataList());
            // Pull-down is turned off once the result reports no earlier page.
            refreshLayout.setEnableRefresh(hasPre);
            refreshLayout.finishRefresh();
            isRefresh = false;
        }else if (isLoadMore){
            audioList.addAll(result.getDataList());
            refreshLayout.setEnableLoadMore(hasNext);
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        adapter.notifyDataSetChanged();
        // Tab bar visibility and panel heights follow whatever adapter.getCheckedPayMethods()
        // returns after the list changed.
        updateTabs(adapter.getCheckedPayMethods());
    }

    @Override
    public void clearError() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * With zero or one pay method, the tab bar is hidden and both the list and pay panels get the
     * no-tab height dimension; with more, the tab bar shows and both get the has-tab height. Null
     * leaves the layout untouched.
     */
    private void updateTabs(List<AlbumDetailsPayMethod> payMethods) {
        if (payMethods == null) {
            return;
        }
        if (payMethods.size() <= 1) {
            tabLayout.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) listLayout.getLayoutParams();
            int leftMarginDimen = (int) getActivity().getResources().getDimension(R.dimen.order_content_no_tab_height);
            layoutParams.height = leftMarginDimen;
            listLayout.setLayoutParams(layoutParams);
            // The pay area gets the same height on its own LayoutParams, so the list and the pay
            // area always share one height.
            ViewGroup.LayoutParams payParams = payLayout.getLayoutParams();
            payParams.height = leftMarginDimen;
            payLayout.setLayoutParams(payParams);
        } else {
            tabLayout.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) listLayout.getLayoutParams();
            int leftMarginDimen = (int) getActivity().getResources().getDimension(R.dimen.order_content_has_tab_height);
            layoutParams.height = leftMarginDimen;
            listLayout.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams payParams = payLayout.getLayoutParams();
            payParams.height = leftMarginDimen;
            payLayout.setLayoutParams(payParams);
        }
    }

    /**
     * Any check change, on or off, recomputes the price footer from the adapter; pos and checked
     * are not used.
     */
    @Override
    public void onItemChecked(View view, int pos, boolean checked) {
        refreshPrice();
    }

    private void refreshPrice() {
        // Shows the RMB current-price sum, falling back to the RMB origin-price sum when the
        // current sum is null; the value goes through centsToYuan, so the sums are treated as
        // cents.
        moneyView.setText(PriceFormatter.centsToYuan(adapter.getRmbCurrentPriceSum() == null ? adapter.getRmbOriginPriceSum() : adapter.getRmbCurrentPriceSum()));
        ybView.setText("¥");
        // The count label is rebuilt from the checked list each time; three checked audios gives
        // "3个音频".
        numView.setText(adapter.getCheckedAudios().size() + "个音频");
        if (adapter.getCheckedAudios().size() > 0) {
            payButton.setEnabled(true);
        } else {
            payButton.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            // Toggles between checking and unchecking every loaded audio, then relabels the view
            // and refreshes the footer.
            allSelected = !allSelected;
            adapter.setAllChecked(allSelected);
            selectAllView.setText(allSelected ? "取消全选" : "全选本页");
            refreshPrice();
        } else if (id == R.id.tv_pay) {
            // Order matters: fillFragments builds fragments and tabTitles, setupPager gives the
            // pager an adapter over them, and bindTabs attaches the tabs to that adapter and
            // labels them by index.
            fillFragments(adapter.getCheckedPayMethods());
            setupPager();
            bindTabs();

            // The list panel is hidden and the pay panel shown; nothing in this class switches
            // back.
            listLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.VISIBLE);
        }
    }

    // Pull down: load the previous page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before the request so showAudios prepends the result and finishes the refresh.
        isRefresh = true;
        // Requests the page before the lowest one fetched so far, using the stored prePage.
        if (playItem != null) {
            ((MultisAudiosOrderPresenter) mPresenter).loadOrderAudios(Long.valueOf(playItem.getAlbumId()), pageSize, prePage);
        }
    }

    // Pull up: load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // isLoadMore is set only when a request is actually sent.
        if (playItem != null) {
            isLoadMore  = true;
            ((MultisAudiosOrderPresenter) mPresenter).loadOrderAudios(Long.valueOf(playItem.getAlbumId()), pageSize, nextPage);
        }
    }

    /**
     * Adds a title per pay method of type 0 or 1. Pay type 0 gets a coin page and type 1 an RMB
     * page. Each page gets the checked audio ids and that currency's notice and price sums as they
     * stand at the moment of the click.
     */
    private void fillFragments(List<AlbumDetailsPayMethod> payMethods) {
        // Titles and fragments use the same pay-type filter over the same list in the same order,
        // so tab i labels fragment i; other pay types get neither a title nor a page.
        tabTitles = new ArrayList<>();
        for (int i = 0; i < payMethods.size(); i++) {
            if (payMethods.get(i).getPayType() == 0 || payMethods.get(i).getPayType() == 1) {
                tabTitles.add(payMethods.get(i).getPayTypeName());
            }
        }
        fragments = new ArrayList<>();
        // One page is added per matching method, so a list holding both types yields a coin page
        // and an RMB page in the order the methods arrive.
        for (AlbumDetailsPayMethod payMethod : payMethods) {
            //支付方式 0-云币 1-人民币
            if (payMethod.getPayType() == 0) {
                MultisSelectData ybSelectData = new MultisSelectData(
                        adapter.getCheckedAudioIds(),
                        Long.valueOf(playItem.getAlbumId()),
                        adapter.getCoinBuyNotice(),
                        adapter.getCoinOriginPriceSum(),
                        adapter.getCoinCurrentPriceSum());
                fragments.add(MultisYbPayFragment.newInstance(
                        playItem,
                        ybSelectData));
            } else if (payMethod.getPayType() == 1) {
                MultisSelectData rmbSelectData = new MultisSelectData(
                        adapter.getCheckedAudioIds(),
                        Long.valueOf(playItem.getAlbumId()),
                        adapter.getRmbBuyNotice(),
                        adapter.getRmbOriginPriceSum(),
                        adapter.getRmbCurrentPriceSum());
                fragments.add(MultisRmbPayFragment.newInstance(
                        playItem,
                        rmbSelectData));
            }
        }
    }

    private void bindTabs() {
        // setupWithViewPager creates one tab per adapter page, and getCount equals
        // fragments.size(), which matches tabTitles.size(), so getTabAt(i) exists for every title.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles.get(i));
        }
        // This decides the final tab visibility from the pay types actually paged, replacing the
        // choice updateTabs made from the raw method count.
        if (tabTitles.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

    }

    private void setupPager() {
        // Uses the child fragment manager because the pay pages are nested in this fragment; a new
        // adapter is built on every pay click.
        viewPager.setAdapter(new PayPagerAdapter(getChildFragmentManager()));
        viewPager.setPadding(0, -BOTTOM_MARGIN, 0, 0);
    }

    private class PayPagerAdapter extends FragmentPagerAdapter {

        public PayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null only when there are no pages, in which case getCount reports 0.
            if (fragments == null || fragments.size() == 0) {
                return null;
            }
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            if (fragments == null || fragments.size() == 0) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads tabTitles, which fillFragments fills alongside fragments, so positions line
            // up.
            return tabTitles.get(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
