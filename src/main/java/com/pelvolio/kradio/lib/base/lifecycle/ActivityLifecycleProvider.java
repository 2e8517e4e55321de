package com.pelvolio.kradio.lib.base.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 以 RxJava 方式提供 Activity 生命周期事件的 Activity 实现此接口【ActivityLifecycleProvider】
 */
public interface ActivityLifecycleProvider extends LifecycleSubjectProvider<ActivityEvent>{
}
