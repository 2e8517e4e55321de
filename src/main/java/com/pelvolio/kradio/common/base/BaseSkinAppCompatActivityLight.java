package com.pelvolio.kradio.common.base;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;

/**
 * 实现皮肤动态加载的基类
 */
public abstract class BaseSkinAppCompatActivityLight extends AppCompatActivity {

    /**
     * Same as the non-Light base: the delegate comes from SkinAppCompatDelegateImpl.get, given this activity twice.
     */
    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }
}
