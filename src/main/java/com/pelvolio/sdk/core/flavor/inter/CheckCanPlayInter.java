/*
 * Declares a playback gate whose checks, prompt, network-change and listener methods all take
 * untyped varargs, so the meaning of each argument is left to implementers.
 */
package com.pelvolio.sdk.core.flavor.inter;

public interface CheckCanPlayInter {
    String METHOD_START = "method_start";
    String METHOD_PLAY = "method_play";
    /**
     * 进行播放检查
     */
    boolean checkPlay(Object... obj);

    /**
     * 提示并判断是否唤起注册页
     */
    boolean doShow(Object... obj);

    /**
     * 网络切换判断
     */
    boolean changeNetWork(Object... obj);

    /**
     * 添加监听
     */
    void addListener(Object... obj);

    /**
     * 移除监听
     */
    void removeListerner(Object... obj);
}
