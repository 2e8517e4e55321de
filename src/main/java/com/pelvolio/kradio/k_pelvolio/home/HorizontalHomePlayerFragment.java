/*
 * Runs the home screen: a fragment that shows navigation tabs and a list of home cells supplied by
 * a HomePlayerPresenter, swaps in a no-network view when nothing is loaded yet, and starts
 * playback setup once the network and SDK are ready. Lifecycle callbacks load optional helpers by
 * name through FlavorImplLoader and register listeners for data changes, network changes and coin
 * counts, and onDestroy unregisters several of them. Card clicks are reported and then routed to
 * playback, a live page or a category page, while event-bus messages open the login or category
 * pages. Layout constraints are rebuilt on each orientation change. The playerInitStarted flag
 * lets initPlayerContext run its setup once until a retry clears it.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.ads.image.ImageAdvertisingImpl;
import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.KradioAdColumnManager;
import com.pelvolio.ad.conflict.AdConflict;
import com.pelvolio.ad.expose.AdvertisingImager;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.listener.IFlashScreenAdPlayerListener;
import com.pelvolio.kradio.category.CategoryFragmentFactory;
import com.pelvolio.kradio.coin.CoinAnimator;
import com.pelvolio.kradio.coin.CoinViewModel;
import com.pelvolio.kradio.common.ObserverHub;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.common.crypto.ResourceCleaner;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.state.Counter;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.data.HomePlayerModel;
import com.pelvolio.kradio.k_pelvolio.home.item.FunctionPairCell;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.list.HomeAdapter;
import com.pelvolio.kradio.k_pelvolio.home.list.HomeRecyclerHelper;
import com.pelvolio.kradio.k_pelvolio.home.mvp.HomePlayerContract;
import com.pelvolio.kradio.k_pelvolio.home.mvp.HomePlayerPresenter;
import com.pelvolio.kradio.k_pelvolio.home.pagejump.PageJumper;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.k_pelvolio.home.widget.HomeFunctionView;
import com.pelvolio.kradio.k_pelvolio.home.widget.nav.HomeNavigationLayout;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.base.callback.ActionHandler;
import com.pelvolio.kradio.lib.base.callback.BooleanFilter;
import com.pelvolio.kradio.lib.base.callback.Checker;
import com.pelvolio.kradio.lib.base.flavor.ClickRetryInter;
import com.pelvolio.kradio.lib.base.flavor.HomeFunctionConfig;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.flavor.LoginToast;
import com.pelvolio.kradio.lib.base.callback.NameProvider;
import com.pelvolio.kradio.lib.base.callback.Ready;
import com.pelvolio.kradio.lib.base.callback.SetupHandler;
import com.pelvolio.kradio.lib.base.callback.Ready;
import com.pelvolio.kradio.lib.base.callback.ViewClickListener;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.event.PagerJumpEvent;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.LogHelper;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.NetworkManager;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.lib.utils.PreferenceStore;
import com.pelvolio.kradio.lib.utils.ReflectUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.widget.tab.Tab;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.intercept.HintInterceptManager;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view, receiving the showTabs, showContent, showError and loading
 * calls, and as the exposure listener that ExposeHelper calls back with the positions of visible
 * rows.
 */
public class HorizontalHomePlayerFragment extends BaseFragment implements HomePlayerContract.HomePlayerView, ExposeHelper.ExposeListener {

    private static final String TAG = "kradio.home";

    /**
     * Static weak reference to the attaching activity. onAttach sets it and onDestroy clears it,
     * so it does not keep the activity alive and get() may return null once the activity is gone.
     */
    public static WeakReference<Context> activityRef;
    @BindView(R.id.mHomeRecyclerView)
    RecyclerView mHomeRecyclerView;
    @BindView(R.id.mHfvHomeFunctions)
    HomeFunctionView mHfvHomeFunctions;
    @BindView(R.id.mHnlHomeNavigation)
    HomeNavigationLayout mHnlHomeNavigation;
    @BindView(R.id.ivHomeExitBtn)
    ImageView mIvHomeExitBtn;
    @BindView(R.id.pcLoadingView)
    View mPcLoadingView;
    /**
     * Stub for the no-network view. showNoNetWorkView inflates it at most once and keeps the
     * inflated view in noNetworkView.
     */
    @BindView(R.id.no_network_view_stub)
    ViewStub mVsHomeNoNetwork;

    /**
     * Root ConstraintLayout whose constraints are cloned once and then rewritten by
     * applyScreenLayout on each orientation change.
     */
    @BindView(R.id.homeRoom)
    ConstraintLayout homeRoom;

    /**
     * Created in initView and attached to the recycler; onVisibleChanged asks it to report
     * exposure again.
     */
    ExposeHelper exposureHelper;

    private ViewClickListener exitBtnHandler;
    /**
     * Created in initView. The callbacks that can run earlier or later (data hub, exposure, play
     * list error, no-network view) check it for null.
     */
    public HomeAdapter homeAdapter;
    private HomeRecyclerHelper contentBinder;
    /**
     * Obtained by reflection in onAttach and left null if that fails, so every use checks for null
     * first.
     */
    private Checker authManager;
    /**
     * The flavor helpers may be null when a flavor has no implementation; each use is guarded.
     */
    private ActionHandler audioPlayLogic;
    private LayoutBinder multiWindowHelper;
    private LoginManager.HomeLoginComponent loginComponent;

    /**
     * Registered in onCreate and removed in onDestroy, so hub notifications only reach this
     * fragment while it exists.
     */
    private ObserverHub.Callback dataChangeListener;
    private CoinViewModel coinViewModel;
    /**
     * Only assigned when the device is offline at creation time; onDestroy removes it only when it
     * is non-null.
     */
    private NetworkManager.NetworkListener networkListener;

    public static HorizontalHomePlayerFragment newInstance() {
        return new HorizontalHomePlayerFragment();
    }

    @Override
    protected IPresenter createPresenter() {
        // Delegates to createHomePresenter so that ensurePresenter can build the same presenter
        // type later when mPresenter is null.
        return createHomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void changeViewLayoutForStatusBar(View rootView) {
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Runs after the enter animation finishes. It tells the ad audio manager that the main
        // activity has started, then reads the skip flags from the launching intent; both default
        // to false when absent.
        KradioAdAudioManager.getInstance().mainActivityStart(getActivity());
        Intent intent = getActivity().getIntent();
        boolean isImageSkip =
                intent.getBooleanExtra("isImageSkip", false);
        boolean isSkip = intent.getBooleanExtra("isSkip", false);
        // The cast requires the registered imager to be an ImageAdvertisingImpl, because any other
        // AdvertisingImager type would throw ClassCastException here. A null imager skips
        // preparation.
        ImageAdvertisingImpl imager =
                (ImageAdvertisingImpl) AdvertisingManager.getInstance().getImager();
        if (imager != null) {
            imager.prepare(getActivity(), isSkip, isImageSkip);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<Context>(activity);
        // The same placeholder drawable is passed for both default images of the image loader.
        ImageLoader.getInstance().setDefaultDrawables(ResUtil.getDrawable(R.drawable.media_default_pic)
                , ResUtil.getDrawable(R.drawable.media_default_pic));
        // Helpers are created by class name. A flavor without the named class yields null, and the
        // feature is then skipped at each null-checked use.
        multiWindowHelper = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
        audioPlayLogic = (ActionHandler) FlavorImplLoader.newImpl("KRadioAudioPlayLogicImpl");

        try {
            // Calls the static getInstance of the auth class by reflection, with a null target.
            // Any failure, such as a missing class or method, is caught and printed, and
            // authManager stays null.
            authManager = (Checker) ReflectUtils.invokeMethod(Class.forName(StringUtils.concat("com.pelvolio.kradio.flavor.impl.", "KRadioAuthImpl")), null, "getInstance");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "HomePlayerFragment onCreate");
        if (savedInstanceState != null) {
            // Restores the paused flag that onSaveInstanceState wrote. This happens before
            // super.onCreate, so the value is in place before base-class setup runs.
            mediaPaused = savedInstanceState.getBoolean(KEY_MEDIA_PAUSE);
        }
        super.onCreate(savedInstanceState);

        // Supplies flavor-specific no-network text. When it is null, every caller falls back to
        // R.string.home_network_nosigin_or_retry.
        noMsgProvider = (NameProvider) FlavorImplLoader.newImpl("HomePlayerNoNetMsgImpl");
        // LoginManager follows this fragment's lifecycle. The login component is registered both
        // as the dynamic "UserComponent" observer and as LoginManager's attached component.
        getLifecycle().addObserver(LoginManager.getInstance());
        loginComponent = new LoginManager.HomeLoginComponent();
        KradioAdAudioManager.getInstance().setContext(AppManager.getInstance().getLastActivity());
        DynamicComponentObservers.addObserver("UserComponent", loginComponent);
        LoginManager.getInstance().attachComponent(loginComponent);
        // Rebinds every row on any hub notification. The null check covers notifications that
        // arrive before initView has created the adapter.
        dataChangeListener = new ObserverHub.Callback() {
            @Override
            public void onNotify() {
                if (homeAdapter != null) {
                    homeAdapter.notifyDataSetChanged();
                }
            }
        };
        ObserverHub.getInstance().addObserver(dataChangeListener);

        // The ViewModel is scoped to this fragment, so its LiveData outlives view recreation. That
        // is why onViewCreated removes old observers before adding new ones.
        coinViewModel = ViewModelProviders.of(this).get(CoinViewModel.class);

        AdConflict.isShowHome = true;
        // In onCreate the view does not exist yet, so the stub field is still null and
        // showNoNetWorkView cannot inflate anything here. initView repeats the network check once
        // the views are bound.
        initNetworkListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "HorizontalHomePlayerFragment    onStart");
        // Called from both onStart and onResume. The first call resets start_page to -1, so the
        // second call does nothing for the same intent.
        dealPageJump();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the page jumper to the hosting activity and this fragment before onStart runs
        // dealPageJump.
        PageJumper.getInstance().bind(this.getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "HorizontalHomePlayerFragment    onResume");
        dealPageJump();
        // The login toast is shown only on the first resume of this fragment instance, not on
        // later returns to the page.
        if (firstResume) {
            firstResume = false;
            LoginToast loginToast = (LoginToast) FlavorImplLoader.newImpl("KRadioLoginToastImpl");
            if (loginToast != null) {
                loginToast.show(this);
            }

        }
    }

    @Override
    public boolean isReportFragment() {
        return true;
    }

    @Override
    public String getPageId() {
        // Page id used by both report helpers and reported again in onHiddenChanged when the page
        // becomes visible.
        return "110000";
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "HomePlayerFragment onDestroyView");
        // Runs before super.onDestroyView, while the bound views are still available. The return
        // value of isReady is not used.
        mHnlHomeNavigation.reset();
        Ready mSyncInstrumentInter = (Ready) FlavorImplLoader.getSharedImpl("SyncInstrumentImpl");
        Log.e(TAG, "onDestroyView: mSyncInstrumentInter = " + mSyncInstrumentInter);
        if (mSyncInstrumentInter != null) {
            mSyncInstrumentInter.isReady();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "HomePlayerFragment onDestroy");
        // Clears the static reference that onAttach set.
        activityRef.clear();
        ResourceCleaner.release();
        // Checked for null because the bound views may already be released by the time onDestroy
        // runs.
        if (mHomeRecyclerView != null) {
            mHomeRecyclerView.clearOnScrollListeners();
        }
        ObserverHub.getInstance().removeObserver(dataChangeListener);
        if (networkListener != null) {
            NetworkManager.getInstance().removeListener(networkListener);
        }
        ToastUtil.clearToasts();
        // Undoes the binding of contentBinder made in initView.
        KradioAdColumnManager.getInstance().unBindHomeRecyclerViewHelper();
        Log.i(TAG, "KradioAdAudioManager.getInstance().setContext(null);");
        // Releases the context that onCreate handed to the ad audio manager.
        KradioAdAudioManager.getInstance().setContext(null);
        CoinAnimator.getInstance().stop(mHfvHomeFunctions);
    }

    @Override
    public void initView(View root) {
        // Hides any no-network view that is already inflated, then shows it again with the flavor
        // message or the default string when the network is unavailable.
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            Log.i(TAG, "initView---->no netWork");
            if (noMsgProvider != null) {
                showNoNetWorkView(noMsgProvider.getName());
            } else {
                showNoNetWorkView(ResUtil.getString3(R.string.home_network_nosigin_or_retry));
            }
        }
        exitBtnHandler = (ViewClickListener) FlavorImplLoader.newImpl("KRadioHomeExitImpl");
        if (exitBtnHandler != null) {
            // The exit button only gets behaviour from the flavor handler; without one, nothing is
            // attached to it here.
            exitBtnHandler.onViewEvent(mIvHomeExitBtn, true, getActivity());
        }

        contentBinder = new HomeRecyclerHelper();
        homeAdapter = new HomeAdapter();
        // The click listener ignores position and id and passes only the clicked view and its cell
        // to onCardClick.
        homeAdapter.setOnItemClickListener((view, i, cell, id) -> onCardClick(view, cell));
        // The listener is set before the helper receives the adapter, so every bound row already
        // routes its clicks.
        contentBinder.setup(mHomeRecyclerView, homeAdapter);

        mHnlHomeNavigation.setRecyclerView(mHomeRecyclerView);
        exposureHelper = new ExposeHelper();
        // Exposure tracking on the recycler; visible positions come back through onExposure.
        exposureHelper.setup(mHomeRecyclerView, this);
        // The navigation's "more" button opens a category fragment with type 0, category 0 and
        // subcategory -1.
        mHnlHomeNavigation.setOnMoreBtnClickListener((v) -> openCategoryFragment(0, 0, -1));
        // Lets the ad column manager work with the same recycler helper; onDestroy unbinds it.
        KradioAdColumnManager.getInstance().bindHomeRecyclerViewHelper(contentBinder);

        logAdClickState();
    }

    private void onCardClick(View view, HomeCell cell) {
        // Reports the click first: function cells use channel code 103 and other cells use their
        // own type. It then routes the click. Type 5 opens a live detail unless auth fails, a
        // function cell opens a category page, and any other cell goes to playback. Example: for a
        // type 5 cell, when verify() returns false, check(cell, "living", true) runs and the
        // detail page is not opened.
        boolean isFunction = cell instanceof FunctionPairCell;
        if (isFunction) {
            reportItemClick(cell, 103);
        } else {
            reportItemClick(cell, cell.type);
        }
        if (cell.type == 5) {
            if (authManager != null && !authManager.verify()) {
                Log.i(TAG, "onCardClick: mKRadioAuthInter.authStatus() = " + authManager.verify());
                authManager.check(cell, "living", true);
            } else {
                openItemDetail(cell);
            }
        } else if (isFunction) {
            // Category ids come from the clicked view's tag, not from the cell. subtitle3 and code
            // must hold numeric text, because Long.parseLong throws NumberFormatException
            // otherwise.
            Object tag = view.getTag();
            if (tag instanceof FunctionPairCell) {
                FunctionPairCell functionPairCell = (FunctionPairCell) tag;
                openCategoryFragment(0, Long.parseLong(functionPairCell.subtitle3), Long.parseLong(functionPairCell.code));
            }

        } else {
            Log.i(TAG, "click start : id = " + cell.id);

            // When auth is not verified, the cell plays without the already-playing check or the
            // log report. When it is verified, or there is no auth manager, both of those steps
            // run first.
            if (authManager != null && !authManager.verify()) {
                Log.i(TAG, "onCardClick: mKRadioAuthInter.authStatus() = " + authManager.verify());
                clickToPlay(cell);
            } else {
                // Example: tapping the card whose id equals the currently playing radio sends only
                // the click report and returns, so the stream is not restarted.
                if (PlayerManagerHelper.getInstance().isCurrentRadio(String.valueOf(cell.id))) {
                    return;
                }
                ReportManager.reportLog(cell.subtitle2, cell.extra);
                clickToPlay(cell);
            }
            Log.i(TAG, "click end : id = " + cell.id);
        }

    }

    private void clickToPlay(HomeCell cell) {
        // Offline clicks are only logged and never start playback.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            PlayerHelper.clickToPlay(cell);
        } else {
            Log.i(TAG, "clickToPlay no Network");
        }
    }

    private void openItemDetail(HomeCell cell) {
        // Navigation is blocked only when a non-type-5 item is playing and the network is down.
        // With no current item, or with a type 5 item, it always jumps to the live page.
        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
        if (playItem != null && playItem.getType() != 5 &&
                !NetworkUtil.isNetworkAvailable(getContext())) {
            return;
        }

        PageJumper.getInstance().jumpToLive(cell.id);
    }

    private void reportItemClick(HomeCell cell, int type) {
        // Both report helpers send the same fields. The type parameter here lets function cells
        // report code 103 instead of their own type.
        ReportManager.reportFull("", LabelFormatter.formatChannelCode(type), "",
                String.valueOf(cell.id), LabelFormatter.formatVipLabel(cell.isPaid(), cell.isVipOnly()), getPageId(),
                cell.subtitle, "");
    }

    private void reportItemExpose(HomeCell cell) {
        ReportManager.reportFullClick("", LabelFormatter.formatChannelCode(cell.type), "",
                String.valueOf(cell.id), LabelFormatter.formatVipLabel(cell.isPaid(), cell.isVipOnly()), getPageId(),
                cell.subtitle, "");
    }

    protected HomePlayerPresenter createHomePresenter() {
        // Shared by createPresenter and ensurePresenter so the presenter can be rebuilt on demand
        // when mPresenter is null.
        return new HomePlayerPresenter(getContext(), this, HomePlayerModel.getInstance());
    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
    }

    /**
     * Cached copies of the last tabs and cells from the presenter, replayed by recoverHomeData.
     */
    private List<Tab> tabs;
    private List<HomeCell> contentItems;

    private void recoverHomeData() {
        // Replays the cached lists after view state is restored. Both lists are null if the
        // presenter has not delivered anything yet.
        LogHelper.log("kradio.home", "recoverHomeData start");
        mHnlHomeNavigation.setTabs(tabs);
        contentBinder.setData(contentItems);
    }

    @Override
    public void showTabs(List<Tab> tabs) {
        LogHelper.log("kradio.home", "showTabs start isViewVisibility = " + ViewUtils.isVisible(mHnlHomeNavigation));
        // Caches before displaying, so a later view restore shows the same tabs.
        this.tabs = tabs;
        mHnlHomeNavigation.setTabs(tabs);
    }

    @Override
    public void showContent(List<HomeCell> items) {
        LogHelper.log("kradio.home", "showContent start isViewVisibility = " + ViewUtils.isVisible(mHomeRecyclerView));
        LogHelper.log("kradio.home", "showContent start width " + mHomeRecyclerView.getWidth() + " height " + mHomeRecyclerView.getHeight());
        LogHelper.log("kradio.home", "showContent start");
        // Caches the items, hides loading, then calls clearContent to hide the no-network view and
        // show the recycler before the new data is bound.
        this.contentItems = items;
        hideLoading();
        clearContent();
        hideLoading();
        contentBinder.setData(items);
    }

    @Override
    public void showError(String error) {
        Log.i(TAG, "showError----->error = " + error);
        hideLoading();
        showNoNetWorkView(error);
    }

    public void showNoNetWorkView(String error) {
        // Existing content wins: when the adapter already has rows, the list stays on screen and
        // no error view appears.
        if (homeAdapter != null && homeAdapter.getItemCount() > 0) {
            Log.i(TAG, "showNoNetWorkView RecyclerView has child!");
            return;
        }
        // Records that the error view is meant to be visible, so onConfigurationChanged will not
        // hide it.
        noNetworkShown = true;
        showLoadingView(false);
        if (mVsHomeNoNetwork != null) {
            if (noNetworkView == null) {
                noNetworkView = mVsHomeNoNetwork.inflate();
            }
            // A null or empty message keeps the layout's default text.
            if (StringUtils.isNotEmpty(error)) {
                ((TextView) noNetworkView.findViewById(R.id.tv_network_nosign)).setText(error);
            }

            ClickRetryInter clickRetry = (ClickRetryInter) FlavorImplLoader.newImpl("KRadioClickRetryInterImpl");
            // Retry is enabled when no flavor rule exists or when the rule allows it.
            if (clickRetry == null || clickRetry.canRetry()) {
                ((ImageView) noNetworkView.findViewById(R.id.network_nosigin)).setOnClickListener((v) -> {
                    clearContent();
                    if (!OpenSDK.getInstance().isActivate()) {
                        KradioSdkManager.getInstance().addObserver(
                                () -> {
                                    ((HomePlayerPresenter) mPresenter).attach();
                                    playerInitStarted = false;
                                    initPlayerContext();
                                });
                        KradioSdkManager.getInstance().initAndActivate();
                    } else {
                        ((HomePlayerPresenter) mPresenter).attach();
                        playerInitStarted = false;
                        initPlayerContext();
                    }
                });
            }
        }
        // Makes the error view visible whether it was just inflated or already existed.
        ViewUtils.setVisibilityIfChanged(noNetworkView, View.VISIBLE);
    }

    @Override
    public void clearContent() {
        // Resets the flag checked by onConfigurationChanged and puts the recycler back in front of
        // the error view.
        noNetworkShown = false;
        ViewUtils.setVisibilityIfChanged(mHomeRecyclerView, View.VISIBLE);
        if (noNetworkView != null) {
            ViewUtils.setVisibilityIfChanged(noNetworkView, View.GONE);
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true makes the @Subscribe methods receive events.
        return true;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The view is rebuilt after restore, so the cached tabs and cells are pushed back into it.
        recoverHomeData();
    }

    private static final String KEY_MEDIA_PAUSE = "is_media_pause";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores whether the player was not playing at save time; onCreate reads the value back.
        mediaPaused = !PlayerManager.getInstance().isPlaying();
        outState.putBoolean(KEY_MEDIA_PAUSE, mediaPaused);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "HomePlayerFragment onViewCreated");
        // needsInit makes the presenter attach only once per fragment instance, even when the view
        // is recreated.
        if (needsInit) {
            needsInit = false;
            ensurePresenter();
            ((HomePlayerPresenter) mPresenter).attach();
        }
        Log.i("initplayer", "initplayer");
        // The upgrade check runs with false each time the view is created.
        BooleanFilter mUpgradeInter = (BooleanFilter) FlavorImplLoader.newImpl("CheckUpgraderImpl");
        if (mUpgradeInter != null) {
            mUpgradeInter.filter(false);
        }

        // Old observers are removed before new ones are added, so a recreated view does not stack
        // duplicate callbacks on the fragment-scoped LiveData.
        coinViewModel.getLoginState().removeObservers(this);
        coinViewModel.getLoginState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLogined) {
                NoopLogger.trackInfo("coin", "home isLogined:=" + isLogined);
                // The coin count is refreshed only when the login state is true.
                if (!isLogined) return;
                coinViewModel.refreshCoinCount();

            }
        });
        coinViewModel.getCoinCount().removeObservers(this);
        coinViewModel.getCoinCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer newCount) {
                // Animates only while home is the top fragment, and a stored last count of -1
                // skips the animation. Example: old 20 and new 25 give diff 5, so showScore
                // displays 5; a new count of 20 or less shows nothing.
                if (!(getTopFragment() instanceof HorizontalHomePlayerFragment)) return;
                int oldCount = CoinViewModel.Companion.getLastCoinCount();
                NoopLogger.trackInfo("coin", "onChanged: oldCount=" + oldCount);
                if (oldCount == -1) return;

                int diff = newCount - oldCount;
                NoopLogger.trackInfo("coin", "onChanged: diff=" + diff);
                if (diff > 0) {
                    CoinAnimator.getInstance().showScore(getActivity(), mHfvHomeFunctions, diff);
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startToLoginPage(Counter event) {
        Log.i(TAG, "startToLoginPage---------->event = " + event);
        // Only a Counter value of 0 opens the login page; other values are ignored.
        if (event.getValue() == 0) {
            jumpToLoginPage();
        }
    }

    private void logAdClickState() {
        // Only logs the "hasclicked" flag from the "k_ad" preferences. It reads as false when the
        // store cannot be opened.
        PreferenceStore ps = PreferenceStore.initFromPrefs(AppDelegate.getInstance().getApplication(),
                "k_ad", Context.MODE_PRIVATE);
        boolean hasClicked = ps != null && ps.getBoolean("hasclicked", false);
        NoopLogger.trackError("novelot", "onHiddenChanged: hasclicked=" + hasClicked);

    }

    public void onPlayerInitComplete(boolean isSuccess) {
        // On success it rebuilds the presenter if needed and reloads. It then starts player setup
        // only when the flavor init helper reports ready and no ad player implementation is set. A
        // failure is only logged.
        Log.i(TAG, "onPlayerInitComplete-------->isSuccess = " + isSuccess);
        if (isSuccess) {
            ensurePresenter();
            ((HomePlayerPresenter) mPresenter).reload();
            if (mPresenter != null) {
                ((HomePlayerPresenter) mPresenter).reload();

                Ready initPlayerManager =
                        (Ready) FlavorImplLoader
                                .newImpl("KRadioInitPlayerImpl");
                if (initPlayerManager != null && initPlayerManager.isReady()
                        && KradioAdAudioManager.getInstance().getAdvertPlayerimpl() == null) {
                    initPlayerContext();
                }
            }

        }

    }

    public void initPlayerContext() {
        Log.i(TAG, "initPlayerContext......");
        // Setup never starts offline. The guard flag is set before any work, so later calls return
        // early until a retry path resets it.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            return;
        }
        if (playerInitStarted) {
            return;
        }
        playerInitStarted = true;
        Activity activity = getActivity();
        int extraType = -1;
        boolean isSkip = false;
        if (activity != null) {
            Intent intent = activity.getIntent();

            // Any exception while reading the extra is swallowed, leaving extraType at -1.
            try {
                extraType = intent.getIntExtra("client_extra_type", -1);
            } catch (Exception e) {
            }
            Log.i(TAG, "demoInitPBP--------->extraType = " + extraType);
            isSkip = (extraType == 1);
        }
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        // Takes the skip path when the launch extra is 1 or a current item exists whose type is
        // not -1. Example: launching with client_extra_type 1 goes to handleSkip even when nothing
        // is playing yet.
        if (isSkip || (curPlayItem != null && curPlayItem.getType() != -1)) {
            Log.i(TAG, "demoInitPBP--------->" + curPlayItem);
            SetupHandler loginer = (SetupHandler) FlavorImplLoader.newImpl("ThirdPlatformLoginerImpl");
            if (loginer != null) {
                // The setup callback is empty, so setup completion does not change anything here.
                loginer.setup(AppDelegate.getInstance().getApplication().getApplicationContext(), new SetupHandler.Callback() {
                    public void onSetupFinish() {

                    }
                });
            }
            if (audioPlayLogic != null) {
                audioPlayLogic.handleSkip();

            }
        } else {
            if (audioPlayLogic != null) {
                // handleAction decides the path. When it returns false, or there is no play logic,
                // the home cache is cleared; when it returns true, third-party login setup runs
                // instead.
                if (!audioPlayLogic.handleAction(AppDelegate.getInstance().getApplication())) {
                    ensurePresenter();
                    ((HomePlayerPresenter) mPresenter).clearHomeCache();
                } else {
                    SetupHandler loginer = (SetupHandler) FlavorImplLoader.newImpl("ThirdPlatformLoginerImpl");

                    if (loginer != null) {
                        loginer.setup(AppDelegate.getInstance().getApplication().getApplicationContext(), new SetupHandler.Callback() {
                            public void onSetupFinish() {

                            }
                        });

                    }

                }
            } else {
                ensurePresenter();
                ((HomePlayerPresenter) mPresenter).clearHomeCache();
            }
            // The upgrade check runs only on the non-skip path.
            BooleanFilter mUpgradeInter = (BooleanFilter) FlavorImplLoader.newImpl("CheckUpgraderImpl");
            if (mUpgradeInter != null) {
                mUpgradeInter.filter(false);
            }
        }
    }

    /**
     * 打开CategoryFragment
     */
    private void openCategoryFragment(int type, long categoryId, long subcategoryId) {
        Fragment categoryFragment = CategoryFragmentFactory.createCategoryFragment(type, categoryId, subcategoryId);
        // The factory's result must be a SupportFragment, because the cast throws otherwise.
        extraTransaction().start((me.yokeyword.fragmentation.SupportFragment) categoryFragment);
    }

    /**
     * 跳转到登录界面
     */
    public void jumpToLoginPage() {
        Log.i(TAG, "jumpToKRadioLoginPage");
        // When the user page is already on top, it switches that page to tab 3 instead of stacking
        // a second copy.
        if (getTopFragment() instanceof BackUserFragment) {
            ((BackUserFragment) getTopFragment()).switchTab(3);
            Log.i(TAG, "getTopFragment() instanceof BackUserFragment");
        } else {
            openBackUserPage();
        }

    }

    private void openBackUserPage() {
        HintInterceptManager.getInstance();
        //去人中心去登录
        BackUserFragment backUserFragment = BackUserFragment.newInstance(3);
        // The pending back flag is used once and then cleared. The back type code is 100 when
        // manual play was requested and 101 otherwise.
        if (backPopPending) {
            backPopPending = false;
            if (PlayerManagerHelper.getInstance().isManualPlayRequested()) {
                backUserFragment.setBackType("BACKTYPE_POP", 100);
            } else {
                backUserFragment.setBackType("BACKTYPE_POP", 101);
            }
        }
        extraTransaction().start(backUserFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagerJumpEvent(PagerJumpEvent event) {
        // Only page 0 is handled. Bundle.getInt returns 0 for missing keys, and the int ids widen
        // to long for openCategoryFragment.
        if (event.page == 0) {
            Bundle params = event.bundle;
            int type = params.getInt("category_type");
            int categoryId = params.getInt("category_id");
            int subcategoryId = params.getInt("subcategory_id");
            openCategoryFragment(type, categoryId, subcategoryId);
        }
    }

    @Override
    public me.yokeyword.fragmentation.anim.FragmentAnimator onCreateFragmentAnimator() {
        // Supplies the four transition animation resources used when this fragment is started and
        // popped.
        return new me.yokeyword.fragmentation.anim.FragmentAnimator(R.anim.enter_default_transition_animation, R.anim.exit_default_transition_animation, R.anim.from_exit_default_transition_animation, R.anim.from_enter_default_transition_animation);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the page id is reported and the ad flag logged. When hidden, the coin
        // animation stops and the image ad is skipped.
        if (!hidden) {
            ReportManager.report("110000");//主页页面ID
            logAdClickState();

        } else {
            Log.i(TAG, "hidden: " + hidden);
            CoinAnimator.getInstance().stop(mHfvHomeFunctions);
            AdvertisingImager imager = AdvertisingManager.getInstance().getImager();
            if (imager != null) {
                imager.skip(null);
            }
        }
    }

    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        // Top, right and bottom padding come from dimension resources; the left padding is kept as
        // it was.
        int paddingRight = ResUtil.getDimenPixelSize(R.dimen.home_content_padding_right);
        int paddingBottom = ResUtil.getDimenPixelSize(R.dimen.home_content_padding_bottom);
        int paddingTop = ResUtil.getDimenPixelSize(R.dimen.home_content_padding_top);
        mHomeRecyclerView.setPadding(mHomeRecyclerView.getPaddingLeft(),
                paddingTop, paddingRight, paddingBottom);
        // Constraints are applied first, then the helper is told the orientation, and screen sizes
        // are logged last.
        applyScreenLayout(orientation);
        contentBinder.setOrientation(orientation);
        logScreenInfo();
    }

    private void logScreenInfo() {
        int w = DisplayUtil.getScreenWidth();
        int h = DisplayUtil.getScreenHeight();
        // Logs the pixel size of the x100 and y100 dimensions next to the screen size, for
        // comparing resource scaling.
        int w100 = getResources().getDimensionPixelSize(R.dimen.x100);
        int h100 = getResources().getDimensionPixelSize(R.dimen.y100);
        Log.i(TAG, "showScreenInfo .... screeninfo: " + w + " *" + h);
        Log.i(TAG, "showScreenInfo .... dimen100: " + w100 + " *" + h100);
    }

    private android.support.constraint.ConstraintSet constraintSet;

    private void applyScreenLayout(int orientation) {
        // Portrait, or multi-window when a multi-window helper exists, uses the function layout;
        // any other case uses the tab layout.
        ensureConstraintSet();
        if (orientation == Configuration.ORIENTATION_PORTRAIT
                || (multiWindowHelper != null && MultiWindowUtils.isInMultiWindowMode())) {
            applyFunctionLayout();
        } else {
            applyTabLayout();
        }
        constraintSet.applyTo(homeRoom);
        // One-shot listener: it removes itself on its first layout pass and then moves the coin
        // animation to where the function view ended up after the new constraints.
        mHfvHomeFunctions.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHfvHomeFunctions.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustCoinAnimPosition(getActivity(), mHfvHomeFunctions);
            }
        });
    }

    private static void adjustCoinAnimPosition(Activity context, HomeFunctionView mHfvHomeFunctions) {
        // Needs at least two children in the function view. The coin animation view in the decor
        // is given the second child's size and its window position as margins, and is left alone
        // when it is absent.
        View divider = mHfvHomeFunctions.getChildAt(1);
        int[] orgLoc = new int[2];
        divider.getLocationInWindow(orgLoc);
        FrameLayout decorView = (FrameLayout) context.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(divider.getWidth(), divider.getHeight());
        params.leftMargin = orgLoc[0];
        params.topMargin = orgLoc[1];
        View coinAnim = decorView.findViewById(R.id.coin_anim);

        if (coinAnim != null) {
            decorView.updateViewLayout(coinAnim, params);
        }
    }

    private void ensureConstraintSet() {
        // The set is cloned from the layout only once. Later calls reuse it and clear the anchors
        // that both layout modes reconnect, so switching modes leaves no stale connections.
        if (constraintSet == null) {
            constraintSet = new android.support.constraint.ConstraintSet();
            constraintSet.clone(homeRoom);
        }
        constraintSet.clear(mHnlHomeNavigation.getId(), 3);
        constraintSet.clear(mHnlHomeNavigation.getId(), 2);
        constraintSet.clear(mHfvHomeFunctions.getId(), 3);
        constraintSet.clear(mHfvHomeFunctions.getId(), 4);
    }

    private void applyTabLayout() {
        // The navigation is anchored with the tab top padding, and the function view is aligned
        // top and bottom to the navigation.
        constraintSet.connect(mHnlHomeNavigation.getId(), 3, 0, 3,
                ResUtil.getDimenPixelSize(R.dimen.home_tab_padding_top));
        constraintSet
                .connect(mHfvHomeFunctions.getId(), 4, mHnlHomeNavigation.getId(), 4);
        constraintSet
                .connect(mHfvHomeFunctions.getId(), 3, mHnlHomeNavigation.getId(), 3);
        // A multi-window helper with a custom layout sets the function view's constraints itself;
        // otherwise the margin is x40.
        if (multiWindowHelper != null && multiWindowHelper.hasCustomLayout()) {
            multiWindowHelper.applyFunctionConstraints(constraintSet, mHfvHomeFunctions);
        } else {
            constraintSet.setMargin(mHfvHomeFunctions.getId(), 7,
                    ResUtil.getDimenPixelSize(R.dimen.x40));
        }
        if (multiWindowHelper != null) {
            multiWindowHelper.adjustFunctionView(mHfvHomeFunctions);
        }
        // The navigation width is a percentage parsed from a string resource, which must hold a
        // valid float.
        constraintSet.constrainPercentWidth(mHnlHomeNavigation.getId(),
                Float.parseFloat(ResUtil.getString3(R.string.home_nav_percent_width)));
    }

    private void applyFunctionLayout() {
        // The navigation's top margin comes from the flavor config when present, otherwise from
        // y50.
        HomeFunctionConfig multiLayoutHelper = (HomeFunctionConfig) FlavorImplLoader.newImpl("KRadioHomeFunctionImpl");
        if (multiLayoutHelper != null) {
            constraintSet.connect(mHnlHomeNavigation.getId(), 3, 0, 3,
                    multiLayoutHelper.getNavigationMarginTop());
        } else {
            constraintSet.connect(mHnlHomeNavigation.getId(), 3, 0, 3,
                    ResUtil.getDimenPixelSize(R.dimen.y50));
        }
        constraintSet
                .connect(mHfvHomeFunctions.getId(), 3, mHnlHomeNavigation.getId(), 3);
        constraintSet
                .connect(mHfvHomeFunctions.getId(), 4, mHnlHomeNavigation.getId(), 4);
        constraintSet.setMargin(mHfvHomeFunctions.getId(), 7,
                ResUtil.getDimenPixelSize(R.dimen.x30));
        // Links the navigation's side to the function view with home_page_margin_left, so the two
        // sit next to each other.
        constraintSet.connect(mHnlHomeNavigation.getId(), 2, mHfvHomeFunctions
                .getId(), 1, ResUtil.getDimenPixelSize(R.dimen.home_page_margin_left));
    }

    private boolean backPopPending = false;

    private void dealPageJump() {
        FragmentActivity activity = getActivity();
        // Returns when there is no activity or intent. A start_page of 0 opens login and is then
        // overwritten with -1, so it is handled only once per intent.
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        Intent intent = activity.getIntent();
        int page = -1;
        try {
            page = intent.getIntExtra("start_page", -1);
        } catch (Exception e) {
        }
        Log.i(TAG, "dealPageJump-------->page = " + page);
        switch (page) {
            case 0:
                jumpToLoginPage();
                intent.putExtra("start_page", -1);
                break;
        }
    }

    /**
     * Inflated lazily from the stub; null until the first showNoNetWorkView call with a bound
     * stub.
     */
    View noNetworkView;
    private boolean showFlag = true;
    /**
     * True between showNoNetWorkView and clearContent; read by onConfigurationChanged.
     */
    private boolean noNetworkShown = false;
    NameProvider noMsgProvider;
    private boolean firstResume = true;
    private boolean firstEnter = true;

    private void showLoadingView(boolean show) {
        Log.i(TAG, "showOrHideLoadingView: " + show);
        ViewUtils.setVisibilityIfChanged(mPcLoadingView, show ? View.VISIBLE : View.GONE);
    }

    private boolean mediaPaused;

    //标识是否需要初始化
    private boolean needsInit = true;

    /**
     * app启动页面广告播放监听事件:播放第一次进入时的app音频
     */
    IFlashScreenAdPlayerListener flashScreenAdListener = () -> {
        // Returns if history playback has already started. Otherwise it starts setup when the
        // player is ready and online, or registers an init listener with state 2 to run once
        // player init completes.
        if (PlayerManagerHelper.getInstance().isHistoryStarted()) {//已经播放历史记录了，不能再次播放
            PlayerLogUtil.log(HorizontalHomePlayerFragment.this.getClass().getSimpleName(), "already first play!");
            return;
        }

        if (PlayerManager.getInstance().isPlayerInitSuccess()) {
            if (NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
                initPlayerContext();
            }
        } else {
            HomeFragmentPlayerInitListener l =
                    new HomeFragmentPlayerInitListener(this);
            l.setState(2);
            PlayerManager.getInstance().addPlayerInitComplete(l);
        }
    };

    private IGeneralListener playerListener = new IGeneralListener() {

        @Override
        public void playUrlError(int code) {
            // Offline failures show the no-network toast. Any other code except 10002 shows
            // play-failed. Toasts go through runUIThread so they appear on the UI thread whatever
            // thread calls this.
            LogHelper.log(TAG, "playUrlError code = " + code);
            if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
                UIThreadUtil.runUIThread(() -> ToastUtil.showMessageRes(getContext(), com.pelvolio.kradio.lib.R.string.no_net_work_str));
                return;
            }
            if (code != 10002) {
                UIThreadUtil.runUIThread(() -> ToastUtil.showMessageRes(getContext(), R.string.play_failed_str));
            }
        }

        @Override
        public void getPlayListError(int code) {
            LogHelper.log(TAG, "getPlayListError:" + code);
            if (code != 10002) {
                UIThreadUtil.runUIThread(() -> ToastUtil.showMessageRes(getContext(), R.string.play_failed_str));
            }
            // Besides the toast, clears the adapter's playing mark when the current item is a type
            // -1 item under helper type 11.
            if (isRadioLiveWithoutItem() && homeAdapter != null) {
                homeAdapter.clearPlayingItem();
            }
        }
    };

    /**
     * False when there is no current play item. True only for
     * a type -1 item while the helper's current type is 11.
     */
    private boolean isRadioLiveWithoutItem() {
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem == null || curPlayItem.getType() != -1) {
            return false;
        }
        return PlayerManagerHelper.getInstance().getCurrentType() == 11;
    }

    private LiveLifecycleListener radioLiveListener = new LiveLifecycleListener() {
        @Override
        public void onLiveChanged(int playerState, RadioLiveInfo radioLiveInfo) {
            // Acts only for state 1 and when the fragment's extend bundle has "operating" set to
            // "yes". It then builds a LiveComponent session tagged "startFragment" with the live
            // info and the top fragment as context.
            if (playerState == 1
                    && TextUtils.equals(getExtend().getString("operating"), "yes")) {
                BaseFragment fragment = (BaseFragment) getTopFragment();
                ComponentSession
                        .builder("LiveComponent")
                        .setTag("startFragment")
                        .putParam("liveInfo", radioLiveInfo.getLiveInfo())
                        .putParam("context", fragment)
                        .build()
                        .clearCallback()
                ;
            }
        }
    };

    private void initNetworkListener() {
        Log.i(TAG, "HomePlayerFragment initListener");
        NetworkMonitor2 networkManager =
                NetworkManager.getInstance();
        // Does nothing when the manager reports the device online, so networkListener stays null.
        if (!networkManager.isOffline()) {
            Log.i(TAG, "networkManager hasNetwork");
            return;
        }
        // A status of 0 shows the no-network view at once.
        if (networkManager.getNetworkStatus() == 0) {
            Log.i(TAG, "当前没有网络");
            if (noMsgProvider != null) {
                showNoNetWorkView(noMsgProvider.getName());
            } else {
                showNoNetWorkView(ResUtil.getString3(R.string.home_network_nosigin_or_retry));
            }
        }
        Log.i(TAG, "trouble shoot addNetworkReadyListener");
        networkListener = new NetworkManager.NetworkListener() {
            @Override
            public void onNetworkChanged(boolean isConnected) {
                Log.i(TAG, "网络变化: " + isConnected);
                if (isConnected) {
                    // On reconnect the listener runs onNetworkReady and unregisters itself, so it
                    // acts on the first connection only. Disconnects show the error view only once
                    // the stub is bound.
                    onNetworkReady();
                    NetworkManager.getInstance().removeListener(this);
                } else {
                    if (mVsHomeNoNetwork != null) {
                        if (noMsgProvider != null) {
                            showNoNetWorkView(noMsgProvider.getName());
                        } else {
                            showNoNetWorkView(ResUtil.getString3(R.string.home_network_nosigin_or_retry));
                        }
                    }
                }
            }
        };
        networkManager.addListener(networkListener);
    }

    private void onNetworkReady() {
        // Same recovery as retry, except that playerInitStarted is not reset. When the SDK is
        // inactive, the attach and setup wait for activation through the observer.
        if (!OpenSDK.getInstance().isActivate()) {
            Log.i(TAG, "网络变化: 没有激活....");
            KradioSdkManager.getInstance().addObserver(
                    () -> {
                        ensurePresenter();
                        ((HomePlayerPresenter) mPresenter).attach();
                        initPlayerContext();
                    });
            KradioSdkManager.getInstance().initAndActivate();
        } else {
            Log.i(TAG, "网络变化: 已经激活");
            ensurePresenter();
            ((HomePlayerPresenter) mPresenter).attach();
            initPlayerContext();
        }
    }

    private void ensurePresenter() {
        // Builds the presenter only when none exists, so the callbacks that run before or after
        // base-class creation still have one to call.
        if (mPresenter == null) {
            mPresenter = createHomePresenter();
        }
    }

    /**
     * Guard for initPlayerContext: set when setup starts and cleared only by the retry click.
     */
    private boolean playerInitStarted = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the error view is hidden unless showNoNetWorkView last
        // marked it as shown.
        if (!noNetworkShown) {
            ViewUtils.setVisibilityIfChanged(noNetworkView, View.GONE);
        }
    }

    @Override
    public void onExposure(boolean visible, int position) {
        // Only rows that have become visible are reported.
        if (visible && homeAdapter != null) {
            // The position must be within the adapter.
            reportItemExpose(homeAdapter.getItemData(position));
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // On becoming visible again, the rows currently on screen are reported again.
        if (isVisibleToUser && exposureHelper != null) {
            exposureHelper.reportExposure();
        }
    }
}
