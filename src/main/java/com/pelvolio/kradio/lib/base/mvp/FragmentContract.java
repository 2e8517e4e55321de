package com.pelvolio.kradio.lib.base.mvp;

import android.view.View;

/**
 * EventBusFragmentCallbacks reads useEventBus both when the fragment is created and when it is
 * destroyed.
 */
public interface FragmentContract {

    /**
     * 初始化fragment的view树
     * @param v view树
     */
    void initView(View v);

    /**
     * 是否需要注册EventBus
     */
    boolean useEventBus();
}
