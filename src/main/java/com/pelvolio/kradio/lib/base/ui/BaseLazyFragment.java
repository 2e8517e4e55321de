/*
 * Defers loading until the fragment is both visible to the user and has a created view, whichever
 * of onViewCreated or setUserVisibleHint completes that pair calling lazyLoad. isLoaded keeps
 * setUserVisibleHint from loading twice; onDestroyView clears only hasViewCreated, so isLoaded
 * survives view recreation.
 */
package com.pelvolio.kradio.lib.base.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.pelvolio.kradio.lib.base.mvp.IPresenter;

/**
 * 懒加载基类
 */
public abstract class BaseLazyFragment<P extends IPresenter> extends BaseFragment<P> {

    private boolean hasViewCreated = false;
    private boolean visibleToUser;
    /**
     * 只需要控制这个变量， 懒加载基类就会在需要加载的时候执行lazyLoad()
     */
    protected boolean isLoaded = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This path does not check isLoaded, so a view recreated while visible calls lazyLoad
        // again.
        if (visibleToUser && !hasViewCreated) {
            hasViewCreated = true;
            isLoaded = true;
            lazyLoad();
        } else {
            hasViewCreated = true;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the view exists before the fragment becomes visible.
        if (isVisibleToUser && hasViewCreated && !isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
        Log.d("BaseLazyFragment", "isLoaded = " + isLoaded + " isVisibleToUser = " + isVisibleToUser);
        if (getView() != null) {
            // Hidden fragments have their root view set to GONE rather than left drawn.
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next onViewCreated run the load check again.
        hasViewCreated = false;
    }

    protected abstract void lazyLoad();

    @Override
    protected void addFragmentRootViewPadding(View view) {
        //懒加载模式的fragment不需要添加根布局的padding
    }

    @Override
    protected void changeViewLayoutForStatusBar(View view) {
        //懒加载模式的fragment不需要改变跟布局的状态栏
    }
}
