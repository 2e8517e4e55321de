/*
 * Shows an album detail screen driven by an AlbumDetailPresenter through the AlbumDetailView
 * contract. loadData reads the album from the fragment arguments and, after a 500 ms delay, asks
 * the presenter for the album info, the program list and the subscribe count. The presenter then
 * calls back into showAlbumInfo, showError, hideLoading and the list accessors to fill the bound
 * views. The pending delayed load is dropped in onDestroy.
 */
package com.pelvolio.auto.home.testFrame;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.library.RefreshListView;
import com.edog.car.R;
import com.pelvolio.auto.adapter.BroadcastFocusLog;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.contract.AlbumDetailView;
import com.pelvolio.auto.dao.bean.RecommendOperateData;
import com.pelvolio.auto.presenter.AlbumDetailPresenter;
import com.pelvolio.auto.util.DebounceClickListener;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.TitleBarHelper;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.TagCloudView;

import java.util.ArrayList;

/**
 * 专辑详情页
 */
public class TestFragment extends BaseMvpFragment
        implements AlbumDetailView {


    public static final String TAG = TestFragment.class.getSimpleName();

    @SuppressWarnings("unused")
    @BindView(R.id.gv_album_detail_refresh)
    RefreshListView mAlbumDetailRefreshLv;

    @BindView(R.id.album_detail_host_tv)
    TextView mTvHost;

    @BindView(R.id.layout_collect)
    RelativeLayout mLayout_collect;

    @BindView(R.id.tag_cloud_view)
    TagCloudView tagCloudView;

    @BindView(R.id.iv_album_detail_cover)
    UniversalView mAlbumDetailCoverImg;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    //<----- 标题栏 start ---
    private TextView titleView;
    private RecommendOperateData recommendData;
    /**
     * albumId holds digits or "0" after parseArguments, because requestAlbumDetail parses it with
     * Long.parseLong.
     */
    private String albumId, extraInfo;
    private String anchorLabel;
    private String albumName;
    //------标题栏 end --------->

    private BroadcastFocusLog adapter;
    private TitleBarHelper titleSetter;
    /**
     * Created in loadData and kept so onDestroy can cancel the delayed fetch.
     */
    private Handler loadHandler;

    public TestFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base fragment receives the presenter through this hook, and every presenter call
        // below casts it back to AlbumDetailPresenter, so an override of newPresenter must return
        // that type.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album_detail;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        anchorLabel = getHostResources().getString(R.string.anchor);
        titleSetter = new TitleBarHelper();
        adapter = new BroadcastFocusLog(getHostContext());
    }

    @Override
    public void loadData(final Context context) {
        super.onLoadStart();
        parseArguments();
        loadHandler = new Handler();
        // The fetches run 500 ms later on the thread that created the Handler. The sort type is
        // set to 1 before fetchProgramList, so the first list is requested with that sort order.
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                // 获取专辑 详情
                ((AlbumDetailPresenter) presenter).fetchAlbumInfo(albumId);
                // 排序类型 正序
                ((AlbumDetailPresenter) presenter).setSortType(1);
                // 获取节目列表
                ((AlbumDetailPresenter) presenter).fetchProgramList(albumId);
                // 获取订阅数量
                ((AlbumDetailPresenter) presenter).fetchSubscribeCount();
            }
        }, 500);


    }

    /**
     * ***************** title 部分 **************************
     */
    public void parseArguments() {
        Bundle data = getArguments();
        if (data != null) {
            recommendData = data.getParcelable("recommend_data");
            if (recommendData != null) {
                albumId = recommendData.getAlbumId();
                // An id that StringUtils.isNumber rejects is replaced with "0".
                if (!StringUtils.isNumber(albumId)) {
                    albumId = "0";
                }
                albumName = recommendData.getAlbumName();
                extraInfo = recommendData.getExtraInfo();
                // Shows the title from the arguments right away; showAlbumInfo later replaces it
                // with the fetched album name.
                titleSetter.setTitle(titleBarView, (CharSequence) recommendData.getTitle());
            }
        }
    }

    @Override
    public void bindListeners() {
        mLayout_collect.setOnClickListener(clickListener);
        // titleView may be null here, so it only gets the listener when it has been set.
        if (titleView != null) {
            titleView.setOnClickListener(clickListener);
        }
    }

    private DebounceClickListener clickListener = new DebounceClickListener(this) {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.layout_collect:
                    // The collect request is sent only when checkNetworkAvailable reports a
                    // connection; the true argument is passed through to that check.
                    if (NetworkUtil2.checkNetworkAvailable(getHostContext(), true)) {
                        ((AlbumDetailPresenter) presenter).collectAlbum();
                    }
                    break;

            }
        }
    };

    protected AlbumDetailPresenter newPresenter() {
        return new AlbumDetailPresenter();
    }


    @Override
    public void onDestroy() {
        if (loadHandler != null) {
            // Removing every callback cancels the delayed fetch if the fragment is destroyed
            // within the 500 ms, so the presenter is not called afterward.
            loadHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    public RefreshListView getRefreshListView() {
        return mAlbumDetailRefreshLv;
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void showError(int errorType) {
        //错误提示
        mLoadingView.showError(errorType);
    }

    @Override
    public void hideLoading() {
        mLoadingView.hide();
    }

    @Override
    public void showAlbumInfo(String picUrl, String hosts, ArrayList<String> keyWords, String name) {

        titleSetter.setTitle(titleBarView, (CharSequence) name);

        //加载专辑图
        loadCover(picUrl);

        //设置主播
        setHosts(hosts);
        //设置标签
        tagCloudView.setTags(keyWords);

    }

    private void loadCover(String picUrl) {
        ImageOptions options = new ImageOptions(1);
        // Asks for the cover in the "/250_250" size variant built by ImageUrlUtil before passing
        // it to the loader.
        String url = ImageUrlUtil.getSizedUrl("/250_250", picUrl);
        options.setUrl(url);
        mAlbumDetailCoverImg.setOptions(options);
        ImageLoader2.getInstance().display(mAlbumDetailCoverImg);
    }

    private void setHosts(String hosts) {
        // Inserts the host names into the anchor label text read in initViews and renders the
        // result as styled text.
        mTvHost.setText(StringUtils.toStyledText(StringUtils.format(anchorLabel, new Object[]{hosts})));
    }


    @Override
    public void onSubscribeResult(boolean b, boolean isSort) {


    }

    @Override
    public void onCollectResult(boolean isCollected) {


    }

    @Override
    public void onSortChanged(int positon) {
    }

    @Override
    public void requestAlbumDetail() {
        ((AlbumDetailPresenter) presenter).pageNum = 1;
        ((AlbumDetailPresenter) presenter).refreshList(Long.parseLong(albumId));
    }

    @Override
    public void onNoData() {
    }
}
