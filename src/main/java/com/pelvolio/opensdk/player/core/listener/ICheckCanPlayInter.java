package com.pelvolio.opensdk.player.core.listener;

/**
 * 检查当前内容是否可以播放接口
 *
 */

public interface ICheckCanPlayInter {

    /**
     * play(String url, long startTime)方法名
     */
    String METHOD_PLAY = "method_play";
    /**
     * start(String url, long startTime)方法名
     */
    String METHOD_START = "method_start";

    /**
     * @param object request 网络请求
     * @param object onResult 是否可以播放结果回调
     * @param object method 检查什么方法前检测 参照{@link #METHOD_PLAY} {@link #METHOD_START}
     * @param object dispose 为true不会执行播放，为false，无论结果true还是false，不影响正常播放
     */
    void addListener(Object... object);

    /**
     * @param object url play方法中的地址
     * @param object startTime play方法中的播放起始位置
     * @param object duration play方法中的中的文件时长
     */
    boolean checkPlay(Object... object);

    /**
     * @param object request 网络请求
     * @param object method 哪种方法的检查 参照{@link #METHOD_PLAY} {@link #METHOD_START}
     */
    void removeListener(Object... object);

}
