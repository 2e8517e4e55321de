/*
 * Base MVP fragment for a list screen with title-bar buttons and a loading view. onViewCreated
 * shows loading, and 500 ms later a WeakHandler message triggers onLazyLoad if the view still
 * exists. onLazyLoad runs the subclass's initData and asks the presenter to load. Subclasses
 * supply the adapter, the presenter and optional title parts, and showEmpty and showContent toggle
 * the two title buttons alongside the list state.
 */
package com.pelvolio.auto.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.contract.BroadcastContract;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.TitleBarHelper;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.OfflineAndHistoryLinearLayoutManager;
import com.pelvolio.auto.view.decoration.SpacingItemDecoration;

public abstract class BaseRecyclerViewFragment<M extends BasePresenter<BroadcastContract.View>> extends
        BaseMvpFragment<BroadcastContract.View, M> implements View.OnClickListener, BroadcastContract.View,
        WeakHandler.MessageCallback{
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;

    @BindView(R.id.mHeaderViewContainerAboveRecycleView)
    LinearLayout mHeaderViewContainerAboveRecycleView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;

    RecyclerView.Adapter adapter;


    private TextView clearAllText;

    private TextView pauseAllText;
    BroadcastContract.Presenter presenter;
    /**
     * Created in onCreate so it exists before onViewCreated sends the delayed message, and it
     * calls back into handleMessage here.
     */
    private WeakHandler delayHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delayHandler = new WeakHandler<>(this);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initData();
        // The presenter from createPresenter must also implement BroadcastContract.Presenter, or
        // this cast throws ClassCastException.
        presenter = (BroadcastContract.Presenter) mvpPresenter;
        presenter.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recycler_view, container, false);
        ButterKnife.bind(this, view);
        TitleBarHelper titleStyleUtil = new TitleBarHelper();
        if (shouldShowTitle()) {
            titleStyleUtil.applyTitle(view, getTitle());
        }

        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRootView.setOnClickListener(this);

        // Runs after binding, because initViews uses the bound views.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLoading(false);
        showLoadingState();
        delayHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void initViews(View parentView) {
        super.initViews(parentView);
        setLoading(false);

        View headerViewAboveRecyclerView = createHeaderView();
        if (headerViewAboveRecyclerView != null) {
            mHeaderViewContainerAboveRecycleView.addView(headerViewAboveRecyclerView);
        }

        TitleBarHelper titleUtil = new TitleBarHelper();
        // Both buttons are always added. setupTitleButtons runs only when getRightTitles returns
        // at least two entries and the first two are non-null.
        pauseAllText = (TextView) titleUtil.addLeftButton(parentView, getResourceContext().getString(R.string.pause_all));
        clearAllText = (TextView) titleUtil.addRightButton(parentView, getResourceContext().getString(R.string.clear_all));

        String[] rightTitleArray = getRightTitles();
        if (rightTitleArray != null && rightTitleArray.length > 1 && rightTitleArray[0] != null && rightTitleArray[1] != null) {
            setupTitleButtons(titleUtil, pauseAllText, clearAllText);
        }

        // The adapter is created but not attached here, and refreshAdapter attaches it.
        adapter = createAdapter();
        // 1 为竖直方向
        OfflineAndHistoryLinearLayoutManager mLayoutManager = new OfflineAndHistoryLinearLayoutManager(getActivity(), 1, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        int leftMargin = 1;
        int topMargin = 1;
        // Adds a 1-pixel gap on each side, drawn in the gap colour.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(leftMargin, topMargin, getContext().getResources().getColor(R.color.gap)));
        // The special layout links focus from the list up to the title and from the pause text
        // right to the clear text.
        if (AppConfig.isSpecialLayout) {
            mRecyclerView.setNextFocusUpId(R.id.title_right_part_left_tv);
            pauseAllText.setNextFocusRightId(R.id.title_right_part_right_tv);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public String getTitle() {
        return "";
    }

    public String[] getRightTitles() {
        return null;
    }

    public void setupTitleButtons(TitleBarHelper titleUtil, TextView leftText, TextView rightText) {

    }

    public View createHeaderView() {
        return null;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract void initData();

    protected abstract M createPresenter();

    /**
     * The null check covers calls made while the view is gone.
     */
    public void refreshAdapter() {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    protected boolean shouldShowTitle() {
        return true;
    }


    @Override
    public void showEmpty(int error) {
        // The error code is ignored, and the same empty message and icon are always shown.
        mLoadingView.showMessage(getString(R.string.no_more_download_file), R.drawable.download_empty);
        ViewUtils.setVisibility(clearAllText, View.GONE);
        ViewUtils.setVisibility(pauseAllText, View.GONE);
    }

    @Override
    public void showContent() {
        ViewUtils.setVisibility(clearAllText, View.VISIBLE);
        ViewUtils.setVisibility(pauseAllText, View.VISIBLE);
    }

    @Override
    protected M initPresenter() {
        mvpPresenter = createPresenter();
        return mvpPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // The delayed message can arrive after the view is destroyed. In that case the load is
        // skipped, and any message that does arrive triggers a load.
        if (getView() == null) {
            return;
        }
        onLazyLoad();
    }
}
