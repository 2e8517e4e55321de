/*
 * Shows the layout for having no subscriptions and wires its login button to the login flow. A
 * click asks the LoginComponent, through ComponentContext, to switch to the login fragment. The
 * other overrides turn off the base fragment's root padding and status-bar layout changes, and
 * supply no presenter.
 */
package com.pelvolio.kradio.subscribe;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * @Description: 无数据时显示
 * <p>
 */

public class EmptySubscriptionFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription_empty;
    }

    @Override
    public void initView(View view) {
        // The fragment must sit two levels deep, because its grandparent fragment is sent as
        // topfrag; without a parent, getParentFragment returns null and the click throws. The
        // extras backtype and backfragindex go along as BACKTYPE_SWITCH and 0, and the component's
        // result is discarded.
        view.findViewById(R.id.btn_login).setOnClickListener(mv->{
            //点击去登录按钮跳转至登录页面
            Fragment topFragment = getParentFragment().getParentFragment();
            ComponentContext.obtainBuilder("LoginComponent")
                    .setAction("swith_to_login_frag")
                    .putExtra("topfrag", topFragment)
                    .putExtra("backtype"
                            , "BACKTYPE_SWITCH")
                    .putExtra("backfragindex"
                            , 0)
                    .build()
                    .getResult();
        });
    }

    @Override
    protected void addFragmentRootViewPadding(View view) {
        //不设置contentView padding
    }

    @NonNull
    @Override
    public LifecycleTransformer bindUntilEvent(@NonNull Object event) {
        return null;
    }

    @Override
    protected void changeViewLayoutForStatusBar(View view) {
        //不修改fragmentView 布局
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
