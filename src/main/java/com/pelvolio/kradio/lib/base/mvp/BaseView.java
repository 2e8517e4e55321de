package com.pelvolio.kradio.lib.base.mvp;

/**
 * MVP中View的基础类型
 */
public interface BaseView {
}
