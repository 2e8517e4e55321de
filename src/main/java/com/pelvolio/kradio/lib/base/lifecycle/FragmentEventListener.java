package com.pelvolio.kradio.lib.base.lifecycle;

import com.pelvolio.kradio.lib.base.mvp.FragmentContract;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 以 RxJava 方式提供生命周期事件、并可按需注册 EventBus 的 Fragment
 */
public interface FragmentEventListener extends FragmentLifecycleProvider, LifecycleProvider<FragmentEvent>, FragmentContract {
}
