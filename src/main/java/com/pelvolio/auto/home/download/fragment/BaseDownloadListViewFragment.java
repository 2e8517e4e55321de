/*
 * Abstract base for download list screens: it inflates a shared layout with a ListView, an
 * optional title, an optional header above the list and two title-bar buttons labelled with the
 * pause-all and clear-all strings, then sets the adapter a subclass builds. Loading runs through
 * the presenter in onStart; a subclass supplies it via initPresenter, which must leave mPresenter
 * holding a DownloadContract.DownloadPresenter. About 500 ms after the view is created the handler
 * calls onStart again, so loadData runs a second time.
 */
package com.pelvolio.auto.home.download.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.contract.DownloadContract;
import com.pelvolio.auto.util.TitleBarHelper;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.auto.view.LoadingView;

public abstract class BaseDownloadListViewFragment<M extends BasePresenter<DownloadContract.DownloadView>>
        extends BaseMvpFragment<DownloadContract.DownloadView, M>
        implements View.OnClickListener, DownloadContract.DownloadView,
        WeakHandler.MessageCallback {

    /**
     * Same object as mPresenter, cast to the download contract in onStart; null until the first
     * onStart.
     */
    DownloadContract.DownloadPresenter presenter;

    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.mHeaderViewContainerAboveListView)
    LinearLayout mHeaderViewContainerAboveListView;

    BaseAdapter adapter;

    private TextView pauseAllText;

    private TextView clearAllText;

    private WeakHandler weakHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when onViewCreated queues the delayed message.
        weakHandler = new WeakHandler<>(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // initPresenter runs first because the cast and loadData need mPresenter set; a presenter
        // of another type fails the cast with ClassCastException.
        initPresenter();
        presenter = (DownloadContract.DownloadPresenter) mPresenter;
        presenter.loadData();
    }

    protected boolean showTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_base_list_view, container, false);
        ButterKnife.bind(this, view);
        TitleBarHelper titleStyleUtil = new TitleBarHelper();

        // getTitle returns an empty string by default, so subclasses override it or showTitle.
        if (showTitle()) {
            titleStyleUtil.setTitle(view, getTitle());
        }

        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mRootView.setOnClickListener(this);

        initListView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLoadingEnabled(false);
        initData();
        weakHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void initListView(View parentView) {
        super.initListView(parentView);
        setLoadingEnabled(false);

        // The header goes into a separate container, not into the ListView as a list header; a
        // null return adds nothing.
        View headerViewAboveRecyclerView = getHeaderView();
        if(headerViewAboveRecyclerView != null) {
            mHeaderViewContainerAboveListView.addView(headerViewAboveRecyclerView);
        }

        TitleBarHelper titleUtil = new TitleBarHelper();
        pauseAllText = (TextView) titleUtil.addLeftButton(parentView, getContext().getString(R.string.pause_all));
        clearAllText = (TextView) titleUtil.addRightButton(parentView, getContext().getString(R.string.clear_all));
        String[] rightTitleArray = getRightTitles();
        // Styling runs only when getRightTitles gives at least two entries and the first two are
        // non-null; the default null return skips it.
        if (rightTitleArray != null && rightTitleArray.length > 1) {
            if (rightTitleArray[0] != null && rightTitleArray[1] != null) {
                styleTitleButtons(titleUtil, pauseAllText, clearAllText);
            }
        }

        // createAdapter is called during onCreateView, so a subclass must be able to build its
        // adapter before onViewCreated and onStart.
        adapter = createAdapter();
        mListView.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
    }


    public String getTitle() {
        return "";
    }

    public String[] getRightTitles() {
        return null;
    }

    public void styleTitleButtons(TitleBarHelper titleUtil, TextView leftButton, TextView rightButton) {
    }

    protected abstract void initPresenter();

    protected abstract BaseAdapter createAdapter();


    public View getHeaderView() {
        return null;
    }


    @Override
    public void handleMessage(Message msg) {
        // Rerunning onStart calls initPresenter again as well as loadData.
        onStart();
    }

}
