/*
 * Abstract base for plain list screens over the download presenter contract: it inflates a
 * ListView layout, adds optional subclass header and footer views hidden at first, sets the
 * subclass adapter, and switches the LoadingView between error, empty and content states as the
 * presenter reports them. Data loading happens in onStart through a presenter built by
 * createPresenter and prepared by initPresenter; retry clicks and handler messages rerun onStart.
 */
package com.pelvolio.auto.home.download.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.contract.DownloadContract;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.TitleBarHelper;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.auto.view.LoadingView;

public abstract class BaseNormalListViewFragment<M extends BasePresenter<DownloadContract.DownloadView>>
        extends BaseMvpFragment<DownloadContract.DownloadView, M>
        implements View.OnClickListener, DownloadContract.DownloadView, WeakHandler.MessageCallback {

    DownloadContract.DownloadPresenter presenter;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;

    BaseAdapter adapter;

    private WeakHandler weakHandler;
    private View headerView;
    private View footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakHandler = new WeakHandler<>(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initPresenter must leave mPresenter set to a DownloadContract.DownloadPresenter before
        // this cast, or it throws ClassCastException.
        initPresenter();
        presenter = (DownloadContract.DownloadPresenter) mPresenter;
        presenter.loadData();
    }

    /**
     * Setting the same adapter again makes the ListView rebuild its rows from it; skipped while
     * the list view is not bound.
     */
    public void refreshListAdapter() {
        if (mListView != null) {
            mListView.setAdapter(adapter);

        }
    }

    @Override
    public void showError(int error) {
        if (mLoadingView != null) {
            mLoadingView.showError(error);
        }
    }

    @Override
    public void showContent() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        // Header and footer were added as GONE, so showing content is the point where they become
        // visible along with the list.
        if(footerView != null) {
            ViewUtils.setVisibility(footerView, View.VISIBLE);
        }
        if(headerView != null) {
            ViewUtils.setVisibility(headerView, View.VISIBLE);
        }
        ViewUtils.setVisibility(mListView, View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        int emptyImg = getEmptyImageRes();
        // A subclass returning 0 falls back to the default error image; title and info are passed
        // on as returned, null included.
        if (emptyImg == 0) {
            emptyImg = R.drawable.common_error_unkown;
        }
        String title = getEmptyTitle();
        String info = getEmptyInfo();
        if (mLoadingView != null) {
            mLoadingView.showEmpty(title, emptyImg, info);
        }
    }

    protected abstract M createPresenter();

    protected abstract void initPresenter();

    protected abstract BaseAdapter createAdapter();



    @Override
    protected M getPresenter() {

        // Stores the new presenter in mPresenter as well as returning it, so each call replaces
        // the previous presenter.
        return mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_normal_listview, container, false);
        ButterKnife.bind(this, view);
        TitleBarHelper titleStyleUtil = new TitleBarHelper();
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns onStart, which prepares the presenter again and calls loadData.
                onStart();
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
    }

    @Override
    public void initListView(View parentView) {
        super.initListView(parentView);
        // Header and footer are added before the adapter is set, the order older ListView versions
        // require for addHeaderView and addFooterView.
        addHeaderFooterViews();
        setLoadingEnabled(false);
        adapter = createAdapter();
        refreshListAdapter();
    }

    @Override
    public ListView getListView() {
        return mListView;
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 添加header view和footerView
     */
    private void addHeaderFooterViews() {
        // The footer is created only when AppConfig.enabled is false; the header is always
        // requested.
        if(!AppConfig.enabled){
            footerView = createFooterView();
            if(footerView != null) {
                mListView.addFooterView(footerView);
                ViewUtils.setVisibility(footerView, View.GONE);
            }
        }

        headerView = createHeaderView();
        if(headerView != null) {
            mListView.addHeaderView(headerView);
            ViewUtils.setVisibility(headerView, View.GONE);
        }
    }

    public View createFooterView() {
        return null;
    }

    public View createHeaderView() {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Reruns onStart, so initPresenter and loadData both run again.
        onStart();
    }

    @Override
    public void onClick(View v) {

    }

    public int getEmptyImageRes(){
        //加载错误的图片
        return R.drawable.common_error_unkown;
    }
    public String getEmptyTitle(){
        return null;
    }
    public String getEmptyInfo(){
        return null;
    }


}
