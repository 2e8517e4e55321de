/*
 * Turns taps on the player control bar into player calls or bus events, and gives small helpers
 * that set the bar's enabled, activated and loading state. Each tap first passes a
 * fast-double-click guard keyed on the view id, and several cases then require a network.
 * Play/pause goes straight to the player helper. Previous, next, lyrics and playlist taps are only
 * posted on the default EventBus for subscribers to act on. The Context is used only for network
 * checks.
 */
package com.pelvolio.kradio.player.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.state.EnabledFlag;
import com.pelvolio.kradio.common.state.ActiveFlag;
import com.pelvolio.kradio.common.state.VisibleFlag;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IPlayerStateListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import org.greenrobot.eventbus.EventBus;

public class PlayerControlHelper {

    private Context context;

    public PlayerControlHelper(Context context) {
        this.context = context;
    }

    public void onButtonClick(ImageView button) {
        // Repeated taps on the same button inside the guard's window are dropped before any case
        // runs.
        if (ClickUtils.isFastDoubleClick(button.getId())) {
            return;
        }
        switch (button.getId()) {
            // 播放模式
            case R.id.pcb_switch_playBack_mode:
                break;
            // 喜欢
            case R.id.pcb_like:
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return;
                }
                break;
            // 上一首
            case R.id.pcb_play_pre_audio:
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return;
                }
                // The request is only posted here. This case leaves visible at its initial value,
                // while the next-track case sets it true, so the two posts differ only in that
                // flag.
                VisibleFlag pb = new VisibleFlag();
                EventBus.getDefault().post(pb);
                break;
            // 播放或暂停
            case R.id.pcb_switch_playState_mode:
                // Pausing works offline; only starting playback needs a network. Example: playing
                // and offline, the first test is false and the toggle runs. Paused and offline,
                // both tests are true and the tap is ignored.
                if (!PlayerManager.getInstance().isPlaying() && !NetworkUtil.isNetworkAvailable(context)) {
                    return;
                }
                if (button.isClickable()) {
                    PlayerManagerHelper.getInstance().togglePlayPause(true);
                }
                break;
            // 下一首
            case R.id.pcb_play_next_audio:
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return;
                }
                VisibleFlag pbb = new VisibleFlag();
                pbb.visible = true;
                EventBus.getDefault().post(pbb);
                break;
            // 歌词
            case R.id.pcb_lrc:
                // The activated state is flipped before posting, so the event carries the new
                // lyrics state.
                if (button.isActivated()) {
                    button.setActivated(false);
                } else {
                    button.setActivated(true);
                }
                postLrcToggled(button);
                break;
            // 播放列表
            case R.id.pcb_playlist:
                // open is the requested new state. Opening the list in broadcast mode needs a
                // network; closing never does.
                boolean open = !button.isActivated();
                // Example: list closed, broadcast playing, offline, so open is true and the tap
                // returns. With the list open, the same conditions still let it close.
                if (open && PlayerManagerHelper.getInstance().isBroadcastPlaying() && !NetworkUtil.isNetworkAvailable(context)) {
                    return;
                }
                // The button's activated state is not set here; it follows this event through the
                // control bar's ActiveFlag subscriber.
                ActiveFlag activeFlag = new ActiveFlag();
                activeFlag.active = open;
                EventBus.getDefault().post(activeFlag);
                break;
        }
    }

    /**
     * Reads the lyrics state from the button's activated flag, so it must run after that flag is
     * set.
     */
    public void postLrcToggled(ImageView button) {
        EnabledFlag enableFlag = new EnabledFlag();
        enableFlag.enabled = button.isActivated();
        EventBus.getDefault().post(enableFlag);
    }

    public void updatePrevEnabled(ImageView prev) {
        prev.setEnabled(PlayerManagerHelper.getInstance().hasPreItem());
    }

    public void updateNextEnabled(ImageView next) {
        next.setEnabled(PlayerManagerHelper.getInstance().hasNextItem());
    }

    public void addPlayerListener(IPlayerStateListener listener) {

        PlayerManager.getInstance().addPlayControlStateCallback(listener);
    }

    public void removePlayerListener(IPlayerStateListener listener) {

        PlayerManager.getInstance().removePlayControlStateCallback(listener);
    }

    public void setViewActivated(ImageView imageView, boolean activated) {
        imageView.setActivated(activated);
    }

    /**
     * Showing also starts the indeterminate drawable, which must be a CircularProgressDrawable for
     * the cast. Hiding makes the view gone and stops it progressively.
     */
    public void setLoadingVisible(CircularProgressBar loading, boolean visibility) {
        if (visibility) {
            loading.setVisibility(View.VISIBLE);
            ((CircularProgressDrawable) loading.getIndeterminateDrawable()).start();
        } else {
            loading.setVisibility(View.GONE);
            loading.progressiveStop();
        }

    }

    public void updateEnabledByPlayList(ImageView... imageViews) {
        // Enabled is true only when the player's play list is non-empty. It is applied to each
        // argument that is non-null and currently shown, so hidden or detached views keep their
        // old state.
        boolean enabled = !CollectionUtils.isEmpty(PlayerManager.getInstance().getPlayList());
        if (imageViews == null || imageViews.length == 0) {
            return;
        }
        for (ImageView view : imageViews) {
            if (view != null && view.isShown()) {
                view.setEnabled(enabled);
            }
        }

    }

    public void setViewEnabled(ImageView view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
