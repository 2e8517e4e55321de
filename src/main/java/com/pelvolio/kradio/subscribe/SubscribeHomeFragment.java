/*
 * Hosts the subscriptions screen: a row of three tab labels above a container that holds either a
 * SubscriptionFragment or an EmptySubscribeFragment, chosen by whether the user is bound. initView
 * wires the tabs, loads both child fragments into home_root and registers a dynamic component
 * under UserComponent. onResume, and the user_login and user_logout actions that the component
 * receives, call updateFragmentVisibility, which refreshes and shows the list when the user is
 * bound and shows the empty fragment otherwise. onDestroy removes that observer again.
 */
package com.pelvolio.kradio.subscribe;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.user.UserManager;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class SubscribeHomeFragment extends BaseFragment {
    SubscriptionFragment subscriptionFragment;
    EmptySubscribeFragment unboundFragment;
    RelativeLayout homeRoot;
    SubDynamicComponent dynamicComponent;

    private View tabContainer;
    private TextView tabLabel0;
    private TextView tabLabel1;
    private TextView tabLabel2;
    private List<TextView> tabLabels = new ArrayList<>();
    /**
     * tabTitles, tabTypes and the labels tv0, tv1, tv2 are parallel by index: tab i shows
     * tabTitles[i] and, when picked, passes tabTypes[i] to the subscription fragment.
     */
    private String[] tabTitles = {"专辑/智能电台","单曲","广播"};
    private int[] tabTypes = {6,5,3};
    /**
     * Must be set through setCallback before initView, which hands it to the subscription fragment
     * once; a later call does not reach the child.
     */
    private SubscriptionFragment.StateListener callback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription_home;
    }

    @Override
    public void initView(View view) {
        tabContainer = view.findViewById(R.id.ll);
        tabLabel0 = view.findViewById(R.id.tv0);
        tabLabel1 = view.findViewById(R.id.tv1);
        tabLabel2 = view.findViewById(R.id.tv2);
        tabLabels.add(tabLabel0);
        tabLabels.add(tabLabel1);
        tabLabels.add(tabLabel2);
        // The first tab starts selected, matching the type 6 that the subscription fragment is
        // created with below.
        tabLabel0.setSelected(true);
        for (int i=0;i<tabLabels.size();i++){
            tabLabels.get(i).setOnClickListener(tabClickListener);
            tabLabels.get(i).setText(tabTitles[i]);
        }
        homeRoot = view.findViewById(R.id.home_root);
        subscriptionFragment = SubscriptionFragment.newInstance(6);
        subscriptionFragment.setStateListener(callback);
        unboundFragment = new EmptySubscribeFragment();
        // Both children are added up front so that updateFragmentVisibility only has to switch
        // between them with showHideFragment.
        loadMultipleRootFragment(R.id.home_root,-1, subscriptionFragment,unboundFragment);
        registerDynamicComponent();
    }

    @Override
    protected void showAccordingToScreen(int viewWidth) {
        super.showAccordingToScreen(viewWidth);
        // Left padding equals DisplayUtil.getMenuWidth of the current view width; the other three
        // sides stay 0.
        int padding = DisplayUtil.getMenuWidth(viewWidth);
        tabContainer.setPadding(padding,0,0,0);
    }

    private View.OnClickListener tabClickListener =  (v) -> {
        // Clicking the tab that is already selected does nothing, so the fragment is not asked
        // again for the same type.
        if (v.isSelected()){
            return;
        }
        // Exactly one label ends up selected and only the clicked one passes its type, so clicking
        // the second label passes 5.
        for (int i=0;i<tabLabels.size();i++){
            boolean selected = false;
            if (tabLabels.get(i) == v){
                selected = true;
            }
            tabLabels.get(i).setSelected(selected);
            if (selected){
                subscriptionFragment.removeItem(tabTypes[i]);
            }
        }
    };

    private void updateFragmentVisibility() {
        boolean userBound = UserManager.getInstance().isUserBound();
        Log.d("SubscribeHomeFragment1","userBound = "+userBound);
        // If refreshing or switching throws, the exception is printed and swallowed, and a failing
        // updateData skips the switch, so the current child stays visible.
        try {
            if (userBound){
                subscriptionFragment.updateData();
                showHideFragment(subscriptionFragment);
            } else {
                showHideFragment(unboundFragment);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void registerDynamicComponent() {
        dynamicComponent = new SubDynamicComponent();
        // Registered under UserComponent, where the user actions arrive; onDestroy removes this
        // same instance.
        DynamicComponentObservers.addObserverIfAbsent("UserComponent",dynamicComponent);
    }

    public void setCallback(SubscriptionFragment.StateListener callback){
        this.callback = callback;
    }

    @Override
    protected void addFragmentRootViewPadding(View view) {

    }

    @Override
    public boolean isReportFragment() {
        return true;
    }

    @Override
    public String getPageId() {
        return "122110";
    }

    @Override
    protected void changeViewLayoutForStatusBar(View view) {
    }

    @NonNull
    @Override
    public LifecycleTransformer bindUntilEvent(@NonNull Object event) {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicComponentObservers.removeObserver("UserComponent",dynamicComponent);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFragmentVisibility();
    }

    /**
     * Both user_login and user_logout re-evaluate which child to show, false is returned for every
     * action, and shouldActionRunOnMainThread returns true for every action because the handling
     * switches fragments.
     */
    class SubDynamicComponent implements DynamicComponent, ComponentCallback2 {
        @Override
        public boolean onCall(ComponentEvent caller) {
            Log.d("SubscribeHomeFragment1","caller.actionName() = "+caller.actionName());
            switch (caller.actionName()){
                case "user_login":
                    // 用户登录
                    updateFragmentVisibility();
                    break;
                case "user_logout":
                    // 用户退出登录
                    updateFragmentVisibility();
                    break;
            }
            return false;
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String actionName, ComponentSession caller) {
            return true;
        }

        @Override
        public String getName() {
            return "SubHomeFragment-DynamicComponent";
        }

    }
}
