/*
 * Placeholder page for a user who is not logged in: it inflates an empty-state layout, opens the
 * login component when its button is tapped, and moves its title to a different top margin for
 * landscape and portrait. It has no presenter, and its status-bar and root-padding hooks are
 * overridden to do nothing.
 */
package com.pelvolio.kradio.purchased;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class PurchasedEmptyFragment extends BaseFragment {

    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased_empty;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void changeViewLayoutForStatusBar(View rootView) {
    }

    @Override
    protected void addFragmentRootViewPadding(View rootView) {
    }

    @Override
    @NonNull
    public LifecycleTransformer bindUntilEvent(@NonNull Object event) {
        return null;
    }

    @Override
    public void initView(View view) {
        // Kept in a field because showAccordingToScreen changes this view's margin later, so that
        // method depends on initView having run first.
        titleView = view.findViewById(R.id.title);
        View loginBtn = view.findViewById(R.id.btn_login);

        loginBtn.setOnClickListener(v->{
            // Assumes this fragment is nested two levels deep; if either parent is missing,
            // getParentFragment returns null and the tap throws.
            Fragment curFragment = getParentFragment().getParentFragment();
            // Builds a session addressed to "LoginComponent" and passes the grandparent fragment
            // and back-navigation values as parameters; calling getState on the built session is
            // what this listener ends with.
            ComponentSession.builder("LoginComponent")
                    .setTag("swith_to_login_frag")
                    .putParam("topfrag",curFragment)
                    .putParam("backtype", "BACKTYPE_SWITCH")
                    .putParam("backfragindex",2)
                    .build()
                    .getState();

        });
    }

    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        // The cast in both helpers below requires the title's parent to use MarginLayoutParams,
        // otherwise a ClassCastException is thrown.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyCompactTopMargin();
        } else {
            applyDefaultTopMargin();
        }
    }

    private void applyCompactTopMargin() {
        int topMargin = ResUtil.getDimenPixelSize(R.dimen.y114);
        ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = topMargin;
    }

    private void applyDefaultTopMargin() {
        int topMargin = ResUtil.getDimenPixelSize(R.dimen.y298);
        ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = topMargin;
    }

}
