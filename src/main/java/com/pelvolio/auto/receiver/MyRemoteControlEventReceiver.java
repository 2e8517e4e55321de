/*
 * Listens for media-button broadcasts, takes the KeyEvent carried in the intent's EXTRA_KEY_EVENT
 * extra and hands its key code, with the context, to one MediaKeyHandler kept for the receiver's
 * lifetime; key-up events are dropped, so a plain press and release reaches the handler once, from
 * its down event.
 */
package com.pelvolio.auto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.pelvolio.auto.util.MediaKeyHandler;

public class MyRemoteControlEventReceiver extends BroadcastReceiver {

    private MediaKeyHandler keyHandler = new MediaKeyHandler();

    @Override
    public void onReceive(Context context, Intent intent) {

        final KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (key != null) {
            if (key.getAction() != KeyEvent.ACTION_UP) {
                int keyCode = key.getKeyCode();
                keyHandler.handleKey(context,keyCode);
            }
        }
    }
}
