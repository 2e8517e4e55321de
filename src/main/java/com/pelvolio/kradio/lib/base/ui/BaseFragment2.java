/*
 * Delays loading until the fragment has a view and is visible to the user. onViewCreated and
 * setUserVisibleHint both call checkLoad, which runs the three data hooks once and sets isLoaded.
 * onDestroyView resets isLoaded, so a rebuilt view loads again.
 */
package com.pelvolio.kradio.lib.base.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvolio.kradio.lib.base.mvp.IPresenter;

/**
 * 页面显示给用户后再加载数据的基类：视图创建且可见时依次调用{@link #initData()}、{@link #loadData()}、
 * {@link #refreshData()}，子类覆写其一即可。
 */
public abstract class BaseFragment2<P extends IPresenter> extends BaseFragment<P> {

    /**
     * 是否提示网络错误
     */
    public static boolean NOTIFY_NETWORK_EM = true;

    /**
     * True by default, so a fragment that never receives a hint, such as one outside a pager,
     * loads as soon as its view exists.
     */
    protected boolean isVisibleToUser = true;

    /**
     * 置为false后，下次显示时重新加载数据
     */
    protected boolean isLoaded = false;

    /**
     * 视图销毁后重建时为true，可复用已有数据
     */
    protected boolean retainData = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        checkLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the next load as a rebuild, and clearing isLoaded lets checkLoad run again once a
        // new view is created.
        retainData = true;
        isLoaded = false;
    }

    private void checkLoad() {
        // A pager page often gets its hint before its view exists; getView() is then null, and
        // loading waits for onViewCreated.
        if (isVisibleToUser && getView() != null && !isLoaded) {
            isLoaded = true;
            initData();
            loadData();
            refreshData();
        }
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void refreshData() {
    }
}
