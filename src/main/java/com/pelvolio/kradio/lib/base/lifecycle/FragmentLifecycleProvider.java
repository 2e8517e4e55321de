package com.pelvolio.kradio.lib.base.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 以 RxJava 方式提供 Fragment 生命周期事件的 Fragment 实现此接口【FragmentLifecycleProvider】
 */
public interface FragmentLifecycleProvider extends LifecycleSubjectProvider<FragmentEvent>{
}
