/*
 * Handles an internal audio focus change by recording it on the service, saving the play state,
 * notifying any registered outside listener and, only when the boolean argument is true, letting
 * the service react to the change.
 */
package com.pelvolio.opensdk.player.core;

import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInner;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

class InnerAudioFocusListener implements OnAudioFocusChangeInner {

    private final PlayerService service;

    InnerAudioFocusListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(boolean ignore, int focusChange) {
        PlayerLogUtil.log(this.getClass().getSimpleName(),
                "onAudioFocusChangeInner",
                "focusChange =" + focusChange);
        // Any value other than 1 marks focus as lost, so transient losses set the flag too.
        service.isLoseAudioFocus = focusChange != 1;
        service.mCurrentAudioFocusState = focusChange;
        service.saveLostAudioFocusBeforePlayState(focusChange);
        if (service.mIAudioFocusListener != null) {
            service.mIAudioFocusListener.onAudioFocusChange(focusChange);
        }
        if (ignore) {
            service.managerAudioFocusChange(focusChange);
        }
    }
}
