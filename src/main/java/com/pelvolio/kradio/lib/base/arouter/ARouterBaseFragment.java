/*
 * Base fragment that starts other fragments through Fragmentation's extra transaction and closes
 * itself in one of two ways, chosen by its host activity.
 */
package com.pelvolio.kradio.lib.base.arouter;

import android.util.Log;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import com.pelvolio.kradio.lib.event.ActivityPopEvent;

public abstract class ARouterBaseFragment extends SupportFragment {


    private static final String TAG = "ARouterBaseFragment";

    public void addFrag(ARouterBaseFragment frag) {
        extraTransaction().start(frag);
    }

    public void addFrag(ARouterBaseFragment frag, int launchModle) {
        extraTransaction().start(frag, launchModle);
    }

    /**
     * The frag argument is only logged. If the host's isPopActivity is true, an ActivityPopEvent
     * goes to the default EventBus; otherwise this fragment pops itself. The cast requires an
     * ARouterBaseActivity host.
     */
    public void removeFrag(ARouterBaseFragment frag) {

        ARouterBaseActivity baseActivity = (ARouterBaseActivity) ARouterBaseFragment.this.getActivity();

        Log.i(TAG, "removeFrag start frag = " + frag);
        if (baseActivity != null && baseActivity.isPopActivity()) {

            Log.i(TAG, "removeFrag activity pop");
            EventBus.getDefault().post(new ActivityPopEvent());
        } else {
            Log.i(TAG,"removeFrag fragment pop");
            pop();
        }
    }


    public boolean onDestroyApp() {
        return true;
    }


}
