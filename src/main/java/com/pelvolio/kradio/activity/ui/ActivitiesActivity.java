/*
 * Screen that lists activities in a RecyclerView and switches between loading, content and error
 * states. On each resume refreshData checks the network: with none it shows a toast and a
 * retryable error page, otherwise ActivityPresenter refreshes and calls back into the ActivityView
 * methods here. A NetworkMonitor2 listener registered in initFromBundle refreshes again when the
 * network returns and is removed in onDestroy. Orientation changes reshape the layout through a
 * ConstraintSet on the root.
 */
package com.pelvolio.kradio.activity.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.activity.ActivityPresenter;
import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.opensdk.api.activity.model.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

public class ActivitiesActivity extends BaseSkinAppCompatActivity implements
        ActivityView {

    private static final String TAG = "ActivitiesActivity";

    @BindView(R.id.first_view)
    Group firstView;

    @BindView(R.id.second_view)
    Group secondView;

    @BindView(R.id.activity_root_layout)
    ConstraintLayout mRootLayout;

    @BindView(R.id.rv_sub)
    RecyclerView rvSub;

    @BindView(R.id.qrCode_image_3)
    ImageView qrCodeImage3;

    @BindView(R.id.qrCode_textView_3)
    TextView qrCodeTextView3;

    @BindView(R.id.activity_loading)
    LinearLayout mLoading;

    @BindView(R.id.tv_no_activity)
    TextView mNoActivity;

    @BindView(R.id.vs_layout_error_page)
    ViewStub mErrorPage;

    @BindView(R.id.activity_top_guideline)
    Guideline mGuideline;

    StaggeredGridLayoutManager layoutManager;

    ActivityAdapter adapter;

    /**
     * Inflated from mErrorPage the first time an error page is needed and reused afterwards; null
     * until then.
     */
    RelativeLayout errorPageView;
    NetworkStateListener networkListener;

    @Override
    protected IPresenter createPresenter() {
        return setupStatusBar();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_ui;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // One span, vertical: the list is a single column, which also makes
        // GridDividerItemDecoration give every item a zero right offset.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvSub.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvSub.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ActivityAdapter();
        rvSub.setAdapter(adapter);
        rvSub.addItemDecoration(new GridDividerItemDecoration());
        NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
        // The listener holds this activity only weakly, so the monitor keeping it does not keep
        // the activity reachable.
        networkListener = new NetworkStateListener(this);
        NetworkMonitor2.getInstance().addListener(networkListener);

        // Applies the layout for the current orientation at start.
        int orientation = ResUtil.getOrientation();
        onOrientationChanged(orientation);
    }


    protected ActivityPresenter setupStatusBar() {
        return new ActivityPresenter(this);
    }


    @OnClick(R.id.back_view)
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back_view) {
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, including the first show after
        // creation.
        refreshData();
    }

    /**
     * Returns true when there is no network, after showing the no-network toast; false means a
     * load can go ahead.
     */
    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailableShowToast(ActivitiesActivity.this, false)) {
            showToast(ResUtil.getString3(R.string.no_net_work_str));
            return true;
        }
        return false;
    }

    private void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    private void showErrorPage(String msg, boolean retry) {
        // ViewStub.inflate can run only once, so the inflated view is cached; the message and
        // retry click are set only on this first inflation, and later calls just show the page
        // again with its first text.
        if (errorPageView == null) {
            errorPageView = (RelativeLayout) mErrorPage.inflate();
            TextView errorView = errorPageView.findViewById(R.id.tv_network_nosign);
            errorView.setText(msg);
            if (retry) {
                ImageView errorIcon = errorPageView.findViewById(R.id.network_nosigin);
                // Retry hides the page and runs refreshData, which shows it again if the device is
                // still offline.
                errorIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.setVisibilityIfChanged(errorPageView, View.GONE);
                        refreshData();
                    }
                });
            }
        }
        ViewUtils.setVisibilityIfChanged(errorPageView, View.VISIBLE);
    }


    @Override
    protected void onOrientationChanged(int newOrientation) {
        // After the base handling, the list's top margin is set to m22 in every orientation, and
        // only the constraints below depend on landscape or not.
        super.onOrientationChanged(newOrientation);
        ((ViewGroup.MarginLayoutParams) rvSub.getLayoutParams()).topMargin = ResUtil
                .getDimenPixelSize(R.dimen.m22);
        boolean isLandscape = (newOrientation == Configuration.ORIENTATION_LANDSCAPE);
        adjustConstraints(isLandscape);
    }

    /**
     * Copies the root's current constraints, changes only the guideline percent and the list's
     * percent width, and applies them back: landscape uses 0.25 and 0.80, any other orientation
     * 0.11 and 0.91.
     */
    private void adjustConstraints(boolean isLandscape) {
        if (isLandscape) {
            ConstraintSet set = new ConstraintSet();
            set.clone(mRootLayout);
            set.setGuidelinePercent(mGuideline.getId(), 0.25f);
            set.constrainPercentWidth(rvSub.getId(), 0.80f);
            set.applyTo(mRootLayout);
        } else {
            ConstraintSet set = new ConstraintSet();
            set.clone(mRootLayout);
            set.setGuidelinePercent(mGuideline.getId(), 0.11f);
            set.constrainPercentWidth(rvSub.getId(), 0.91f);
            set.applyTo(mRootLayout);
        }
    }

    @Override
    public void showLoading() {
        ViewUtils.setVisibilityIfChanged(mLoading, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ViewUtils.setVisibilityIfChanged(mLoading, View.GONE);
    }

    @Override
    public void showNoActivity() {

    }

    @Override
    public void initViews() {/*do nothing*/}

    @Override
    public void showActivities(List<Activity> data) {

        // Shows the content group, hides secondView and any inflated error page, then hands the
        // list to the adapter.
        ViewUtils.setVisibilityIfChanged(secondView, View.GONE);
        ViewUtils.setVisibilityIfChanged(firstView, View.VISIBLE);
        if (errorPageView != null) {
            ViewUtils.setVisibilityIfChanged(errorPageView, View.GONE);
        }

        adapter.setDataList(data);
    }

    @Override
    public void showError(String msg, boolean retry) {
        showErrorPage(msg, retry);
    }

    @Override
    public void resetView() {

    }

    public void refreshData() {

        // Offline, the error page replaces the load and the presenter is not called.
        if (checkNetwork()) {
            showErrorPage(ResUtil.getString3(R.string.network_error_and_retry), true);
            return;
        }
        if (presenter != null) {
            ((ActivityPresenter) presenter).refresh();
        }
    }

    @Override
    public void changeViewLayoutForStatusBar(View view) {
    }

    /**
     * Static so it holds no implicit reference to the activity; only the weak reference below
     * reaches it.
     */
    public static class NetworkStateListener implements NetworkMonitor2.NetworkListener {

        private WeakReference activityRef;

        public NetworkStateListener(ActivitiesActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void onNetworkChanged(boolean b) {
            Log.i("activityFragment", "Network state changed, param [hasNetwork] value is : " + b);
            // A lost connection is only logged; only regaining the network triggers a refresh.
            if (!b) {
                return;
            }
            ActivitiesActivity activity = (ActivitiesActivity) activityRef.get();
            // Nothing happens if the activity is gone or has no presenter; this path calls the
            // presenter directly, skipping refreshData's network check.
            if (activity != null && activity.presenter != null) {
                ((ActivityPresenter) activity.presenter).refresh();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initFromBundle so the monitor stops calling back into
        // this screen.
        NetworkMonitor2.getInstance().removeListener(networkListener);
    }

    @Override
    public String getPageId() {
        return "160003";
    }

}
