/*
 * Relays component calls to a player bar view. An "onProgress" action resets the bar's progress to
 * 0, other actions are ignored, and every call returns false.
 */
package com.pelvolio.kradio.k_pelvolio.home.playerbar;

import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.IComponent;

import java.lang.ref.WeakReference;

/**
 * 播放器控制条对外组件
 */
public class PlayerBarComponent implements IComponent {
    private static final String ON_PROGRESS = "onProgress";

    /**
     * Held weakly so this component does not keep the view alive. The no-arg constructor leaves it
     * null, and then calls do nothing.
     */
    private WeakReference<PlayerBarContract.PlayerBarView> mPlayerViewWeakReference;

    public PlayerBarComponent() {
    }

    public PlayerBarComponent(PlayerBarContract.PlayerBarView playerView) {
        mPlayerViewWeakReference = new WeakReference<>(playerView);
    }

    @Override
    public boolean onCall(ComponentEvent event) {
        if (ON_PROGRESS.equals(event.getActionName()) && mPlayerViewWeakReference != null) {
            PlayerBarContract.PlayerBarView playerBarView = mPlayerViewWeakReference.get();
            if (playerBarView != null) {
                playerBarView.updateProgress(0);
            }
        }
        return false;
    }
}
