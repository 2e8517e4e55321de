/*
 * Drives the next-track control, whose activated state follows whether PlayerManagerHelper reports
 * a next item. That state is computed on attach, on each preparing event and after a playlist
 * error, through two listeners that each hold the presenter weakly and read its current view.
 * unregisterListeners removes both. onNextClick reports the click and then asks the helper to play
 * the next item when the network is available.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.presenter;

import android.content.Context;

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IPlayerControlNextContract;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.lang.ref.WeakReference;

public class PlayerControlViewNextPresenter implements IPlayerControlNextContract
        .INextPresenter {
    private IPlayerControlNextContract.NextView view;
    private NextPlayStateListener playStateListener;
    private NextGeneralListener generalListener;
    private int position;

    /**
     * A null view is allowed here: the initial state is skipped, but both listeners are still
     * registered and skip events later while view stays null. Calling this again replaces both
     * listener fields, so call unregisterListeners first.
     */
    public IPlayerControlNextContract.INextPresenter attachView(IPlayerControlNextContract.NextView view, int position) {
        this.view = view;
        this.position = position;
        playStateListener = new NextPlayStateListener(this);
        generalListener = new NextGeneralListener(this);
        PlayerManager.getInstance().addGeneralListener(generalListener);
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        if (view != null) {
            view.setActivatedState(PlayerManagerHelper.getInstance().hasNextItem());
        }
        return this;
    }


    public void onNextClick(Context context) {
        // The report is sent before the network check, so a click without network is still
        // reported even though playback does not move. For example, position 2 sends "4", "1",
        // "2".
        ReportManager.reportTriple("4", "1", String.valueOf(position));
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        PlayerManagerHelper.getInstance().playNext(true);
    }

    private static class NextPlayStateListener extends BasePlayStateListener {

        WeakReference<PlayerControlViewNextPresenter> presenterRef;

        NextPlayStateListener(PlayerControlViewNextPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onPlayerPreparing(PlayItem audioPlayItem) {
            IPlayerControlNextContract.NextView view = getView();
            if (view == null) {
                return;
            }
            view.setActivatedState(PlayerManagerHelper.getInstance().hasNextItem());
        }

        private IPlayerControlNextContract.NextView getView() {
            PlayerControlViewNextPresenter presenter = presenterRef.get();
            if (presenter != null) {
                return presenter.view;
            }
            return null;
        }

    }

    private static class NextGeneralListener implements IGeneralListener {
        WeakReference<PlayerControlViewNextPresenter> presenterRef;

        NextGeneralListener(PlayerControlViewNextPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void playUrlError(int errCode) {

        }

        @Override
        public void getPlayListError(int errCode) {
            IPlayerControlNextContract.NextView view = getView();
            if (view == null) {
                return;
            }
            view.setActivatedState(PlayerManagerHelper.getInstance().hasNextItem());
        }

        private IPlayerControlNextContract.NextView getView() {
            PlayerControlViewNextPresenter presenter = presenterRef.get();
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
