package com.pelvolio.kradio.lib.base.arouter;

import android.util.Log;

import me.yokeyword.fragmentation.e;

import org.greenrobot.eventbus.c;

import com.pelvolio.kradio.lib.event.ActivityPopEvent;

public abstract class ARouterBaseFragment extends e {


    private static final String TAG = "ARouterBaseFragment";

    /**
     * Passes the fragment on unchanged.
     */
    public void addFrag(ARouterBaseFragment frag) {
        extraTransaction().a(frag);
    }

    public void addFrag(ARouterBaseFragment frag, int launchModle) {
        extraTransaction().a(frag, launchModle);
    }

    /**
     * The host must be an ARouterBaseActivity or the cast throws. Pop activities get an
     * ActivityPopEvent; others call pop().
     */
    public void removeFrag(ARouterBaseFragment frag) {

        ARouterBaseActivity baseActivity = (ARouterBaseActivity) ARouterBaseFragment.this.getActivity();

        Log.i(TAG, "removeFrag start frag = " + frag);
        if (baseActivity != null && baseActivity.isPopActivity()) {

            Log.i(TAG, "removeFrag activity pop");
            c.a().c(new ActivityPopEvent());
        } else {
            Log.i(TAG,"removeFrag fragment pop");
            pop();
        }
    }


    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean onDestroyApp() {
        return true;
    }


}
