/*
 * Registers on EventBus each fragment that implements FragmentContract and returns true from
 * useEventBus when it is created, and unregisters it when it is destroyed. Other fragments pass
 * through untouched.
 */
package com.pelvolio.kradio.lib.base.lifecycle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelvolio.kradio.lib.base.mvp.FragmentContract;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 生命周期回调类，为需要 EventBus 的 Fragment【FragmentContract】注册和注销 EventBus
 */
public class EventBusFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fragmentManager, f, savedInstanceState);
        if(f instanceof FragmentContract && ((FragmentContract)f).useEventBus()) {
            EventBus.getDefault().register(f);
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fragmentManager, f, v, savedInstanceState);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment f) {
        super.onFragmentDestroyed(fragmentManager, f);
        // useEventBus must give the same answer as at creation, so that the unregister here
        // matches the register made in onFragmentCreated.
        if(f instanceof FragmentContract && ((FragmentContract)f).useEventBus()) {
            EventBus.getDefault().unregister(f);
        }
    }
}
