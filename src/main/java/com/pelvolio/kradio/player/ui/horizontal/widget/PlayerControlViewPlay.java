/*
 * Play/pause button that shows a play or pause icon and a circular loading spinner, and leaves the
 * actual playback toggle to a presenter. Construction reads the layout location attribute, then
 * inflates and binds the child views, wires the click handler and attaches the presenter with that
 * location. The presenter reports back through showPlaying, showPaused, showLoading and
 * hideLoading. An optional listener is told of each accepted click just before the presenter acts.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.ui.horizontal.widget.presenter.PlayerControlViewPlayPresenter;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IPlayerControlPlayContract;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

/**
 * 播放/暂停控制按钮
 */
public class PlayerControlViewPlay extends FrameLayout implements IPlayerControlPlayContract.PlayControlView {

    /**
     * 存放button所在 layout
     */
    private int location = 0;

    @BindView(R.id.switchPlayIV)
    ImageView switchPlayIV;
    @BindView(R.id.play_loading_pb)
    CircularProgressBar mCircularProgressBar;

    /**
     * Optional external callback that stays null until setOnPlayerControlPlayClick is called;
     * clicks still reach the presenter without it.
     */
    private PlayControlListener listener;
    private PlayerControlViewPlayPresenter presenter;

    public PlayerControlViewPlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PlayerControlViewPlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @RequiresApi
    public PlayerControlViewPlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Location defaults to 0 when play_location is absent, and recycling in finally releases
        // the TypedArray even if reading throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerControlViewPlay, 0, 0);
        try {
            location = a.getInt(R.styleable.PlayerControlViewPlay_play_location, 0);
        } finally {
            a.recycle();
        }

        // Inflating with this view as parent attaches the layout's children here, so binding
        // against root fills switchPlayIV and mCircularProgressBar before the click handler uses
        // them.
        View root = inflate(getContext(), R.layout.view_player_control_play, this);
        ButterKnife.bind(this, root);

        initClickListener();

        initPresenter();

        // Posted so it runs after the view has layout params from its parent. In the multi-window
        // fallback the button is forced to 110x110 px and its icon to 104x104 px. The first cast
        // assumes the parent is a ConstraintLayout.
        post(new Runnable() {
            @Override
            public void run() {
                if (MultiWindowUtils.multiWindowFallback) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) PlayerControlViewPlay.this.getLayoutParams();
                    params.width = 110;
                    params.height = 110;
                    PlayerControlViewPlay.this.setLayoutParams(params);
                    FrameLayout.LayoutParams lpParams = (LayoutParams) switchPlayIV.getLayoutParams();
                    lpParams.width = 104;
                    lpParams.height = 104;
                    switchPlayIV.setLayoutParams(lpParams);
                }
            }
        });
    }

    private void initPresenter() {
        // The location from attributes tells the presenter which layout hosts this button; the
        // result of attachView is cast back to the concrete presenter type.
        presenter = (PlayerControlViewPlayPresenter) new PlayerControlViewPlayPresenter()
                .attachView(this, location);
    }

    private void initClickListener() {
        switchPlayIV.setOnClickListener(v -> {
            // Rapid repeat taps on the same view id are dropped before any other check.
            if (ClickUtils.isFastClick(v.getId())) {
                return;
            }

            // The network check runs only when nothing is playing, so a pause goes through even
            // without a network.
            boolean isPlaying = PlayerManager.getInstance().isPlaying();
            if (!isPlaying && !NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
                // 没有网络，不执行播放
                return;
            }

            if (listener != null) {
                listener.onPlayControlClick();
            }

            Log.i("PlayerControlViewPlay", "switchPlay start isPlaying = " + isPlaying);
            // The presenter performs the toggle; this view learns the outcome only through the
            // show and hide callbacks.
            presenter.onPlayClick();
        });
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showPlaying() {
        switchPlayIV.setImageResource(R.drawable.playerbar_pause);
    }

    @Override
    public void showPaused() {
        switchPlayIV.setImageResource(R.drawable.playerbar_play);
    }

    /**
     * 设置用户点击事件
     */
    public void setOnPlayerControlPlayClick(PlayControlListener listener) {
        this.listener = listener;
    }

    /**
     * 播放暂停点击事件接口
     */
    public interface PlayControlListener {
        /**
         * 播放或暂停
         */
        void onPlayControlClick();
    }

    /**
     * 设置Loading的显隐
     *
     * @param visible 是否显示
     */
    public void setLoadingVisible(boolean visible) {
        // Showing starts the indeterminate drawable's animation explicitly, and the cast assumes
        // it is a CircularProgressDrawable. Hiding calls progressiveStop so the spinner winds down
        // rather than halting at once.
        if (visible) {
            mCircularProgressBar.setVisibility(View.VISIBLE);
            ((CircularProgressDrawable) mCircularProgressBar.getIndeterminateDrawable()).start();
        } else {
            mCircularProgressBar.setVisibility(View.GONE);
            mCircularProgressBar.progressiveStop();
        }
    }
}
