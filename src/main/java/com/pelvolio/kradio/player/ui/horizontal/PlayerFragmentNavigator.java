/*
 * Picks which player fragment replaces the current one, based on what PlayerManagerHelper reports
 * as playing. When the requested mode already equals the current one, nothing happens.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

/**
 * 播放页面切换工具
 */
public class PlayerFragmentNavigator {

    public static void navigateToMode(BaseFragment fragment, int mode) {
        int currentPlayerMode = currentPlayerMode();
        if (mode == currentPlayerMode) {
            return;
        }

        // The branch follows the current mode, not the requested one: with current 11 and a
        // request of 0, BroadcastPlayerFragment is started. Mode 5 has no case, so nothing starts.
        switch (currentPlayerMode) {
            case 0:
                fragment.startWithPop(new RadioPlayerFragment());
                break;
            case 11:
                fragment.startWithPop(new BroadcastPlayerFragment());
                break;
        }
    }

    private static int currentPlayerMode() {
        int mode = 0;
        // Checked before broadcast, so 5 wins if both report playing.
        if (PlayerManagerHelper.getInstance().isTypeFivePlaying()) {
            mode = 5;
        } else if (PlayerManagerHelper.getInstance().isBroadcastPlaying()) {
            mode = 11;
        }
        return mode;
    }

}
