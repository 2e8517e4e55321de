package com.pelvolio.auto.flavor;

/**
 * 根据不同车机型号进行音频播放的配置接口
 */

public interface HomeAudioLogicInter {

    /**
     * 音频播放逻辑处理
     */
    boolean doAudioPlayLogic(Object... args);

    /**
     * 判断是否能后台播放
     */
    boolean doCanPlayInBackGround(Object... args);

    /**
     * 判断是否需要申请音频焦点
     */
    boolean doRequestAudioFocus(Object... args);
}
