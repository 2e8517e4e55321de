/*
 * Base fragment that wires view inflation and binding, an optional presenter, an RxLifecycle event
 * subject, orientation hooks and page-show time reporting. onCreate builds the handler and
 * presenter. onCreateView inflates the layout, or falls back to getFragmentView, binds views and
 * applies status bar and padding changes. Visibility lives in isCanShowing, which onResume,
 * onHiddenChanged and setUserVisibleHint update; onVisibleChanged and onPause call
 * reportPageShowEvent to close a visible span, and becoming visible restarts startTime. onDestroy
 * detaches the presenter, unbinds views and clears handler messages, in that order.
 */
package com.pelvolio.kradio.lib.base.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.arouter.ARouterBaseFragment;
import com.pelvolio.kradio.lib.base.callback.FragmentPaddingMatcher;
import com.pelvolio.kradio.lib.base.callback.Marker3;
import com.pelvolio.kradio.lib.base.lifecycle.FragmentEventListener;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.mvp.MvpView;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.PageShowReportEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseFragment<P extends IPresenter> extends ARouterBaseFragment
        implements Marker3, FragmentEventListener, MvpView {

    private static final String TAG = "FragmentName";


    /**
     * A BehaviorSubject replays the latest FragmentEvent, so late subscribers to lifecycle() and
     * the bind transformers still see the current stage; this class only reads it, and events are
     * pushed through provideLifecycleSubject.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> mLifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * 集中处理Handler消息
     */
    protected FragmentHandler mHandler;

    private Unbinder mUnbinder;

    /**
     * Seeded from MultiWindowUtils.multiWindowFallback in onCreateView; onMultiWindowModeChanged
     * overwrites it later.
     */
    public boolean isInMultiWindowMode = false;

    protected P mPresenter;

    /**
     * Start of the current visible span in epoch milliseconds; -1 means no span is open, so
     * reportPageShowEvent adds nothing until onResume or a visible onVisibleChanged sets it again.
     */
    protected long startTime = -1;

    /**
     * The fragment's own show flag, taken from its hidden state and user-visible hint; it is the
     * first term of isVisibleOnScreen.
     */
    private boolean isCanShowing = true;
    /**
     * Stays false until setUserVisibleHint is called; while false, onPause reports even when
     * isCanShowing is false.
     */
    private boolean isFirstSetUserVisibleHint = false;

    @Override
    @NonNull
    public io.reactivex.subjects.Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        // hide() wraps the subject so callers can observe events but cannot push them.
        return mLifecycleSubject.hide();
    }

    @Override
    @NonNull
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @Override
    @NonNull
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid picks the end event that matches the current stage, for example a
        // stream bound after CREATE_VIEW ends at DESTROY_VIEW.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(mLifecycleSubject);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler holds this fragment only weakly; its queued messages are removed in
        // onDestroy.
        mHandler = new FragmentHandler(this);
        // initArgs runs before createPresenter, so fields it sets from arguments are ready when
        // the presenter is built.
        initArgs();
        mPresenter = createPresenter();
        // A null presenter is allowed. When present, it is registered as a lifecycle observer so
        // it follows this fragment's lifecycle.
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        // getActivity() is dereferenced here, so onCreate expects the fragment to be attached to
        // an activity.
        Log.i(TAG, "onCreate " + this.getClass().getSimpleName() + " =======>> " + getActivity().getClass().getSimpleName());
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isInMultiWindowMode = MultiWindowUtils.multiWindowFallback;
        View view;
        // If getLayoutId does not resolve to a layout, inflate throws Resources.NotFoundException
        // and the root comes from getFragmentView instead.
        try {
            view = inflater.inflate(getLayoutId(), container, false);
        } catch (Resources.NotFoundException e) {
            view = getFragmentView();
        }
        // Binding runs before initView so @BindView fields are filled when initView uses them; the
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        // The status bar change is delegated to a BaseActivity host, and the root padding to a
        // flavor-specific matcher loaded by name.
        changeViewLayoutForStatusBar(view);
        addFragmentRootViewPadding(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the orientation hook once the view exists, on the same TAG string lock that
        // onConfigurationChanged uses.
        synchronized (TAG) {
            showAccordingToScreen(ResUtil.getOrientation());
        }
    }

    /**
     * Fragment根布局
     *
     * @return View
     */
    protected View getFragmentView() {
        // Fallback root used when getLayoutId cannot be inflated; subclasses that build their view
        // in code override it.
        return null;
    }

    /**
     * Its only state is a weak reference, so queued messages do not keep a destroyed fragment
     * strongly reachable.
     */
    public static class FragmentHandler extends Handler {

        private WeakReference<BaseFragment> fragment;

        protected FragmentHandler(BaseFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }
    }


    /**
     * 显示错误提示信息
     *
     * @param str
     */
    protected void showErrorToast(String str) {
        // Uses the application context, so the alert does not depend on this fragment's activity.
        ToastUtil.showAlert(AppDelegate.getInstance().getApplication(), str);
    }

    /**
     * 显示错误提示信息
     *
     * @param stringId
     */
    protected void showErrorToast(int stringId) {
        showErrorToast(ResUtil.getString3(stringId));
    }

    /**
     * 显示错误提示信息
     *
     * @param e 错误信息
     */
    protected void showErrorToast(Exception e) {
        // Shows only the exception's message text.
        showErrorToast(e.getMessage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState start " + this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.i(TAG, "onSaveInstanceState start " + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, isCanShowing + ":onPause start " + this);
        // Leaving the foreground closes the visible span. It is reported when the fragment was
        // shown, or when no user-visible hint has arrived yet.
        if (isCanShowing || !isFirstSetUserVisibleHint) {
            reportPageShowEvent();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop start " + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView start " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: detach and drop the presenter, unbind views, then remove every pending
        // callback and message (the null token matches all).
        if (mPresenter != null) {
            mPresenter.detach();
        }
        mPresenter = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder = null;
        _mActivity = null;
        Log.i(TAG, "onDestroy start " + this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * when fragment is hidden or shown
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged,hidden = " + hidden + " fragment = " + this.getClass().getSimpleName());
        Log.i("FragmentName", "onHiddenChanged=" + hidden);
        // The hidden flag maps straight to isCanShowing. The combined on-screen state then goes to
        // onVisibleChanged, which reports on hide or restarts the timer on show.
        isCanShowing = !hidden;
        onVisibleChanged(isVisibleOnScreen());
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // The performance setting chooses between the four default transition animations and a
        // no-op animator.
        boolean needAnimation = PerformanceSettingMananger.getInstance().isNeedAnimation();
        Log.i(TAG, "isNeedAnimation:" + needAnimation);
        if (needAnimation) {
            return new FragmentAnimator(R.anim.enter_default_transition_animation,
                    R.anim.exit_default_transition_animation,
                    R.anim.from_exit_default_transition_animation,
                    R.anim.from_enter_default_transition_animation);
        } else {
            return new DefaultNoAnimator();
        }
    }

    /**
     * 加载布局ID
     *
     * @return int Layout ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化参数
     */
    public void initArgs() {

    }

    /**
     * 显示加载框
     */
    protected void showLoading() {

    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        String id = getPageId();
        // A non-empty page id becomes the current report page on every resume.
        if (!StringUtils.isEmpty(id)) {
            Log.i("report_tag", "设置pageid= " + id);
            ReportHelper.getInstance().setPage(id);
        }
        FragmentActivity mActivity = getActivity();
        // Without an activity, the show flag and timer keep their previous values.
        if (mActivity == null) {
            return;
        }
        Log.i(TAG, "onResume " + this.getClass().getSimpleName() + " =======>> " + mActivity.getClass().getSimpleName());
        // A new span starts on every resume. The show flag takes this fragment's own hidden state
        // and hint, not isVisibleOnScreen: the window or a parent may not show yet.
        isCanShowing = !isHidden() && getUserVisibleHint();
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Keeps the flag current after the value seeded in onCreateView.
        this.isInMultiWindowMode = isInMultiWindowMode;
    }


    //设置当前Fragment对应的页面ID
    public String getPageId() {
        // Subclasses override this to name the report page set in onResume and the page id of each
        // PageShowReportEvent.
        return "";
    }

    protected void changeViewLayoutForStatusBar(View view) {
        FragmentActivity activity = getActivity();
        // Only a BaseActivity host adjusts the view; other hosts leave it as inflated.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).changeViewLayoutForStatusBar(view);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the orientation hook under the TAG lock shared with onViewCreated, then records
        // the orientation for reporting.
        synchronized (TAG) {
            showAccordingToScreen(ResUtil.getOrientation());
        }
        setReportLandOrPortrait(ResUtil.getOrientation());
    }

    //横竖屏上报
    private void setReportLandOrPortrait(int orientation) {
        // Portrait reports "1"; any other orientation, landscape or undefined, reports "0".
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ReportHelper.getInstance().setLandOrPortrait("1");
        } else {
            ReportHelper.getInstance().setLandOrPortrait("0");
        }
    }

    /**
     * Empty hook called with ResUtil's orientation after the view is created and on every
     * configuration change.
     */
    protected void showAccordingToScreen(int orientation) {
    }

    /**
     * @param rootView 最外层的View
     */
    protected void addFragmentRootViewPadding(View rootView) {
        FragmentPaddingMatcher fragmentPadding = (FragmentPaddingMatcher) FlavorImplLoader.newImpl("KRadioFragmentPaddingImpl");
        // When no flavor implementation is found, the root view keeps its padding.
        if (fragmentPadding != null) {
            fragmentPadding.matches(rootView);
        }
    }


    /**
     * Adds this fragment to a BaseActivity host's vehicle callbacks; other hosts ignore it. Pair
     * it with unregisterVehicleSafetyCheckCallback.
     */
    public void registerVehicleSafetyCheckCallback() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addVehicleCallback(this);
        }
    }

    public void unregisterVehicleSafetyCheckCallback() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).removeVehicleCallback(this);
        }
    }

    /**
     * True when a BaseActivity host has this fragment registered; always true for any other host.
     */
    protected boolean resumeCheck() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).hasVehicleCallback(this);
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint" + isVisibleToUser);
        // Records that a hint has arrived, so onPause afterwards relies on isCanShowing alone.
        isFirstSetUserVisibleHint = true;
        isCanShowing = isVisibleToUser;
        onVisibleChanged(isVisibleOnScreen());
    }

    /**
     * A false value closes the span through reportPageShowEvent; a true value opens a new one, so
     * repeated true calls restart the timer and drop the earlier time.
     */
    protected void onVisibleChanged(boolean isVisibleOnScreen) {
        Log.i(TAG, this + "=onVisibleChanged=" + isVisibleOnScreen);
        if (!isVisibleOnScreen) {
            reportPageShowEvent();
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    public boolean isVisibleOnScreen() {
        // Needs the own flag, the hint and isVisible, plus a visible ancestor. No parent counts as
        // visible; a BaseFragment parent is asked recursively; failing that, a BaseFragment
        // grandparent is asked; otherwise the plain parent's isVisible decides.
        return isCanShowing && getUserVisibleHint() && isVisible() && (getParentFragment() == null ? true
                : getParentFragment() instanceof BaseFragment ? ((BaseFragment) getParentFragment()).isVisibleOnScreen() : (getParentFragment().getParentFragment() instanceof BaseFragment ? ((BaseFragment) (getParentFragment().getParentFragment())).isVisibleOnScreen() : getParentFragment().isVisible()));
    }

    private void reportPageShowEvent() {
        long duration = System.currentTimeMillis() - startTime;
        // Only report fragments with an open span qualify. Example: a start at 1000 ms and a pause
        // at 1250 gives 250, and 250/100 = 2 is below 3, so nothing is sent and startTime is kept;
        // a pause at 1300 gives 3 and is reported. Spans under 300 ms are dropped.
        if (isReportFragment() && startTime >= 0 && duration / 100 >= 3) {
            PageShowReportEvent event = new PageShowReportEvent();
            event.setPageId(getPageId());
            event.setPageTime(String.valueOf(duration));
            ReportHelper.getInstance().addEvent(event);
            // Closing the span stops a following onPause or hide from sending the same time twice.
            startTime = -1;
            Log.i(TAG, "report=" + duration);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Off by default; subclasses return true to send page-show events.
     */
    protected boolean isReportFragment() {
        return false;
    }

    /**
     * May return null; onCreate and onDestroy then skip presenter handling.
     */
    protected abstract P createPresenter();

    /**
     * Empty hook; the base class does nothing with these flags.
     */
    public void checkLongText(boolean showAll,boolean isHeader) {
    }


    public void checkImage(boolean isNormal,boolean isHeader) {
    }
}
