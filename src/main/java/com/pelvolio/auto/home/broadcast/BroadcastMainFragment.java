/*
 * Shows broadcast categories as a vertical pager of pages with a left title list acting as page
 * selector, loaded through BroadcastMainPresenter. A load is scheduled, debounced by 500 ms
 * through a WeakHandler, when the fragment becomes visible after onActivityCreated, when its view
 * is created while already visible, or on retry; handleMessage then asks the presenter to load,
 * and the presenter answers through showCategories, showError and hideLoading. Once hideLoading
 * runs, visibility changes stop scheduling loads. Tagged EventBus events for play status and
 * subscription status are fanned out to the category pages so they can refresh their lists.
 */
package com.pelvolio.auto.home.broadcast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.presenter.BroadcastMainPresenter;
import com.pelvolio.auto.dao.bean.BroadcastCategoryBean;
import com.pelvolio.auto.contract.BroadcastCategoryView;
import com.pelvolio.auto.fragment.programlibrary.AlbumDetailFragment;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.auto.view.ListStyleIndicator1;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.VerticalViewPager;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BroadcastMainFragment extends BaseMvpFragment implements
        BroadcastCategoryView,
        WeakHandler.MessageCallback, ListStyleIndicator1.PositionListener {

    @BindView(R.id.mLeftListView)
    ListStyleIndicator1 mLeftListView;
    @BindView(R.id.mVerticalViewPager)
    VerticalViewPager mVerticalViewPager;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;

    private BroadcastPagerAdapter pagerAdapter;

    /**
     * Starts at -1 but onCreate always overwrites it from the arguments, falling back to 1 when
     * there are none.
     */
    private int cid = -1;
    private int pageNum;

    /**
     * Copy of the pager adapter's pages, refilled by each non-empty showCategories, so play-status
     * events and visibility changes can reach every page; empty until categories arrive.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private WeakHandler weakHandler;
    private Handler handler = new Handler();

    /**
     * Set in onActivityCreated; setUserVisibleHint only starts a load once this is true.
     */
    private boolean created = false;
    private boolean visibleToUser = false;

    /**
     * Cleared by hideLoading once the presenter reports content, after which becoming visible
     * again no longer reloads; a retry click still loads.
     */
    private boolean needsLoad = true;

    /**
     * Packs page number, sub flag and category id into the arguments Bundle, which Android keeps
     * across fragment re-creation; onCreate reads them back.
     */
    public static BroadcastMainFragment newInstance(int num, int hasSub, int cid) {
        BroadcastMainFragment tab = new BroadcastMainFragment();
        Bundle args = new Bundle();
        args.putInt("num", num);
        args.putInt("hasSub", hasSub);
        args.putInt("cid", cid);
        tab.setArguments(args);
        return tab;
    }

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    protected BroadcastMainPresenter createPresenter() {
        return new BroadcastMainPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the visible hint arrived before this point, setUserVisibleHint could not load
        // because created was still false, so the load is started here instead.
        if (isVisibleToUser()) {
            loadDataDelayed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageNum = getArguments() != null ? getArguments().getInt("num") : 1;
        cid = getArguments() != null ? getArguments().getInt("cid") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if(AppConfig.isNewLayout()) {
            view = inflater.inflate(R.layout.fragment_broadcast_main_new, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_broadcast_main, container, false);
        }

        ButterKnife.bind(this, view);

        // Retry hides the error view and schedules a fresh load through the same 500 ms debounce.
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.hide();
                loadDataDelayed();
            }
        });

        if(AppConfig.enabled){
        }
        // Registers the tagged subscribers refreshCollect and onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Delayed message 0 posted on this handler comes back to handleMessage on this fragment.
        weakHandler = new WeakHandler<>(this);
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch to shown is forwarded: each page built by showCategories receives
        // onHiddenChanged(false).
        if (!hidden) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment curF = fragments.get(i);

                curF.onHiddenChanged(hidden);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed load so handleMessage cannot reach the presenter after
        // destruction.
        weakHandler.removeMessages(0);
        EventBus.getDefault().unregister(this);
        FragmentTransaction mFragmentManager = getChildFragmentManager().beginTransaction();
        if(mFragmentManager!=null){
            for(int i=0;i<fragments.size();i++){
                if(mFragmentManager != null){
                    mFragmentManager.remove(fragments.get(i));
                }
            }
        }
    }

    /**
     * Debounces loading: a queued message 0 is removed before a new one is posted, so calls close
     * together give one load, e.g. becoming visible at 0 ms and a retry at 300 ms load once, at
     * 800 ms.
     */
    private void loadDataDelayed() {
        weakHandler.removeMessages(0);
        weakHandler.sendEmptyMessageDelayed(0, 500);
    }


    public void loadCategoriesIfEmpty(int index){
        // Loads at once, without the delay, and only while visible, with a presenter present, and
        // when the presenter's cached category list is null or empty.
        if (isVisibleToUser() && mPresenter != null) {
            List<BroadcastCategoryBean> broadcastCategoryBeanList =  ((BroadcastMainPresenter) mPresenter).getCategories();
            if(ListUtils2.isEmpty(broadcastCategoryBeanList)){
                ((BroadcastMainPresenter) mPresenter).loadCategories();
            }
        }
    }

    /**
     * 上报统计事件
     */
    public void reportEvent(String type) {
        // Event code and remark are fixed; only the event type changes per call.
        CommonEvent event = new CommonEvent();
        event.setEventCode("200013");
        event.setRemarks1("-2");
        event.setEventType(type);
        StatisticsManager.getInstance().reportEventToServer(event);
    }


    /**
     * 刷新收藏状态
     */
    @Subscriber(tag = "event_msg_subscribe_status")
    private void refreshCollect(AlbumDetailFragment.SubscribeStatus currentAlbumBean) {
        // Walks the adapter's own page list; the album id becomes a string because
        // updateCollectState takes one, and pages of other types are skipped.
        if (currentAlbumBean != null && pagerAdapter != null && !ListUtils2.isEmpty(pagerAdapter.getFragments())) {
            int size = pagerAdapter.getFragments().size();
            for (int i = 0; i < size; i++) {
                Fragment curF = pagerAdapter.getFragments().get(i);
                if (curF instanceof BroadcastCityTabFragment) {
                    ((BroadcastCityTabFragment) curF).updateCollectState(String.valueOf(currentAlbumBean.albumId), currentAlbumBean.subscribed);
                } else if (curF instanceof BroadcastTabFragment) {
                    ((BroadcastTabFragment) curF).updateCollectState(String.valueOf(currentAlbumBean.albumId), currentAlbumBean.subscribed);
                }
            }
        }
    }

    @Subscriber(tag = "event_msg_play_status")
    public void onEvent(PlayerManager2.PlayStatusEvent msg) {
        if (msg != null) {
            // The playing id is stored before any page refreshes, so a page redrawing its rows in
            // the loop below can read the new id from BroadcastManager.
            BroadcastManager.getInstance().setPlayingId(String.valueOf(msg.id));
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment curF = fragments.get(i);
                if (curF instanceof BroadcastCityTabFragment) {
                    ((BroadcastCityTabFragment) curF).notifyAdapter();
                } else if (curF instanceof BroadcastTabFragment) {
                    ((BroadcastTabFragment) curF).refreshAdapter();
                }
            }
        }
    }


    @Override
    public void showCategories(List<BroadcastCategoryBean> categoryData) {

        // A null or empty list leaves the current pager, pages and titles untouched.
        if (!ListUtils2.isEmpty(categoryData)) {
            pagerAdapter = new BroadcastPagerAdapter(getChildFragmentManager(), categoryData);
            fragments.clear();
            if (pagerAdapter.getFragments() != null) {
                fragments.addAll(pagerAdapter.getFragments());
            }
            // One page is kept alive on each side of the current one.
            mVerticalViewPager.setOffscreenPageLimit(1);//设置预加载页数
            mVerticalViewPager.setAdapter(pagerAdapter);
            // Scrolling is switched off on the pager, the first category is shown, and the left
            // list is then bound to the pager as its page selector.
            mVerticalViewPager.setNoScroll(true);
            mVerticalViewPager.setCurrentItem(0);

            mLeftListView.setViewPager(mVerticalViewPager);
            mLeftListView.setVerticalViewPagerListener(this);

            List<String> titleList = new ArrayList<>(categoryData.size());
            BroadcastCategoryBean data;
            int size = categoryData.size();
            // Null entries add no title, so titleList can be shorter than categoryData.
            for (int i = 0; i < size; i++) {
                data = categoryData.get(i);
                if (data != null) {
                    titleList.add(data.getName());
                }
            }
            mLeftListView.setTitles(titleList);
        }
    }

    @Override
    public void showError(int error) {
        mLoadingView.showError(error);
    }

    @Override
    public void hideLoading() {
        // After this, setUserVisibleHint no longer schedules loads when the fragment becomes
        // visible.
        needsLoad = false;
        mLoadingView.hide();
    }

    @Override
    public void onPositionSelected(int position) {

    }

    /**
     * Message 0 is the only message sent, so each delivery is a category load; the cast is needed
     * because getPresenter hands out the base type.
     */
    @Override
    public void handleMessage(Message msg) {
        ((BroadcastMainPresenter)mPresenter).loadCategories();
    }


    /**
     * 当前是否对用户可见
     */
    public boolean isVisibleToUser() {
        return visibleToUser;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // The hint can arrive before onCreateView, so the handler is created here if needed; a
        // visible hint loads only after onActivityCreated and while needsLoad holds, and a hidden
        // hint cancels a pending load.
        if(weakHandler == null) {
            weakHandler = new WeakHandler<>(this);
        }

        if (visibleToUser && created) {
            if(needsLoad) {
                loadDataDelayed();
            }
        } else if(!isVisibleToUser) {
            if(weakHandler != null) {
                weakHandler.removeMessages(0);
            }
        }
    }

}
