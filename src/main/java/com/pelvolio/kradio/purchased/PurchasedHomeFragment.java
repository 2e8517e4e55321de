/*
 * Hosts two child pages in one container and shows one at a time: the purchased list when
 * UserManager reports a bound user, and the empty login prompt otherwise. The choice is made again
 * on every resume and whenever a user_login or user_logout action reaches the nested observer.
 * That observer is registered under "UserComponent" in initView and removed in onDestroy. A
 * loading callback passed to setListener is forwarded to the list child when that child is
 * created.
 */
package com.pelvolio.kradio.purchased;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.user.UserManager;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class PurchasedHomeFragment extends BaseFragment {

    RelativeLayout rootLayout;

    PurchasedFragment purchasedFragment;

    PurchasedEmptyFragment emptyFragment;

    /**
     * Read only once, when initView creates the list child, so setListener must be called before
     * initView; a later call never reaches the child.
     */
    private PurchasedFragment.LoadingCallback listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased_home;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public String getPageId() {
        return "122112";
    }

    @Override
    public boolean isReportFragment() {
        return true;
    }

    @Override
    public void initView(View view) {

        rootLayout = view.findViewById(R.id.home_root);

        purchasedFragment = new PurchasedFragment();
        emptyFragment = new PurchasedEmptyFragment();
        purchasedFragment.setLoadingCallback(listener);


        // Both children are added to the same container here, and afterwards showHideFragment only
        // switches which one is visible instead of replacing either.
        loadMultipleRootFragment(R.id.home_root, -1, purchasedFragment, emptyFragment);

        registerUserComponent();
    }

    /**
     * Runs on every resume and on login/logout events. Any exception is only printed, so if
     * updateData throws, the previously visible child stays shown.
     */
    private void updateFragmentVisibility() {
        boolean userBound = UserManager.getInstance().isUserBound();
        Log.d("PurchasedFragment","userBound = " + userBound);
        try {
            if (userBound) {
                // The list reloads before it is shown, so after a login it fetches the new user's
                // purchases instead of keeping stale rows.
                purchasedFragment.updateData();
                showHideFragment(purchasedFragment);
            } else {
                showHideFragment(emptyFragment);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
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

    private void registerUserComponent() {
        userComponent = new SubDynamicComponent();
        // Paired with removeObserver in onDestroy under the same key; if that call were skipped,
        // login events would keep reaching this destroyed fragment.
        DynamicComponentObservers.addObserverIfAbsent("UserComponent", userComponent);
    }

    SubDynamicComponent userComponent;

    class SubDynamicComponent implements DynamicComponent, ComponentCallback2 {

        @Override
        public String getName() {
            return "PubHomeFragment-DynamicComponent";
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String actionName, ComponentSession session) {
            // Returns true for every action, because onCall ends in fragment show/hide calls,
            // which belong on the main thread.
            return true;
        }

        @Override
        public boolean onCall(ComponentEvent caller) {
            Log.d("PurchasedHomeFragment1","caller.actionName() = " + caller.actionName());
            // Only the two user actions change the visible page, and all other action names fall
            // through. Every call returns false.
            switch (caller.actionName()) {
                case "user_login":
                case "user_logout":
                    updateFragmentVisibility();
                    break;
            }
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicComponentObservers.removeObserver("UserComponent", userComponent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the first display after initView and any login change that happened while the
        // page was paused.
        updateFragmentVisibility();
    }

    public void setListener(PurchasedFragment.LoadingCallback listener) {
        this.listener = listener;
    }
}
