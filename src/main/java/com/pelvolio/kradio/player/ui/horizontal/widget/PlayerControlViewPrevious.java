/*
 * Previous-item button drawn as an image view. It checks the network and whether a previous item
 * exists before passing the click to a presenter. Construction reads location and icon attributes,
 * styles the view, wires the click handler, then attaches the presenter with that location. For
 * type 11 while the broadcast play-list fragment is on top, the previous item is sent through the
 * overhaul interceptor. Otherwise a missing previous item ends the click with a toast. The
 * presenter reports back through setActivatedState.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.intercept.OverhaulInterceptManager;
import com.pelvolio.kradio.player.ui.BroadcastPlayListFragment;
import com.pelvolio.kradio.player.ui.horizontal.widget.presenter.PlayerControlViewPreviousPresenter;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IPlayerControlPreviousContract;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 上一个控制按钮
 */
public class PlayerControlViewPrevious extends AppCompatImageView implements IPlayerControlPreviousContract.PreviousView {

    /**
     * Optional external callback, null until set; it is notified only after every check in the
     * click handler has passed.
     */
    private PreviousClickListener listener;
    private PlayerControlViewPreviousPresenter presenter;
    /**
     * 按钮所在 layout
     */
    private int location = 0;
    /**
     * Icon resource kept so it can be reloaded on configuration changes; defaults to
     * player_pre_selector when the previous_icon attribute is missing.
     */
    private int iconResId = 0;

    public PlayerControlViewPrevious(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PlayerControlViewPrevious(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerControlViewPrevious, 0, 0);
        try {
            location = a.getInt(R.styleable.PlayerControlViewPrevious_previous_location, 0);
            iconResId = a.getResourceId(R.styleable.PlayerControlViewPrevious_previous_icon, R.drawable.player_pre_selector);
        } finally {
            a.recycle();
        }

        // Equal m20 padding on all four sides keeps the icon inset, and FIT_CENTER scales it
        // within that padded area.
        setPadding(ResUtil.getDimenPixelSize(R.dimen.m20), ResUtil.getDimenPixelSize(R.dimen.m20), ResUtil.getDimenPixelSize(R.dimen.m20), ResUtil.getDimenPixelSize(R.dimen.m20));
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setImageDrawable(ResUtil.getDrawable2(iconResId));
        setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.color_main_button_click_selector));

        initClickListener();

        initPresenter();

        // Posted so the parent's layout params exist; in the multi-window fallback the button is
        // forced to 70x70 px, and the cast assumes a ConstraintLayout parent.
        post(new Runnable() {
            @Override
            public void run() {
                if (MultiWindowUtils.multiWindowFallback) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) PlayerControlViewPrevious.this.getLayoutParams();
                    params.width = 70;
                    params.height = 70;
                    PlayerControlViewPrevious.this.setLayoutParams(params);
                }
            }
        });
    }

    private void initPresenter() {
        // The presenter receives the location read from attributes; the result of attachView is
        // cast back to the concrete presenter type.
        presenter = (PlayerControlViewPreviousPresenter) new PlayerControlViewPreviousPresenter()
                .attachView(this, location);
    }

    private void initClickListener() {
        setOnClickListener(v -> {
            if (ClickUtils.isFastClick(v.getId())) {
                return;
            }

            // Unlike the play button, this network check applies to every click, because moving to
            // another item always needs playback.
            if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
                return;
            }

            // 广播类型且当前在节目单页面时，上一个指上一个节目
            boolean overhaulChanneled = false;
            // The current type is compared with 11. Casting the context assumes this view lives in
            // a SupportActivity, so the top fragment can be inspected.
            if (11 == PlayerManagerHelper.getInstance().getCurrentType()) {
                SupportActivity activity = (SupportActivity) getContext();
                boolean isBroadcastPlayListFragment = (activity.getTopFragment() instanceof BroadcastPlayListFragment);
                if (isBroadcastPlayListFragment) {
                    // 当前是 直播节目单 Fragment
                    if (PlayerManagerHelper.getInstance().hasPreItem()) {
                        // 存在上一个节目
                        overhaulChanneled = true;
                        // Setting overhaulChanneled skips the general previous-item check below;
                        // the listener and presenter are still invoked after the interceptor call.
                        OverhaulInterceptManager.getInstance().intercept(getContext(), PlayerManagerHelper.getInstance().getPrePlayItem(), true);
                    } else {
                        // 不存在上一个节目
                        ToastUtil.show(this.getContext(), R.string.no_pre_program);
                        return;
                    }
                }
            }

            // 没有上一个可播放的内容
            if (!overhaulChanneled && !PlayerManagerHelper.getInstance().hasPreItem()) {
                // Example: type 11 outside the play-list fragment with no previous item shows
                // no_pre_broadcast, and any other type with no previous item shows
                // player_pre_invalid_msg.
                if (11 == PlayerManagerHelper.getInstance().getCurrentType()) {
                    ToastUtil.show(this.getContext(), R.string.no_pre_broadcast);
                } else {
                    ToastUtil.show(this.getContext(), R.string.player_pre_invalid_msg);
                }
                return;
            }

            if (listener != null) {
                listener.onPreviousClick();
            }
            // Reached only after debounce, network and previous-item checks pass; the presenter
            // performs the actual skip.
            presenter.onPreviousClick();
        });
    }

    /**
     * 设置用户点击事件
     */
    public void setOnPlayerControlPreviousClick(PreviousClickListener listener) {
        this.listener = listener;
    }

    /**
     * 上一个点击事件接口
     */
    public interface PreviousClickListener {
        /**
         * 点击上一个
         */
        void onPreviousClick();
    }

    @Override
    public void setActivatedState(boolean isActive) {
        // Mirrors the presenter's state onto the activated flag, which a state-list drawable such
        // as the default selector can reflect.
        setActivated(isActive);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The drawable is fetched again from iconResId so resources qualified for the new
        // configuration are used; posting defers this until the current change has been handled.
        super.onConfigurationChanged(newConfig);

        // 重新加载图标，使用 post 方式执行
        post(new Runnable() {
            @Override
            public void run() {
                setImageDrawable(ResUtil.getDrawable2(iconResId));
            }
        });
    }

}
