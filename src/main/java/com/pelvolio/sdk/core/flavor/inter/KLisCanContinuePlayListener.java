/*
 * Listener that reports whether playback may continue, identified by a type string.
 */
package com.pelvolio.sdk.core.flavor.inter;

public interface KLisCanContinuePlayListener {
    /**
     * 检查是否可以继续播放
     */
    boolean CheckisCanContinuePlay();

    /**
     * 获取类型
     */
    String getType();
}
