/*
 * Relays the player's init-complete callback to the home fragment, removing itself from
 * PlayerManager first. A pending action set earlier chooses the route: 2 calls initPlayerContext,
 * and any other value, including the default 0, forwards the success flag.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.util.Log;

import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import java.lang.ref.WeakReference;

public class HomePlayerInitListener implements IPlayerInitCompleteListener {

    /**
     * Held weakly, so if the fragment is collected before init completes, the callback does
     * nothing.
     */
    private WeakReference<HorizontalHomePlayerFragment> fragmentRef;
    private int pendingAction;

    public HomePlayerInitListener(HorizontalHomePlayerFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onPlayerInitComplete(boolean isSuccess) {
        Log.i("kradio.home", "onPlayerInitComplete-------->isSuccess = " + isSuccess);
        PlayerManager.getInstance().removePlayerInitComplete(this);
        HorizontalHomePlayerFragment fragment = fragmentRef.get();
        if (fragment != null) {
            if (pendingAction == 2) {
                fragment.initPlayerContext();
            } else {
                fragment.onPlayerInitComplete(isSuccess);
            }
        }
    }

    public void setPendingAction(int pendingAction) {
        this.pendingAction = pendingAction;
    }
}
