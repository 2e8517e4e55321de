package com.pelvolio.auto.flavor;

/**
 * 关于我们界面UI相关配置接口
 */

public interface AboutUsUIInter {

    /**
     * 修改关于我们界面UI
     */
    boolean doChangeAboutUsUI(Object... args);
}
