/*
 * A dialog fragment base class that wraps an optional subclass view in an inflated FrameLayout and
 * forwards the ISupportFragment callbacks to a SupportFragmentDelegate. Dim amount, gravity,
 * animation, size and cancelability are kept in fields and written to the dialog window in
 * onStart, once the dialog exists. Size is applied again on orientation, configuration and
 * multi-window changes. A ToggleHandler loaded by flavor, when one is present, is enabled around
 * super.onStart and the window setup. A click on the frame itself and a cancel both call the
 * dismiss listener with index 0. Setters change only the fields, so they must run before onStart
 * to affect the first show.
 */
package com.pelvolio.kradio.lib.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.base.callback.ToggleHandler;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 所有弹窗的父类
 */
public class BaseDialogFragment extends DialogFragment implements ISupportFragment {
    private FragmentActivity activity;
    /**
     * The delegate is built at construction with this fragment, so it exists before any lifecycle
     * callback forwards to it.
     */
    SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);
    /**
     * Created in onCreate from a flavor name and may be null, which is why onStart checks it
     * before each use.
     */
    private ToggleHandler dialogAttributes;
    /**
     * 0 means keep the width the window already has, because applySize writes width only when it
     * is nonzero.
     */
    private int width = 0;//宽度
    /**
     * Computed once per instance at construction: with a 1080-pixel screen height the default is
     * 540.
     */
    private int height = DisplayUtil.getScreenHeight() / 2;//高度
    /**
     * Defaults to 0 and is copied unchanged into the window layout params by applyGravity.
     */
    private int gravity;//显示位置
    @StyleRes
    private int windowAnimation;
    private boolean cancelable = true; //触摸空白处取消对话框，默认取消
    private float dimAmount = 0.5f;//背景透明度
    private Dialogs.ButtonListener listener;
    private boolean fullScreen;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * One flag drives two things: whether a frame click dismisses, and the setCancelable call made
     * in onStart.
     */
    public void setDismissOnClick(boolean dismissOnClick) {
        this.cancelable = dismissOnClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The inflated root is cast to FrameLayout, so the dialog_fragment_content layout must
        // have a FrameLayout as its root. Passing false keeps it from being attached to the
        // container here.
        FrameLayout layout = (FrameLayout) inflater
                .inflate(R.layout.dialog_fragment_content, container, false);
        // Subclasses supply their content here; a null result leaves the frame empty.
        View content = createContentView();
        if (content != null) {
            layout.addView(content);
        }
        // Runs the orientation hook once while the view is built, so subclasses can react to the
        // starting orientation. The base version reapplies the size.
        onOrientationChanged(ResUtil.getOrientation());
        // The listener is called even when cancelable is false. In that case the dialog stays open
        // after the callback.
        layout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(getDialog(), 0);
            }
            if (cancelable)
                dismiss(); // 触摸空白处默认关闭
        });
        return layout;
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    /**
     * 额外的事务：自定义Tag，添加SharedElement动画，操作非回退栈Fragment
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return supportDelegate.extraTransaction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        supportDelegate.onAttach(activity);
        this.activity = supportDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded by name and cast; the result may be null when the flavor has no such
        // implementation.
        dialogAttributes = (ToggleHandler) FlavorImplLoader.newImpl("KRadioDialogAttrImpl");
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme);
        supportDelegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        // The handler is enabled before super.onStart shows the dialog and disabled only after
        // every window setting has been applied.
        boolean adjustSwitch = dialogAttributes != null;
        if (adjustSwitch) {
            dialogAttributes.enable(getDialog());
        }
        super.onStart();
        applyWindowSettings();
        if (adjustSwitch) {
            dialogAttributes.disable(getDialog());
        }
    }

    private void applyWindowSettings() {
        applyDimAmount();
        applyGravity();
        applyWindowAnimation();
        applySize();
        // DialogFragment.setCancelable also controls whether back presses and outside touches
        // cancel the dialog.
        setCancelable(cancelable);
    }

    private void applyDimAmount() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // This edits the attributes object in place. It relies on applySize, later in the same
            // applyWindowSettings run, to push the object back with setAttributes.
            layoutParams.dimAmount = dimAmount;
        }
    }

    private void applyGravity() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = gravity;
        }
    }

    private void applyWindowAnimation() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // The default is stored back into the field, so later calls reuse it.
            if (windowAnimation == 0) {
                windowAnimation = R.style.DefaultAnimation;
            }
            window.setWindowAnimations(windowAnimation);
        }
    }

    private void applySize() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // In the multi-window fallback mode in portrait, a positive height is halved: 540
            // becomes 270. Non-positive values are written unchanged, for example layout constants
            // such as -1 or -2.
            if (MultiWindowUtils.multiWindowFallback && ResUtil.getOrientation()
                    == Configuration.ORIENTATION_PORTRAIT && height > 0) {
                layoutParams.height = height / 2;
            } else {
                layoutParams.height = height;
            }
            if (width != 0) {
                layoutParams.width = width;
            }
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Reapplies the size so the fallback and portrait halving rule is evaluated again.
        applySize();
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.onPause();
    }


    @Override
    public void onDestroyView() {
        // In the teardown callbacks the delegate runs before super, while in the setup callbacks
        // super runs first.
        supportDelegate.onDestroyView();
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        supportDelegate.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
        supportDelegate.onEnterAnimationEnd(savedInstanceState);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        supportDelegate.onLazyInitView(savedInstanceState);
    }


    @Override
    public void onSupportVisible() {
        supportDelegate.onSupportVisible();
    }


    @Override
    public void onSupportInvisible() {
        supportDelegate.onSupportInvisible();
    }


    @Override
    public boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        supportDelegate.onFragmentResult(requestCode, resultCode, data);
    }


    @Override
    public void onNewBundle(Bundle args) {
        supportDelegate.onNewBundle(args);
    }


    @Override
    public boolean onBackPressedSupport() {
        return supportDelegate.onBackPressedSupport();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancel reports the same index 0 as a frame click, so the listener cannot tell the two
        // apart.
        if (listener != null) {
            listener.onClick(getDialog(), 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation comes from ResUtil, not from newConfig.
        onOrientationChanged(ResUtil.getOrientation());
    }

    /**
     * Subclasses that override this must call super, or the size will not be reapplied on
     * rotation.
     */
    protected void onOrientationChanged(int orientation) {
        applySize();
    }

    protected View createContentView() {
        return null;
    }

    public void setDismissListener(Dialogs.ButtonListener listener) {
        this.listener = listener;
    }
}
