/*
 * Process-wide singleton that opens the live page through the component dispatcher. attach must be
 * called before jumpToLivePage, since the jump reads the fragment reference that attach stores.
 * Both references are weak, so holding them does not keep the activity or fragment alive.
 */
package com.pelvolio.kradio.k_pelvolio.home.jump;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.k_pelvolio.home.HorizontalHomePlayerFragment;

import java.lang.ref.WeakReference;

public class PageJumper {


    private static PageJumper instance;
    private WeakReference<FragmentActivity> activityRef;
    private WeakReference<HorizontalHomePlayerFragment> fragmentRef;

    private PageJumper() {

    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static PageJumper getInstance() {
        if (instance == null) {
            synchronized (PageJumper.class) {
                if (instance == null) {
                    instance = new PageJumper();
                }
            }
        }
        return instance;
    }

    public void attach(FragmentActivity activity, HorizontalHomePlayerFragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }


    public void jumpToLivePage(long id) {

        // If the fragment has already been collected, the context extra is null.
        ComponentContext componentContext = ComponentContext.obtainBuilder("LiveComponent")
                .setAction("startHomeLive")
                .putExtra("liveId", Long.valueOf(id))
                .putExtra("context", fragmentRef.get())
                .build();
        Log.i("PageJumper", "jumpToLivePage: " + componentContext.getComponentName());
        componentContext.dispatch();

    }
}
