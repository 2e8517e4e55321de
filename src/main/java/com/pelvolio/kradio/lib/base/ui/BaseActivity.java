/*
 * Provides the base activity that loads flavor-specific helpers by class name through
 * FlavorImplLoader for window flags or status bar styling, vehicle safety and lifecycle hooks. It
 * then runs the ActivityContract steps in a fixed order: layout and ButterKnife binding, status
 * bar setup, initViews, createPresenter and initFromBundle. The presenter is attached in onStart
 * and detached in onDestroy. Each lifecycle callback forwards to its loaded handler only when one
 * exists, so a missing implementation just skips that step. Resume reports the page id,
 * configuration changes report orientation, and an optional TouchInterceptor sees touch events
 * before normal dispatch.
 */
package com.pelvolio.kradio.lib.base.ui;

import android.arch.lifecycle.LifecycleOwner;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.base.arouter.ARouterBaseActivity;
import com.pelvolio.kradio.lib.base.callback.ActivityLifecycleHandler;
import com.pelvolio.kradio.lib.base.callback.ColorHandler;
import com.pelvolio.kradio.lib.base.callback.ItemListener;
import com.pelvolio.kradio.lib.base.callback.Marker3;
import com.pelvolio.kradio.lib.base.callback.Probe;
import com.pelvolio.kradio.lib.base.lifecycle.ActivityLifecycleProvider;
import com.pelvolio.kradio.lib.base.mvp.ActivityContract;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.ti.TouchInterceptor;
import com.pelvolio.kradio.lib.ti.TouchInterceptorObserver;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Activity class providing common functionality for all activities.
 * Manages vehicle safety, status bar styling, and RxJava lifecycle integration.
 *
 * @param <P> Presenter type implementing IPresenter
 */
public abstract class BaseActivity<P extends IPresenter> extends ARouterBaseActivity
        implements ActivityLifecycleProvider, ActivityContract {

    private TouchInterceptor touchInterceptor;
    private Map<LifecycleOwner, TouchInterceptorObserver> observers = new HashMap<>();
    /**
     * A BehaviorSubject hands each new subscriber the latest ActivityEvent it holds, if any.
     */
    private final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    private ItemListener vehicleSafetyHandler;
    private ColorHandler statusBarHandler;
    private Unbinder unbinder;
    private ActivityLifecycleHandler lifecycleHandler;
    protected P presenter;

    @NonNull
    @Override
    public io.reactivex.subjects.Subject<ActivityEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.i("BaseActivity", "onCreate: " + getClass().getSimpleName());
        // The full-screen resource flag picks one of two paths. In full-screen mode,
        // statusBarHandler stays null, so setupStatusBar and changeViewLayoutForStatusBar do
        // nothing.
        if (getResources().getBoolean(R.bool.isWindowFullScreen)) {
            // 设置全屏
            Probe probe = (Probe) FlavorImplLoader.newImpl(
                    "KRadioWindowFlagImpl");
            // The default FLAG_LAYOUT_NO_LIMITS is applied when no Probe implementation loads or
            // when the probe returns false for that flag.
            if (probe == null
                    || !probe.probe(this, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        } else {
            statusBarHandler = (ColorHandler) FlavorImplLoader.newImpl("KRadioTransStatusBarImpl");
        }
        // Any of these loaders may return null, and every later use of these fields checks for
        // null first.
        vehicleSafetyHandler = (ItemListener) FlavorImplLoader.newImpl("KRadioVehicleSafetyImpl");
        lifecycleHandler = (ActivityLifecycleHandler) FlavorImplLoader.newImpl("KRadioActivityLifecyleImpl");


        // The theme is set before super.onCreate and setContentView so that the window and
        // inflated views use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);



        int layoutId = getLayoutId();
        // A layout id of 0 means no content view and no ButterKnife binding, and unbinder stays
        // null.
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }

        setupStatusBar();

        // Views are built first, then the presenter, then state is restored, so initFromBundle can
        // use both; the presenter is not attached until onStart.
        initViews();
        presenter = createPresenter();
        initFromBundle(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("BaseActivity", "onStart start");
        if (presenter != null) {
            // This runs on every start, including restarts after onStop, while the matching detach
            // happens once in onDestroy.
            presenter.attach();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        synchronized ("BaseActivity") {
            // The subclass hook and the report both read the current orientation from ResUtil
            // rather than from newConfig.
            onOrientationChanged(ResUtil.getOrientation());
        }
        updateOrientation(ResUtil.getOrientation());

    }

    private void updateOrientation(int orientation) {
        // Portrait reports "1"; landscape or any other value reports "0".
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ReportHelper.getInstance().setLandOrPortrait("1");
        } else {
            ReportHelper.getInstance().setLandOrPortrait("0");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("BaseActivity", "onResume start");

        String pageId = getPageId();
        // The default getPageId returns an empty string, so no page is set unless a subclass
        // overrides it.
        if (!StringUtils.isEmpty(pageId)) {
            Log.i("report_tag", "设置pageid= "+ pageId);
            ReportHelper.getInstance().setPage(pageId);
        }

        // On resume this activity is passed to the vehicle safety handler's hasItem; on pause it
        // is passed to canRemove.
        notifyVehicleSafety(this);
        isVehicleSafe();
        if (lifecycleHandler != null) {
            lifecycleHandler.onResume(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("BaseActivity", "onStop start");
        if (lifecycleHandler != null) {
            lifecycleHandler.onStop(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        queryVehicleSafety(this);
        Log.i("BaseActivity", "onPause start");
        if (lifecycleHandler != null) {
            lifecycleHandler.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("BaseActivity", "onDestroy: " + getClass().getSimpleName());

        // The Application-level destroy callback, which handles EventBus unregistering and list
        // removal, is dispatched from super.onDestroy, so it runs before the unbind and the
        // presenter detach below.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        // detach clears the presenter's own view and model, and nulling this field drops the
        // activity's reference to the presenter.
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;
    }

    private void setupStatusBar() {
        if (statusBarHandler != null) {
            // The window is styled with the transparent color resource; the view variant passes 0.
            statusBarHandler.applyColor(this, R.color.transparent_color);
        }
    }

    public void changeViewLayoutForStatusBar(View view) {
        if (statusBarHandler != null) {
            statusBarHandler.applyViewColor(view, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The interceptor gets the first look, and returning true consumes the event so no view
        // receives it. Returning false, or having no interceptor, falls through to normal
        // dispatch.
        if (touchInterceptor != null) {
            if (touchInterceptor.dispatchTouchEvent(this, ev)) {
                return true;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    /**
     * Notify vehicle safety handler
     */
    protected boolean notifyVehicleSafety(Object... params) {
        // Without a loaded handler, both notify and query return false.
        if (vehicleSafetyHandler != null) {
            return vehicleSafetyHandler.hasItem(params);
        }
        return false;
    }

    /**
     * Query vehicle safety handler
     */
    protected boolean queryVehicleSafety(Object... params) {
        if (vehicleSafetyHandler != null) {
            return vehicleSafetyHandler.canRemove(params);
        }
        return false;
    }

    public void addVehicleCallback(Marker3 callback) {
        if (vehicleSafetyHandler != null) {
            vehicleSafetyHandler.addItem(callback);
        }
    }

    public void removeVehicleCallback(Marker3 callback) {
        if (vehicleSafetyHandler != null) {
            vehicleSafetyHandler.removeItem(callback);
        }
    }

    public boolean hasVehicleCallback(Marker3 callback) {
        // This delegates to isRemovable. Without a handler, both this method and isVehicleSafe
        // return true, so having no flavor implementation counts as safe.
        if (vehicleSafetyHandler != null) {
            return vehicleSafetyHandler.isRemovable(callback);
        } else {
            return true;
        }
    }

    /**
     * Check vehicle safety
     */
    public boolean isVehicleSafe() {
        if (vehicleSafetyHandler != null) {
            return vehicleSafetyHandler.isSafe();
        } else {
            return true;
        }
    }

    /**
     * These are empty hooks for subclasses to override.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    protected void onOrientationChanged(int orientation) {
    }

    @Override
    public boolean isEventBusEnabled() {
        // The default false means ActivityLifecycleTracker does not register this activity with
        // EventBus unless a subclass overrides it.
        return false;
    }

    /**
     * Called once from onCreate after initViews. It may return null, in which case attach and
     * detach are skipped.
     */
    protected abstract P createPresenter();

    public String getPageId(){
        return "";
    }

    @Override
    public boolean isFragmentCallbacksEnabled() {
        // The default true lets ActivityLifecycleTracker attach its fragment callbacks when this
        // activity is a FragmentActivity.
        return true;
    }
}
