/*
 * Swaps in the delegate SkinAppCompatDelegateImpl.get returns for this activity, for screens that
 * extend AppCompatActivity directly instead of BaseActivity.
 */
package com.pelvolio;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;

public abstract class BaseSkinAppCompatActivityLight extends AppCompatActivity {

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }
}
