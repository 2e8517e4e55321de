/*
 * Relays the player's init-complete event to a home player fragment held weakly, so the listener
 * never keeps it alive. It unregisters itself on the first event, and the value given to setState
 * beforehand picks which fragment method runs.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.util.Log;

import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import java.lang.ref.WeakReference;

public class HomeFragmentPlayerInitListener implements IPlayerInitCompleteListener {

    private WeakReference<HorizontalHomePlayerFragment> fragmentRef;

    /**
     * Defaults to 0. Only 2 routes the event to initPlayerContext; any other value forwards the
     * success flag.
     */
    private int state;

    public HomeFragmentPlayerInitListener(HorizontalHomePlayerFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onPlayerInitComplete(boolean isSuccess) {
        Log.i("kradio.home", "onPlayerInitComplete-------->isSuccess = " + isSuccess);
        PlayerManager.getInstance().removePlayerInitComplete(this);
        HorizontalHomePlayerFragment fragment = fragmentRef.get();
        if (fragment != null) {
            if (state == 2) {
                fragment.initPlayerContext();
            } else {
                fragment.onPlayerInitComplete(isSuccess);
            }
        }
    }

    public void setState(int state) {
        this.state = state;
    }
}
