package com.pelvolio.sdk.core.flavor.inter;

import android.view.KeyEvent;

/**
 * Media key hooks. Register and unregister take varargs, currently two ints: a key code and an
 * event.
 */
public interface MediaKeyEventInter {
    /**
     * 按键点击时候的响应
     *
     * @param keyCode  按键信息
     * @param keyEvent 事件
     * @return true 表示自行处理逻辑至少false ，进一步处理刚才响应的主线程
     */
    boolean onKeyUp(int keyCode, KeyEvent keyEvent);

    /**
     * 对要监听什么按键事情做响应
     *
     * @param context 需要监听的KEY的包装类，此处暂时为两个int值，一个是code，一个是event
     * @return true 表示执行响应方法 ， false 表示不进行方法分发执行
     */
    boolean registerKeyInfo(Object... context);

    /**
     * 对要监听什么按键事情做取消响应
     *
     * @param context 需要监听的KEY的包装类，此处暂时为两个int值，一个是code，一个是event
     * @return true 表示执行取消响应方法 ，false 表示不取消共享对象表里注册的对象
     */
    boolean unRegisterKeyInfo(Object... context);
}
