/*
 * Adds a presenter to the base activity. createPresenter runs after the base onCreate, the
 * activity attaches itself as the presenter's view, and it detaches before the base onDestroy.
 */
package com.pelvolio.auto.base.mvp;

import android.os.Bundle;

import com.pelvolio.auto.base.KaolaBaseFragmentActivity;

public abstract class BaseMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends KaolaBaseFragmentActivity {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if(presenter!=null){
            // This is an unchecked cast, so a subclass must itself implement V.
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        if(presenter!=null){
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();
}
