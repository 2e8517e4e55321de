/*
 * Base activity, typed by its presenter, that overrides getDelegate so each call returns the
 * delegate from SkinAppCompatDelegateImpl.get instead of the default AppCompat one.
 */
package com.pelvolio.kradio.common.base;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;

import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseActivity;

/**
 * 实现皮肤动态加载的基类
 */
public abstract class BaseSkinAppCompatActivity<P extends IPresenter> extends BaseActivity<P> {

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }
}
