/*
 * Hooks that set top margins for the icon, title and TitleSon views from untyped arguments.
 */
package com.pelvolio.auto.flavor;

/**
 * @Description 设置界面接口类
 */
public interface SettingUIInter {

    void setIconTopMargin(Object... objects);

    void setTitleSonTopMargin(Object... objects);

    void setTitleTopMargin(Object... objects);

}
