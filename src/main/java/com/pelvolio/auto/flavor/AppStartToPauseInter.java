package com.pelvolio.auto.flavor;

/**
 * @Description 应用第一次进入电台播放，执行暂停
 */
public interface AppStartToPauseInter {

    /**
     * @Description 应用第一次进入电台播放
     */
    boolean doCheckFirstPlay(Object... objects);

}
