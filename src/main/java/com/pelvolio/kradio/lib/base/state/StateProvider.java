package com.pelvolio.kradio.lib.base.state;

/**
 * 提供状态重置与状态查询的能力
 */
public interface StateProvider {
    /**
     * 状态重置
     */
    void reset();
    /**
     * 获取当前准备状态
     *
     * @return true:已经准备好 false:未准备好
     */
    boolean isReady();
    /**
     * 获取当前状态名字
     */
    String getName();
}
