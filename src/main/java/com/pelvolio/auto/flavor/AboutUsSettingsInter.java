package com.pelvolio.auto.flavor;

/**
 * 关于我们界面相关配置的接口
 */
public interface AboutUsSettingsInter {

    /**
     * 获取关于我们界面所占窗口宽度
     *
     * @return 窗口所占宽度
     */
    int doGetWindowWidth(Object... args);

    /**
     * 获取关于我们界面所占窗口高度
     *
     * @return 窗口所占高度
     */
    int doGetWindowHeight(Object... args);

    /**
     * 判断关于我们界面是否启用动画
     */
    boolean doWindowAnimations(Object... args);

    /**
     * 获取关于我们对话框的高度比例
     */
    float doGetDialogHeightScale(Object... args);

    /**
     * 获取关于我们对话框的宽度留白
     */
    int doGetDialogWidthBlank(Object... args);
}
