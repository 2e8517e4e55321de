package com.pelvolio.auto.flavor;

/**
 * 车机屏幕是否是长屏的一些配置接口
 */

public interface ScreenJudgeInter {

    /**
     * 是否是长屏
     *
     * @return 是否是长屏
     */
    boolean isLongScreen();
}
