/*
 * Builds the player's bottom control bar from a layout, keeps its buttons in step with the player,
 * and hands taps to a PlayerControlHelper. Player state callbacks drive the play button's
 * activated state and the loading spinner; they arrive only while the listener is registered, from
 * window visibility. Main-thread EventBus events refresh previous/next enablement, the playlist
 * button and like-result toasts. Button visibility and icons depend on the current item's type and
 * on broadcast playback, and are recomputed on each player change. The bus is registered in setup,
 * and again on attach if it was dropped; both the bus and the listener are released on detach.
 */
package com.pelvolio.kradio.player.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvolio.kradio.common.state.CheckPlayButtonsEvent;
import com.pelvolio.kradio.common.state.PlayListEmptyEvent;
import com.pelvolio.kradio.common.state.ActiveFlag;
import com.pelvolio.kradio.common.state.Reserved;
import com.pelvolio.kradio.common.state.MusicLikedResultEvent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.player.event.PlayerChangedEvent;
import com.pelvolio.kradio.player.event.PlayerListChangedEvent;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IPlayerStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description Audio播放器底部控制条
 */

public final class PlayerControllerBar extends LinearLayout implements View.OnClickListener,
        IPlayerStateListener {

    /**
     * Created in setup before initButtons, which already calls it.
     */
    private PlayerControlHelper controlHelper;
    private ImageView playBackModeButton;
    private ImageView likeButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView playStateButton;
    private ImageView lrcButton;
    private ImageView playlistButton;
    /**
     * Sized in initButtons to surround the play button; shown while preparing or buffering.
     */
    private CircularProgressBar loadingBar;

    public PlayerControllerBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public PlayerControllerBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * The helper must exist before initButtons uses it, and bus registration comes last, after
     * every button field is bound.
     */
    private void setup(Context context) {
        controlHelper = new PlayerControlHelper(context);
        setGravity(Gravity.CENTER_VERTICAL);
        initButtons();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerListHide(ActiveFlag activeFlag) {
        if (null == playlistButton) {
            return;
        }
        playlistButton.setActivated(activeFlag.active);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerChanged(PlayerChangedEvent playerChangedEvent) {
        refreshButtons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerListChanged(PlayerListChangedEvent playerListChangedEvent) {
        controlHelper.updatePrevEnabled(prevButton);
        controlHelper.updateNextEnabled(nextButton);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPlayPreOrNextButton(CheckPlayButtonsEvent checkPlayButtonsEvent) {
        controlHelper.updatePrevEnabled(prevButton);
        controlHelper.updateNextEnabled(nextButton);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListIsEmpty(PlayListEmptyEvent playListEmptyEvent) {
        // The event decides enablement directly, unlike updateEnabledByPlayList, which reads the
        // play list itself.
        controlHelper.setViewEnabled(playlistButton, playListEmptyEvent.enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMusicAudioLikedStatus(Reserved reserved) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMusicAudioLikedResult(MusicLikedResultEvent musicLikedResultEvent) {
        // The like button's activated state when the result arrives picks the message set.
        // Activated gives the un-subscribe toasts and not activated the subscribe toasts, each
        // split by success.
        if (likeButton.isActivated()) {
            if (musicLikedResultEvent.success) {
                ToastUtil.show(getContext(), R.string.un_subscribed_music_success_str);
            } else {
                ToastUtil.show(getContext(), R.string.un_subscribe_music_failed_str);
            }
        } else {
            if (musicLikedResultEvent.success) {
                ToastUtil.show(getContext(), R.string.subscribed_music_success_str);
            } else {
                ToastUtil.show(getContext(), R.string.subscribe_music_failed_str);

            }
        }
    }


    private void initButtons() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.media_player_controller_bar_layout, this, true);

        playBackModeButton =
                findViewById(R.id.pcb_switch_playBack_mode);

        playBackModeButton.setOnClickListener(this);

        likeButton = findViewById(R.id.pcb_like);
        likeButton.setActivated(false);
        likeButton.setOnClickListener(this);

        prevButton = findViewById(R.id.pcb_play_pre_audio);
        prevButton.setOnClickListener(this);

        lrcButton = findViewById(R.id.pcb_lrc);
        lrcButton.setOnClickListener(this);

        playlistButton = findViewById(R.id.pcb_playlist);
        playlistButton.setActivated(false);
        playlistButton.setOnClickListener(this);

        playStateButton = findViewById(R.id.pcb_switch_playState_mode);
        playStateButton.setOnClickListener(this);
        playStateButton.setActivated(false);
        // Measuring with both specs 0 (UNSPECIFIED) gives the button its natural size before any
        // layout pass; the spinner sizing below needs that size.
        playStateButton.measure(0, 0);
        loadingBar = findViewById(R.id.pcb_play_loading);

        // The spinner is a square larger than the play button by four progress widths. Example: a
        // 48×40 px button and a 3 px width give max(48, 40) + 12 = 60 px per side.
        int padding = getResources().getDimensionPixelOffset(R.dimen.loading_progress_width) * 4;
        int playButtonMeasuredWidth = playStateButton.getMeasuredWidth();
        int playButtonMeasuredHeight = playStateButton.getMeasuredHeight();
        int playButtonSize = Math.max(playButtonMeasuredWidth, playButtonMeasuredHeight);
        ViewGroup.LayoutParams lp = loadingBar.getLayoutParams();
        lp.width = lp.height = playButtonSize + padding;

        nextButton = findViewById(R.id.pcb_play_next_audio);
        nextButton.setOnClickListener(this);


        // Buttons are enabled only when the play list is non-empty. Views that are not shown are
        // skipped, so onAttachedToWindow repeats this, and onPlayerPreparing repeats it while the
        // play button stays disabled.
        controlHelper.updateEnabledByPlayList(playBackModeButton, likeButton,
                prevButton, playStateButton,
                nextButton, lrcButton, playlistButton);

        // Sets the starting visibility and icons for whatever item is current when the bar is
        // built.
        refreshButtons();
    }

    private void refreshButtons() {
        // Types 0, 3 and 4 hide the mode, like and lyrics buttons and use the plain previous/next
        // icons. Otherwise, while a broadcast plays, the mode button shows the listen-by-music
        // icon and previous/next use broadcast icons. Any other case leaves visibility and icons
        // as they were, but previous/next enablement is refreshed in every case.
        int type = PlayerManager.getInstance().getCurPlayItem().getType();
        if (type == 0 || type == 3 || type == 4) {
            ViewUtils.setVisibilityIfChanged(playBackModeButton, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(likeButton, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(lrcButton, INVISIBLE);

            prevButton.setImageResource(R.drawable.player_pre_selector);
            nextButton.setImageResource(R.drawable.player_next_selector);
        } else if (PlayerManagerHelper.getInstance().isBroadcastPlaying()) {
            ViewUtils.setVisibilityIfChanged(playBackModeButton, VISIBLE);
            ViewUtils.setVisibilityIfChanged(likeButton, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(lrcButton, INVISIBLE);
            playBackModeButton.setImageResource(R.drawable.player_listening_by_music_selector);

            prevButton.setImageResource(R.drawable.player_broadcast_prev_selector);
            nextButton.setImageResource(R.drawable.player_broadcast_next_selector);
        }

        controlHelper.updatePrevEnabled(prevButton);
        controlHelper.updateNextEnabled(nextButton);
    }

    @Override
    public void onClick(View v) {
        // Only ImageButton views are forwarded; the helper's guard and network checks then decide
        // whether anything happens.
        if (v instanceof ImageButton) {
            controlHelper.onButtonClick((ImageButton) v);
        }
    }

    @Override
    public void onIdle(PlayItem item) {
        controlHelper.setViewActivated(playStateButton, false);
    }

    @Override
    public void onPlayerPreparing(PlayItem item) {
        controlHelper.setLoadingVisible(loadingBar, true);
        controlHelper.updatePrevEnabled(prevButton);
        controlHelper.updateNextEnabled(nextButton);
        if (!playStateButton.isEnabled()) {
            controlHelper.updateEnabledByPlayList(
                    playBackModeButton, likeButton,
                    prevButton, playStateButton,
                    nextButton, lrcButton, playlistButton);
        }
    }

    @Override
    public void onPlayerPlaying(PlayItem item) {
        controlHelper.setViewActivated(playStateButton, true);
        controlHelper.setLoadingVisible(loadingBar, false);
    }

    @Override
    public void onPlayerPaused(PlayItem item) {
        controlHelper.setViewActivated(playStateButton, false);
        controlHelper.setLoadingVisible(loadingBar, false);
    }

    @Override
    public void onPlayerFailed(PlayItem item, int errCode, int extra) {
        controlHelper.setViewActivated(playStateButton, false);
        controlHelper.setLoadingVisible(loadingBar, false);
    }

    @Override
    public void onPlayerEnd(PlayItem item) {
        controlHelper.setViewActivated(playStateButton, false);
        controlHelper.setLoadingVisible(loadingBar, false);
    }

    @Override
    public void onSeekStart(PlayItem item) {

    }

    @Override
    public void onSeekComplete(PlayItem item) {

    }

    @Override
    public void onBufferingStart(PlayItem item) {
        controlHelper.setLoadingVisible(loadingBar, true);
    }

    @Override
    public void onBufferingEnd(PlayItem item) {
        controlHelper.setLoadingVisible(loadingBar, false);
    }

    @Override
    public void onDownloadProgress(PlayItem item, long position, long duration) {

    }

    @Override
    public void onProgress(PlayItem item, long position, long duration) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        controlHelper.updateEnabledByPlayList(playBackModeButton, likeButton,
                prevButton, playStateButton,
                nextButton, lrcButton, playlistButton);
    }

    /**
     * Drops the player listener and the bus registration made in setup or onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controlHelper.removePlayerListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            controlHelper.addPlayerListener(this);
        } else if (visibility == GONE) {
            controlHelper.removePlayerListener(this);
        }
    }

}
