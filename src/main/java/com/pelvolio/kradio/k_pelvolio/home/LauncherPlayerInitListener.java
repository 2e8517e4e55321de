/*
 * Relays the player's init-complete event to the launcher activity, held weakly so the listener
 * never keeps it alive. It unregisters itself on the first event, and the value given to setState
 * beforehand picks which activity method runs.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.util.Log;

import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import java.lang.ref.WeakReference;

public class LauncherPlayerInitListener implements IPlayerInitCompleteListener {

    private WeakReference<LauncherActivity> activityRef;

    /**
     * Defaults to 0. Only 2 routes the event to setupStatusBar; any other value forwards the
     * success flag.
     */
    private int state;

    public LauncherPlayerInitListener(LauncherActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPlayerInitComplete(boolean isSuccess) {
        Log.i("kradio.home", "onPlayerInitComplete-------->isSuccess = " + isSuccess);
        PlayerManager.getInstance().removePlayerInitComplete(this);
        LauncherActivity activity = activityRef.get();
        if (activity != null) {
            if (state == 2) {
                activity.setupStatusBar();
            } else {
                activity.onPlayerInitComplete(isSuccess);
            }
        }
    }

    public void setState(int state) {
        this.state = state;
    }
}
