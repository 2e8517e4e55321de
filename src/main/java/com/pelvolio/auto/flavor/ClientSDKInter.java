/*
 * Client SDK hooks for app launch, channel-switch and voice-search intents, the VR value, the
 * voice source and keyword playback. Every method takes untyped varargs.
 */
package com.pelvolio.auto.flavor;

/**
 * @Description clientSdk相关的接口
 */
public interface ClientSDKInter {

    boolean doLaunchApp(Object... objs);

    boolean unStartOurIntentByswitchChannel(Object... objects);

    boolean unStartOurIntentByVoiceSearch(Object... objects);

    boolean doChangeVRValue(Object... objs);

    String doGetVoiceSource(Object... objs);

    /**
     * 语音播放关键字
     */
    boolean doPlayKeywords(Object... objects);

    /**
     * 判断是否需要忽略延迟执行播放界面的刷新
     */
    boolean doIgnoreDelayExecute(Object... objects);

}
