package com.pelvolio;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;

import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseActivity;

public abstract class BaseSkinAppCompatActivity<P extends IPresenter> extends BaseActivity<P> {

    /**
     * Replaces AppCompat's own delegate with the one SkinAppCompatDelegateImpl.get returns, passing this activity as both
     * arguments.
     */
    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl
                .get(this, this);
    }
}
