package com.pelvolio.kradio.lib.base.mvp;

/**
 * mvp 结构中页面控制器的父接口
 */
public interface ViewContract extends BaseView {
}
