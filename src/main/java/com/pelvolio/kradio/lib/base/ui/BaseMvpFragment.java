package com.pelvolio.kradio.lib.base.ui;

import com.pelvolio.kradio.lib.base.mvp.IPresenter;

/**
 * MVP页面基类（{@link BaseFragment}）
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends BaseFragment<P> {
}
