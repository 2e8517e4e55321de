package com.pelvolio.kradio.lib.base.mvp;

/**
 * MVP中的View
 */
public interface MvpView extends BaseView {
}
