/*
 * Keeps the play/pause control's icon and loading indicator in step with the player and turns
 * clicks into play or pause. attachView sets the initial state through updateViewState, loads a
 * flavor-specific PlayerStateCallback and registers PlayPlayStateListener, which maps each player
 * event to showPlaying or showPaused plus showLoading or hideLoading. The listener holds the
 * presenter weakly, so events after collection are ignored. onPlayClick reports the state before
 * the click, then togglePlayback pauses while a temporary task runs and toggles otherwise.
 * unregisterListeners removes the listener.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.presenter;

import android.util.Log;

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.lib.base.callback.PlayerStateCallback;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IPlayerControlPlayContract;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.lang.ref.WeakReference;

public class PlayerControlViewPlayPresenter implements IPlayerControlPlayContract
        .IPlayPresenter {
    private IPlayerControlPlayContract.PlayControlView view;
    private PlayPlayStateListener playStateListener;
    private int position;
    private PlayerStateCallback playerState;

    /**
     * view must be non-null because updateViewState dereferences it at once. updateViewState runs
     * before playerState is loaded, and the cast throws if the loader returns another type.
     */
    public IPlayerControlPlayContract.IPlayPresenter attachView(IPlayerControlPlayContract.PlayControlView view, int position) {
        this.view = view;
        playStateListener = new PlayPlayStateListener(this);
        this.position = position;

        updateViewState();
        this.playerState = (PlayerStateCallback) FlavorImplLoader
                .newImpl("KRadioPlayerStateImpl");
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        return this;
    }

    /**
     * Decision order: a running temporary task wins and shows paused with loading hidden.
     * Otherwise isPlayingNonAd true shows the playing icon, and it false with isPlaybackActive
     * true shows the playing icon plus loading. Any other case shows paused.
     */
    private void updateViewState() {
        PlayerManagerHelper managerHelper = PlayerManagerHelper.getInstance();
        // isPlaying holds the result of isPlayingNonAd.
        boolean isPlaying = managerHelper.isPlayingNonAd();
        if (managerHelper.isTempTaskRunning()) {
            view.hideLoading();
            view.showPaused();
            return;
        }
        if (isPlaying) {
            // This branch shows the playing icon but leaves the loading indicator as it was.
            view.showPlaying();
        } else {
            if (managerHelper.isPlaybackActive()) {
                view.showPlaying();
                view.showLoading();
            } else {
                view.showPaused();
            }
        }
    }

    /**
     * Every handler below looks up the view through the weak reference and does nothing when the
     * presenter or its view is gone.
     */
    private static class PlayPlayStateListener extends BasePlayStateListener {

        WeakReference<PlayerControlViewPlayPresenter> presenterRef;

        PlayPlayStateListener(PlayerControlViewPlayPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onPlayerEnd(PlayItem audioPlayItem) {
            super.onPlayerEnd(audioPlayItem);
            Log.i("PlayerControlViewPlay", "onPlayerEnd");
            IPlayerControlPlayContract.PlayControlView view = getView();
            if (view != null) {
                view.showPaused();
                view.hideLoading();
            }
        }

        @Override
        public void onBufferingStart(PlayItem audioPlayItem) {
            super.onBufferingStart(audioPlayItem);
            Log.i("PlayerControlViewPlay", "onBufferingStart");
            IPlayerControlPlayContract.PlayControlView view = getView();
            if (view != null) {
                // The playing icon is shown only if the player reports playing; showLoading is
                // called either way.
                if (PlayerManager.getInstance().isPlaying()) {
                    view.showPlaying();
                }
                view.showLoading();
            }
        }

        @Override
        public void onSeekStart(PlayItem audioPlayItem) {

            Log.i("PlayerControlViewPlay", "onSeekStart");
            super.onSeekStart(audioPlayItem);

        }

        @Override
        public void onSeekComplete(PlayItem audioPlayItem) {
            super.onSeekComplete(audioPlayItem);
            Log.i("PlayerControlViewPlay", "onSeekComplete");
            if (PlayerManagerHelper.getInstance().isBuffering()) {
                IPlayerControlPlayContract.PlayControlView view = getView();
                if (view != null) {
                    if (PlayerManager.getInstance().isPlaying()) {
                        view.showPlaying();
                    }
                    view.showLoading();
                }
            }
        }

        @Override
        public void onBufferingEnd(PlayItem audioPlayItem) {
            super.onBufferingEnd(audioPlayItem);
            Log.i("PlayerControlViewPlay", "onBufferingEnd");
            IPlayerControlPlayContract.PlayControlView view = getView();
            if (view != null) {
                // Buffering end calls hideLoading, with the playing icon shown only while the player
                // reports playing.
                if (PlayerManager.getInstance().isPlaying()) {
                    view.showPlaying();
                }
                view.hideLoading();
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem audioPlayItem) {
            super.onPlayerPlaying(audioPlayItem);
            Log.i("PlayerControlViewPlay", "onPlayerPlaying");
            IPlayerControlPlayContract.PlayControlView view = getView();
            if (view == null || !isPlayerStateReady()) {
                return;
            }
            view.showPlaying();
            view.hideLoading();
        }

        @Override
        public void onIdle(PlayItem playItem) {
            super.onIdle(playItem);
            Log.i("PlayerControlViewPlay", "onIdle");
        }

        @Override
        public void onPlayerPreparing(PlayItem audioPlayItem) {
            super.onPlayerPreparing(audioPlayItem);
            Log.i("PlayerControlViewPlay", "onPlayerPreparing");
            IPlayerControlPlayContract.PlayControlView view = getView();
            if (view != null) {
                view.showLoading();
            }
        }

        @Override
        public void onPlayerPaused(PlayItem audioPlayItem) {
            super.onPlayerPaused(audioPlayItem);
            Log.i("PlayerControlViewPlay", "onPlayerPaused");
            IPlayerControlPlayContract.PlayControlView view = getView();
            if (view != null) {
                view.showPaused();
                view.hideLoading();
            }
        }

        @Override
        public void onPlayerFailed(PlayItem audioPlayItem, int what, int extra) {
            super.onPlayerFailed(audioPlayItem, what, extra);
            Log.i("PlayerControlViewPlay", "onPlayerFailed");
            IPlayerControlPlayContract.PlayControlView view = getView();
            if (view != null) {
                view.showPaused();
                view.hideLoading();
            }
        }

        private IPlayerControlPlayContract.PlayControlView getView() {
            PlayerControlViewPlayPresenter presenter = presenterRef.get();
            if (presenter != null) {
                return presenter.view;
            }
            return null;
        }

        /**
         * 检测player播放状态
         */
        private boolean isPlayerStateReady() {
            // A collected presenter or a missing flavor callback counts as ready, so only a loaded
            // callback whose canShowPlayState returns false blocks onPlayerPlaying.
            PlayerControlViewPlayPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return true;
            }
            return presenter.playerState != null ? presenter.playerState.canShowPlayState() : true;
        }

    }

    /**
     * The report depends on PlayerManager.isPlaying before the toggle, not on isPlayingNonAd used
     * for the icon. For example, playing at position 0 sends "1", "1", "0", and stopped there
     * sends "2", "1", "0".
     */
    public void onPlayClick() {
        boolean playing = PlayerManager.getInstance().isPlaying();

        PlayerLogUtil.log(getClass().getSimpleName(), "switchPlay is playing: " + playing);

        if (playing) {
            ReportManager.reportTriple("1", "1", String.valueOf(position));
        } else {
            ReportManager.reportTriple("2", "1", String.valueOf(position));
        }

        togglePlayback();

    }

    /**
     * While a temporary task runs, a click always pauses instead of toggling, matching
     * updateViewState, which shows paused in that case.
     */
    private void togglePlayback() {
        PlayerManagerHelper playerHelper = PlayerManagerHelper.getInstance();
        if (playerHelper.isTempTaskRunning()) {
            playerHelper.pause(true);
        } else {
            playerHelper.togglePlayPause(true);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void unregisterListeners() {
        // Only the play-state listener is removed; playerState and view stay referenced.
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
    }

}
