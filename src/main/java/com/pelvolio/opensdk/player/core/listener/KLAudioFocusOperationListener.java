package com.pelvolio.opensdk.player.core.listener;

/**
 * 音频焦点相关监听
 *
 */
public interface KLAudioFocusOperationListener {

    /**
     * 音频焦点申请之前操作,该方法会在申请音频焦点之前执行
     *
     * @param objects 参数
     * @return 返回是否请求音频焦点
     */
    boolean beforeRequestAudioFocus(Object... objects);

}
