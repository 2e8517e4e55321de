/*
 * Shows the empty-subscription screen, whose only action is a login button. Clicking the button
 * builds a ComponentSession for "LoginComponent" that asks for a switch to login, and passes it
 * the fragment two levels up the parent chain as the host. The fragment uses no presenter. It
 * skips the base class's root padding and status-bar adjustments, and instead sets a fixed top
 * padding on an inner view whenever the screen layout is applied.
 */
package com.pelvolio.kradio.subscribe;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class EmptySubscribeFragment extends BaseFragment {

    private View rootView;


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription_empty;
    }

    @Override
    public void initView(View rootView) {
        // The field holds the inner view with id rootView, not the fragment root passed in.
        // showAccordingToScreen pads this inner view, so initView must run before it.
        this.rootView = rootView.findViewById(R.id.rootView);
        rootView.findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Requires both a parent and a grandparent fragment. If getParentFragment returns null
            // at either level, the click throws NullPointerException.
            Fragment topfrag = getParentFragment().getParentFragment();
            ComponentSession.builder("LoginComponent")
                    .setTag("swith_to_login_frag")
                    .putParam("topfrag", topfrag)
                    .putParam("backtype", "BACKTYPE_SWITCH")
                    .putParam("backfragindex", 0)
                    .build().getState();
        });
    }

    @Override
    protected void addFragmentRootViewPadding(View rootView) {
        //不需要补充
    }

    @Override
    @NonNull
    public LifecycleTransformer bindUntilEvent(@NonNull Object o) {
        return null;
    }

    @Override
    protected void changeViewLayoutForStatusBar(View view) {
        // 不需要状态栏
    }

    @Override
    protected void showAccordingToScreen(int screenType) {
        super.showAccordingToScreen(screenType);
        // The top padding comes from sub_padding_top. The left, right and bottom padding are set
        // to 0, replacing whatever they were before.
        rootView.setPadding(0,
                ResUtil.getDimenPixelSize(R.dimen.sub_padding_top), 0, 0);
    }
}
