/*
 * Declares boolean hooks for player preparing, playing and next-track events and for a VR value
 * change. It also declares hooks for registering and unregistering media button and other
 * receivers, each taking untyped varargs.
 */
package com.pelvolio.auto.flavor;

/**
 * 播放器管理相关的配置接口
 */

public interface KLAutoPlayerManagerInter {

    boolean doOnPlayerPreparing(Object... args);

    boolean doOnPlayerPlaying(Object... args);

    boolean doPlayNext(Object... args);

    boolean doChangeVRValue(Object... args);

    boolean doRegisterMediaButtonEventReceiver(Object... args);

    boolean doUnRegisterMediaButtonEventReceiver(Object... args);

    boolean doRegisterReceiver(Object... args);

    boolean doUnregisterReceiver(Object... args);

}
