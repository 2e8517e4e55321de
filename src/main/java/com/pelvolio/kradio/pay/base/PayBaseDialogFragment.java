/*
 * A base dialog for payment screens that pairs the support-library DialogFragment with a
 * Fragmentation SupportFragmentDelegate and forwards lifecycle and ISupportFragment calls to it.
 * onCreateView inflates a FrameLayout wrapper, adds the subclass's optional content view, sizes
 * the window, runs initView and only then creates the presenter; bindViews follows in
 * onActivityCreated. Each onStart sets the window's dim, animation, size and cancelability after
 * the dialog starts, wrapped in enable/disable calls on a flavor-loaded ToggleHandler when one
 * exists. onResume records a start time that onPause may turn into a page-show report, and
 * onDestroy clears the dialog held by the OrderFactory singleton.
 */
package com.pelvolio.kradio.pay.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.lib.base.callback.ToggleHandler;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.mvp.MvpView;
import com.pelvolio.kradio.lib.dialog.DialogEvents;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.pay.OrderFactory;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.PageShowReportEvent;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class PayBaseDialogFragment<P extends IPresenter> extends DialogFragment
        implements MvpView, ISupportFragment{

    /**
     * Built with this fragment as its owner; every ISupportFragment method and several lifecycle
     * callbacks below forward to it.
     */
    SupportFragmentDelegate fragmentDelegate = new SupportFragmentDelegate(this);

    /**
     * Assigned in onAttach from the delegate's activity once the delegate has been attached.
     */
    private FragmentActivity hostActivity;

    private DialogEvents.ButtonListener cancelListener;

    /**
     * 0 means no animation chosen; applyWindowAnimations then swaps in R.style.DefaultAnimation.
     */
    @StyleRes
    private int windowAnimRes;

    /**
     * Root view returned from onCreateView; any view from createContentView is added as its child.
     */
    public FrameLayout contentLayout;
    /**
     * Width and height are written into the window's layout params by applySize, both in onStart
     * and after a configuration change.
     */
    private int width;
    private int height;
    private int gravity;
    private float dimAmount;
    /**
     * Passed to setCancelable on each onStart; the constructor sets it to true.
     */
    private boolean cancelable;
    protected P presenter;
    /**
     * Loaded by name in onCreate and may be null, in which case onStart skips the enable and
     * disable calls.
     */
    private ToggleHandler dialogAttrs;
    /**
     * -1 means no visit is being timed; onResume sets it and a successful report resets it.
     */
    protected long pageStartTime = -1L;

    /**
     * Called from onActivityCreated, after onCreateView, so both the views and the presenter exist
     * by then.
     */
    public abstract void bindViews();



    /**
     * Defaults: width 0 and height half the screen height, e.g. 1920 / 2 = 960 on a
     * 1920-pixel-high screen.
     */
    public PayBaseDialogFragment() {
        this.width = 0;
        this.height = DisplayUtil.getScreenHeight() / 2;
        this.dimAmount = 0.5F;
        this.cancelable = true;
    }

    public void setWidth(int w) {
        this.width = w;
    }

    public void setHeight(int h) {
        this.height = h;
    }

    public void setGravity(int g) {
        this.gravity = g;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The delegate has to be attached before its getActivity can be read on the next line.
        this.fragmentDelegate.onAttach(activity);
        this.hostActivity = this.fragmentDelegate.getActivity();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result may be null; onStart checks for that before using it.
        this.dialogAttrs = (ToggleHandler) FlavorImplLoader.newImpl("KRadioDialogAttrImpl");
        // Runs in onCreate because DialogFragment reads the style when it builds the dialog, which
        // happens after onCreate.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseOrderDialogTheme);
        this.fragmentDelegate.onCreate(savedInstanceState);
        // Hook for subclasses that runs before any view exists.
        this.initData();
    }

    public void initData() {
    }

    @Nullable
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window fill both directions at first (-1 is MATCH_PARENT);
        // onScreenWidthChanged below then replaces this with the stored width and height.
        this.getDialog().getWindow().setLayout(-1, -1);
        this.contentLayout = (FrameLayout) inflater.inflate(R.layout.dialog_fragment_order_base, container, false);
        View contentView = this.createContentView();
        if (contentView != null) {
            this.contentLayout.addView(contentView);
        }

        // Calls applySize through the overridable hook, so subclasses can pick a size per
        // orientation.
        this.onScreenWidthChanged(ResUtil.getOrientation());
        this.initView(this.contentLayout);
        // The presenter is created after initView, so initView cannot use it, but bindViews can.
        presenter = createPresenter();
        return this.contentLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound before the delegate's own onActivityCreated runs.
        this.bindViews();
        fragmentDelegate.onActivityCreated(savedInstanceState);
    }

    public void onStart() {
        // When no ToggleHandler was loaded, the dialog is started without the enable and disable
        // calls around super.onStart.
        boolean isToggled = this.dialogAttrs != null;
        if (isToggled) {
            this.dialogAttrs.enable(this.getDialog());
        }

        super.onStart();
        // Window attributes are set after super.onStart has shown the dialog, so each restart
        // applies them again.
        this.showLoading();
        if (isToggled) {
            this.dialogAttrs.disable(this.getDialog());
        }
    }

    public void onResume() {
        super.onResume();
        fragmentDelegate.onResume();
        // Start of the visible period measured by reportPageShow.
        this.pageStartTime = System.currentTimeMillis();
    }

    public void onPause() {
        super.onPause();
        fragmentDelegate.onPause();
        // May send a page-show event for the period since the last onResume.
        this.reportPageShow();
    }

    public void onDestroyView() {
        fragmentDelegate.onDestroyView();
        super.onDestroyView();
    }

    public void onDestroy() {
        fragmentDelegate.onDestroy();
        super.onDestroy();
        // Runs after the fragment's own teardown so the order factory no longer refers to this
        // dialog.
        OrderFactory.getInstance().clearDialog();
    }

    public void onDetach() {
        super.onDetach();
    }



    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return fragmentDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return fragmentDelegate.extraTransaction();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Resets the private DialogFragment fields mDismissed and mShownByMe to false by
        // reflection; if this fails the stack trace is printed and the dialog is still added
        // below.
        try {
            Class<?> dialogfragment = Class.forName("android.support.v4.app.DialogFragment");
            Object df = this;
            Field mDismissed = dialogfragment.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(df, false);
            Field mShownByMe = dialogfragment.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(df, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss does not throw when the host has already saved its state, but
        // the add can then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentDelegate.onSaveInstanceState(outState);
    }

    /**
     * Order of steps: dim amount, gravity, window animation, size, then cancelability.
     */
    private void showLoading() {
        this.loadBalance();
        this.applyGravity();
        this.applyWindowAnimations();
        this.applySize();
        this.setCancelable(this.cancelable);
    }

    /**
     * Picks the dim behind the dialog by skin: 0.9 for the night skin, 0.7 otherwise.
     */
    private void loadBalance() {
        Window window = this.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            if (SkinPrefs.isNightSkin()) {
                windowLayoutParams.dimAmount = 0.9F;
            } else {
                windowLayoutParams.dimAmount = 0.7F;
            }

            window.setAttributes(windowLayoutParams);
        }
    }

    /**
     * Writes the stored gravity, 0 unless setGravity was called, into the window's attribute
     * object.
     */
    private void applyGravity() {
        Window window = this.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.gravity = this.gravity;
        }
    }

    private void applyWindowAnimations() {
        Window window = this.getDialog().getWindow();
        if (window != null) {
            if (this.windowAnimRes == 0) {
                this.windowAnimRes = R.style.DefaultAnimation;
            }

            window.setWindowAnimations(this.windowAnimRes);
        }
    }

    private void applySize() {
        // With the defaults this sets width 0 and height to half the screen height.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.height = this.height;
            windowLayoutParams.width = this.width;
            window.setAttributes(windowLayoutParams);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.fragmentDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.fragmentDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
        this.fragmentDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        this.fragmentDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        this.fragmentDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        this.fragmentDelegate.onSupportInvisible();
    }

    @Override
    public boolean isSupportVisible() {
        return this.fragmentDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return this.fragmentDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        this.fragmentDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle args) {
        this.fragmentDelegate.onNewBundle(args);
    }

    @Override
    public boolean onBackPressedSupport() {
        return this.fragmentDelegate.onBackPressedSupport();
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (this.cancelListener != null) {
            // Notifies the listener with the dialog and button index 0 when one has been set.
            this.cancelListener.onClick(this.getDialog(), 0);
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the window size through the same hook that onCreateView uses.
        this.onScreenWidthChanged(ResUtil.getOrientation());
    }

    /**
     * The base version ignores the orientation and reapplies the stored width and height.
     */
    protected void onScreenWidthChanged(int orientation) {
        this.applySize();
    }

    public void initView(View view) {
    }

    /**
     * Subclasses return their content view; null leaves the wrapper layout empty.
     */
    protected View createContentView() {
        return null;
    }

    /**
     * Sent as the page id of the page-show event.
     */
    public String getPageId() {
        return "";
    }

    private void reportPageShow() {
        long pageEndTime = System.currentTimeMillis();
        long pageTime = pageEndTime - this.pageStartTime;
        // Reports only when the subclass opts in, a start time was recorded and the dialog was
        // visible for at least 300 ms. E.g. resumed at 1000 and paused at 1250 gives 250 ms and
        // nothing is sent; paused at 1400 instead, 400 is reported and the start time is reset to
        // -1.
        if (this.shouldReportPage() && this.pageStartTime >= 0L && pageTime >= 300L) {
            PageShowReportEvent event = new PageShowReportEvent();
            event.setPageId(this.getPageId());
            event.setPageTime(String.valueOf(pageTime));
            ReportHelper.getInstance().addEvent(event);
            Log.i("dialogFragment", "report=" + pageTime);
            this.pageStartTime = -1L;
        }

    }

    /**
     * False by default, so the base class never sends page-show events.
     */
    protected boolean shouldReportPage() {
        return false;
    }

    public boolean useEventBus() {
        return false;
    }



    /**
     * Called in onCreateView after initView, which sets the presenter field.
     */
    protected abstract P createPresenter();
}
