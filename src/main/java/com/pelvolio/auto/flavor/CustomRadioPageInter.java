package com.pelvolio.auto.flavor;

import android.support.v4.app.Fragment;

/**
 * 自定义电台页面接口
 */

public interface CustomRadioPageInter {

    /**
     * 根据不同的车机型号，创建自定义的电台页面
     * @return    加载的fragment对象
     */
    Fragment createCustomPage(Object... args);
}
