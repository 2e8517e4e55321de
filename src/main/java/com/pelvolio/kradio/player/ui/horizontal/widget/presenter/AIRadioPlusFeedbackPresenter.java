/*
 * Reports positive feedback for the current play item and refreshes the attached view each time
 * the player prepares a new item. attachView refreshes the view once, then registers a
 * PlusPlayStateListener with PlayerManager. The listener reaches the view through a weak reference
 * to the presenter. unregisterListeners removes the listener again.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.presenter;

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IAIRadioPlusFeedbackContract;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.lang.ref.WeakReference;

public class AIRadioPlusFeedbackPresenter implements IAIRadioPlusFeedbackContract
        .IPlusPresenter {

    private IAIRadioPlusFeedbackContract.PlusView view;
    private PlusPlayStateListener playStateListener;

    /**
     * view must be non-null, because refresh is called on it directly before the listener is
     * registered.
     */
    public IAIRadioPlusFeedbackContract.IPlusPresenter attachView(IAIRadioPlusFeedbackContract.PlusView view) {
        this.view = view;
        playStateListener = new PlusPlayStateListener(this);
        view.refresh();
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        return this;
    }

    /**
     * When nothing is playing no report is sent; otherwise the audio id goes out as a string,
     * together with the radio id, album id and callback value of that same item.
     */
    public void reportPlusFeedback() {
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        if (item != null) {
            ReportManager.reportQuad(String.valueOf(item.getAudioId()), item.getRadioId(),
                    item.getAlbumId(), item.getCallback());
        }
    }

    private static class PlusPlayStateListener extends BasePlayStateListener {

        WeakReference<AIRadioPlusFeedbackPresenter> presenterRef;

        PlusPlayStateListener(AIRadioPlusFeedbackPresenter presenter) {
            super();
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onPlayerPreparing(PlayItem audioPlayItem) {
            IAIRadioPlusFeedbackContract.PlusView view = getView();
            if (view == null) {
                return;
            }
            view.refresh();
        }

        private IAIRadioPlusFeedbackContract.PlusView getView() {
            AIRadioPlusFeedbackPresenter presenter = presenterRef.get();
            if (presenter != null) {
                return presenter.view;
            }
            return null;
        }

    }

    @Override
    public void unregisterListeners() {
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
    }

    @Override
    public void onDestroy() {
    }
}
