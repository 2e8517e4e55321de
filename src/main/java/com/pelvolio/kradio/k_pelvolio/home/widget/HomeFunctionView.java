/*
 * Horizontal row of icon buttons built in init: index 0 opens search and index 1 opens the user
 * area. Each button's click is debounced by its id and routed to onFuncClick by index. While
 * attached to a window, an observer registered under "UserComponent" reacts to login and logout
 * events by refreshing the person icon. The same refresh also runs at construction and after a
 * coin-tagged click.
 */
package com.pelvolio.kradio.k_pelvolio.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvolio.kradio.coin.CoinTag;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.PreferenceStore;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.mine.BackUserFragmentFactory;
import com.pelvolio.kradio.user.UserManager;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 首页功能区，用来扩展应用功能，如 搜索、我的
 */

public class HomeFunctionView extends LinearLayout {

    /**
     * Order matters: onFuncClick treats index 0 as search and index 1 as the user entry, and
     * setPersonCenterStatus addresses child 1.
     */
    protected int[] icons;
    /**
     * Created on each attach and removed on detach, so the observer is registered only while the
     * view is in a window.
     */
    private DynamicComponent mHomeFunctionLoginComponent;

    public HomeFunctionView(Context context) {
        this(context, null);
    }

    public HomeFunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        removeAllViews();

        icons = new int[]{R.drawable.ic_home_search_selector, R.drawable.ic_home_person_normal_selector};

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0, len = icons.length; i < len; i++) {
            // Inflated with attachToRoot false so the ImageView itself is returned for setup, then
            // added explicitly below.
            ImageView view = (ImageView) inflater.inflate(R.layout.view_home_function, this, false);
            final int pos = i;

            // The id equals the index (0 or 1), which is also the key ClickUtils debounces on.
            view.setId(i);
            view.setOnClickListener(v -> {
                if (!ClickUtils.isFastDoubleClick(v.getId())) {
                    onFuncClick(view, pos);
                }
            });

            setIcon(view, icons[i]);

            addView(view);
        }

        setPersonCenterStatus();
    }

    protected void setIcon(ImageView view, int res) {
        Drawable drawable = ResUtil.getDrawable(res);
        // The drawable is bounded to an m28 by m28 square before it is set.
        int size = ResUtil.getDimenPixelSize(R.dimen.m28);
        drawable.setBounds(0, 0, size, size);
        view.setImageDrawable(drawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mHomeFunctionLoginComponent = new HomeFunctionLoginComponent();
        DynamicComponentObservers.addObserver("UserComponent", mHomeFunctionLoginComponent);
    }

    public void setPersonCenterStatus() {
        boolean loginStatus = false;
        // The value is unboxed to boolean; any exception, such as a null result or a non-Boolean
        // value, is printed and the status falls back to false.
        try {
            loginStatus = (boolean) DynamicComponentObservers.getComponentValue("UserComponent", "isUserBound");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setPersonCenterStatus(loginStatus);
    }

    public void setPersonCenterStatus(boolean isLogin) {
        // Child 1 is the person button; getChildAt returns null if it is missing, and then nothing
        // changes.
        ImageView tempView = (ImageView) getChildAt(1);
        if (tempView != null) {
            setIcon(tempView, R.drawable.ic_home_person_normal_selector);
        }
    }


    private void onFuncClick(ImageView view, int pos) {
        // Assumes the view was inflated with a SupportActivity context; any other context throws
        // ClassCastException here.
        SupportActivity activity = (SupportActivity) getContext();
        if (pos == 0) {
            ComponentSession componentSession = ComponentSession.builder("SearchComponent")
                    .setTag("startActivity")
                    .putParam("context", activity)
                    .build();
            componentSession.clearCallback();
        } else if (pos == 1) {
            BackUserFragment rootFragment;
            // Only a CoinTag with playing set leads to the root fragment, marks "hasclicked" in
            // the "k_ad" preferences and refreshes the icon; an absent tag, a non-playing tag or
            // any other tag type leads to the default fragment.
            if (view.getTag() instanceof CoinTag) {
                if (((CoinTag) view.getTag()).playing) {
                    rootFragment = BackUserFragmentFactory.INSTANCE.createRootFragment();
                    PreferenceStore.initFromPrefs(getContext(), "k_ad", 0).putBoolean("hasclicked", true);
                    setPersonCenterStatus();
                } else {
                    rootFragment = BackUserFragmentFactory.INSTANCE.createDefaultFragment();
                }
            } else {
                rootFragment = BackUserFragmentFactory.INSTANCE.createDefaultFragment();
            }
            // The variable is already typed BackUserFragment, so this check is false only when the
            // factory returned null.
            if (rootFragment instanceof BackUserFragment) {
                rootFragment.setBackType("backtype_none", 102);
            }
            // The login type is cleared before the user fragment is pushed on the activity's
            // fragment stack.
            UserManager.getInstance().setLoginType("");
            activity.getSupportDelegate().start(rootFragment);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the observer added in onAttachedToWindow.
        DynamicComponentObservers.removeObserver("UserComponent", mHomeFunctionLoginComponent);
    }

    /**
     * Non-static inner class, so login events update this view's icon directly.
     */
    private class HomeFunctionLoginComponent implements DynamicComponent, ComponentCallback2 {
        @Override
        public String getName() {
            // getClass() here is the inner class, so the name is "HomeFunctionLoginComponent".
            return getClass().getSimpleName();
        }

        @Override
        public boolean onCall(ComponentEvent event) {
            String actionName = event.getActionName();
            // Only "user_login" and "user_logout" are handled; other actions are ignored, and
            // every call returns false.
            if ("user_login".equals(actionName)) {
                setPersonCenterStatus(true);
            } else if ("user_logout".equals(actionName)) {
                setPersonCenterStatus(false);
            }
            return false;
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String action, ComponentSession componentSession) {
            // Actions are requested on the main thread because the handler changes view state.
            return true;
        }
    }
}
