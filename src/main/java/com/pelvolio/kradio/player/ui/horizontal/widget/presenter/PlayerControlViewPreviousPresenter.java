/*
 * Drives the previous-track control, whose activated state follows whether PlayerManagerHelper
 * reports a previous item. That state is computed on attach, on each preparing event and after a
 * playlist error, through two listeners that each hold the presenter weakly and read its current
 * view. unregisterListeners removes both. onPreviousClick reports the click and asks the helper to
 * play the previous item.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.presenter;

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IPlayerControlPreviousContract;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.lang.ref.WeakReference;

public class PlayerControlViewPreviousPresenter implements IPlayerControlPreviousContract
        .IPreviousPresenter {
    private IPlayerControlPreviousContract.PreviousView view;
    private PreviousPlayStateListener playStateListener;
    private PreviousGeneralListener generalListener;
    private int position;

    /**
     * A null view skips the initial state, but both listeners are still registered and skip events
     * while view stays null. A second call replaces both listener fields, so call
     * unregisterListeners first.
     */
    public IPlayerControlPreviousContract.IPreviousPresenter attachView(IPlayerControlPreviousContract.PreviousView view, int position) {
        this.view = view;
        this.position = position;
        playStateListener = new PreviousPlayStateListener(this);
        generalListener = new PreviousGeneralListener(this);
        PlayerManager.getInstance().addGeneralListener(generalListener);
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        if (view != null) {
            view.setActivatedState(PlayerManagerHelper.getInstance().hasPreItem());
        }
        return this;
    }


    public void onPreviousClick() {
        // Unlike the next control there is no network check, so every click both reports and calls
        // playPrevious. For example, position 1 sends "3", "1", "1".
        ReportManager.reportTriple("3", "1", String.valueOf(position));
        PlayerManagerHelper.getInstance().playPrevious(true);
    }

    private static class PreviousPlayStateListener extends BasePlayStateListener {

        WeakReference<PlayerControlViewPreviousPresenter> presenterRef;

        PreviousPlayStateListener(PlayerControlViewPreviousPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onPlayerPreparing(PlayItem audioPlayItem) {
            IPlayerControlPreviousContract.PreviousView view = getView();
            if (view != null) {
                view.setActivatedState(PlayerManagerHelper.getInstance().hasPreItem());
            }
        }

        private IPlayerControlPreviousContract.PreviousView getView() {
            PlayerControlViewPreviousPresenter presenter = presenterRef.get();
            if (presenter != null) {
                return presenter.view;
            }
            return null;
        }

    }

    private static class PreviousGeneralListener implements IGeneralListener {
        WeakReference<PlayerControlViewPreviousPresenter> presenterRef;

        PreviousGeneralListener(PlayerControlViewPreviousPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void playUrlError(int errCode) {

        }

        @Override
        public void getPlayListError(int errCode) {
            IPlayerControlPreviousContract.PreviousView view = getView();
            if (view != null) {
                view.setActivatedState(PlayerManagerHelper.getInstance().hasPreItem());
            }
        }

        private IPlayerControlPreviousContract.PreviousView getView() {
            PlayerControlViewPreviousPresenter presenter = presenterRef.get();
            if (presenter != null) {
                return presenter.view;
            }
            return null;
        }
    }

    @Override
    public void unregisterListeners() {
        // Both listeners are removed, matching the two registrations made in attachView.
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        PlayerManager.getInstance().removeGeneralListener(generalListener);
    }

    @Override
    public void onDestroy() {

    }
}
