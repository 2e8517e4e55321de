/*
 * Shows the results of a keyword search in a list, with a loading view that switches between
 * loading, error and empty states and offers a retry. onCreateView reads the keyword from the
 * fragment arguments and sets up the title, the adapter, a player listener and the side
 * navigation's search mode, and onDestroyView reverses each of these. The first search starts 500
 * ms after onViewCreated, and the presenter reaches the list through getAdapter. Page code
 * "200006" is set on the side navigation and reported each time the fragment is shown or unhidden.
 */
package com.pelvolio.auto.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.adapter.SearchAdapter;
import com.pelvolio.auto.presenter.SearchPresenter;
import com.pelvolio.auto.base.mvp.BaseFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.statistics.StatisticsHelper;
import com.pelvolio.auto.util.ResourceUtils;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.TextHelper;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.contract.SearchView;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.home.player.PlayerListener;
import com.pelvolio.auto.home.player.PlayerManager;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.SideNavigation;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import org.simple.eventbus.EventBus;

/**
 * 搜索页面
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener, SearchView {
    /**
     * Starts empty and is replaced by the "searchKeyWords" argument; the first search and every
     * retry send this same value.
     */
    private String searchKeyWords = "";

    @BindView(R.id.search_listView)
    ListView mListView;

    @BindView(R.id.layout_search_loading_view)
    LoadingView mLoadingView;

    private SearchAdapter searchAdapter;
    TextHelper titleHelper;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createSearchPresenter so a subclass can supply another SearchPresenter;
        // loadData and the retry listener cast the presenter back to SearchPresenter.
        return createSearchPresenter();
    }

    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, parentView);
        // Registered here and unregistered in onDestroyView, so each created view pairs one
        // register with one unregister.
        EventBus.getDefault().register(this);

        setupBackground(parentView);

        searchAdapter = new SearchAdapter(getAppContext());
        mListView.setAdapter(searchAdapter);

        titleHelper = new TextHelper();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, and that replaces the empty
            // default.
            searchKeyWords = bundle.getString("searchKeyWords");
            titleHelper.setTitle(parentView,
                    (CharSequence) String.format(getAppResources().getString(R.string.search_result), trimKeywords(searchKeyWords)));
        }

        // Retry shows the loading state first and then repeats the search with the stored keyword.
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading();
                ((SearchPresenter) presenter).search(searchKeyWords);
            }
        });

        // Added here and removed in onDestroyView, so it is tied to the life of the view.
        PlayerManager.getInstance(getAppContext()).addPlayerListener(playerListener);
        SideNavigation sideNavigation = getBaseActivity().getSideNavigation();
        if (sideNavigation != null) {
            sideNavigation.setSearchMode(true);
            sideNavigation.setNavigationChecked(R.id.navigation_empty_radioButton);
            // This is the code that reportSearchEvent sends; onHiddenChanged and onDestroyView
            // clear it again.
            sideNavigation.setSecondPageCode("200006");
        }
        // Casts without a check, so the host must be a MainActivity here; 4 is View.INVISIBLE, and
        // onDestroyView restores 0, View.VISIBLE.
        ViewUtils.setVisibility(((MainActivity) getActivity()).getTopBarView(), 4);
        return parentView;
    }

    /**
     * Returns "" when StringUtils.isEmpty reports the keyword empty, and otherwise at most its
     * first 20 characters; a 25-character keyword keeps characters 0 to 19, and a 12-character one
     * is returned whole.
     */
    private String trimKeywords(String keywords) {
        String temp = "";
        if (!StringUtils.isEmpty(keywords)) {
            if (keywords.length() > 20) {
                temp = keywords.substring(0, 20);
            } else {
                temp = keywords;
            }
        }
        return temp;
    }

    private void setupBackground(View parentView) {
        View backgroundView = parentView.findViewById(R.id.album_detail_main_relativeLayout);

        // Decoding the full-screen drawable can throw OutOfMemoryError; the catch falls back to a
        // plain color, and in that case the click listener on the background is not set.
        try {
            backgroundView.setBackgroundResource(R.drawable.home_main_bg);
            backgroundView.setOnClickListener(this);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            backgroundView.setBackgroundColor(ResourceUtils.getColor(getAppContext(), R.color.home_main_default_color));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading shows at once, while the search is posted 500 ms later on a Handler tied to the
        // calling thread's looper.
        startLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 500);
    }

    /**
     * Also the target of the delayed call posted in onViewCreated.
     */
    @Override
    protected void loadData() {
        ((SearchPresenter) presenter).search(searchKeyWords);
    }

    @Override
    public BaseAdapter getAdapter() {
        // Null until onCreateView has created the adapter.
        return searchAdapter;
    }

    @Override
    public void showError(int errorCode) {
        mLoadingView.showError(errorCode);
    }

    @Override
    public void showLoading() {
        mLoadingView.showLoading();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showEmpty() {
        // An empty result shows the search_empty_result_tip text with the search icon in place of
        // the list.
        mLoadingView.showEmpty(getAppResources().getString(R.string.search_empty_result_tip), R.drawable.ic_search);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        // Unlike onCreateView, this checks the activity type before it restores the top bar.
        if (activity instanceof MainActivity) {
            ViewUtils.setVisibility(((MainActivity) activity).getTopBarView(), 0);
        }
        EventBus.getDefault().unregister(this);
        SideNavigation sideNavigation = getBaseActivity().getSideNavigation();
        if (sideNavigation != null) {
            sideNavigation.setSecondPageCode(null);
            sideNavigation.setSearchMode(false);
        }
        PlayerManager.getInstance(getAppContext()).removePlayerListener(playerListener);
    }

    /**
     * On each playing event, waits 500 ms and then clears the adapter's play-state-changed flag
     * before asking it to refresh its play state.
     */
    PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            super.onPlayerPlaying(playItem);
            // 延时500毫秒后刷新列表的播放状态
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (searchAdapter != null) {
                        searchAdapter.setPlayStateChanged(false);
                        searchAdapter.refreshPlayState();
                    }
                }
            }, 500);
        }
    };

    /**
     * 上报搜索页面的统计事件
     */
    public void reportSearchEvent() {
        // Called from onFragmentShow while the fragment is visible and from onHiddenChanged when
        // it is shown again.
        StatisticsHelper.getInstance().reportPage("200006");
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (isFragmentVisible()) {
            reportSearchEvent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SideNavigation sideNavigation = getBaseActivity().getSideNavigation();
        // Hiding clears the page code; showing sets "200006" and reports the page again.
        if (hidden) {
            if (sideNavigation != null) {
                sideNavigation.setSecondPageCode(null);
            }
        } else {
            if (sideNavigation != null) {
                sideNavigation.setSecondPageCode("200006");
            }
            reportSearchEvent();
        }
    }
}
