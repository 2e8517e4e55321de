/*
 * Abstract SubscribeCallback base holding its presenter only through a WeakReference, so
 * presenterRef.get() returns null once the presenter is garbage collected.
 */
package com.pelvolio.kradio.player.ui.mvp;

import com.pelvolio.kradio.common.SubscribeCallback;

import java.lang.ref.WeakReference;

public abstract class PlayerBaseListener implements SubscribeCallback {
    protected WeakReference<PlayerBasePresenter> presenterRef;

    public PlayerBaseListener(PlayerBasePresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

}
