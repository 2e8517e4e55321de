package com.pelvolio.auto.flavor;

/**
 * 初始化车机信息
 */
public interface OnInitCarTypeInter {

    /**
     * 获取车机类型
     */
    String getCarType(Object... args);
}
