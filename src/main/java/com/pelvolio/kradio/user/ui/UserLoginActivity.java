/*
 * Runs the user login screen. initFromBundle loads two login fragments into two containers, then
 * initLoginView picks what to show: a flavor-supplied custom view, the bound user through the
 * presenter, or the normal login panels. onResume makes that choice again. Each of the three panel
 * switchers shows one panel group and hides the rest, and orientation changes rebuild the
 * ConstraintSet that places the two fragment containers. The presenter, a UserLoginPresenter made
 * through createPresenter, reaches back through the UserLoginView methods. showUserInfo ends the
 * screen with toasts and finish. The button handlers drop repeat taps by view id before opening
 * the logout dialog, the VIP payment or the order component.
 */
package com.pelvolio.kradio.user.ui;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.ViewProvider;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.dialog.DialogEvents;
import com.pelvolio.kradio.lib.dialog.Dialogs;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.pay.PayManager;
import com.pelvolio.kradio.pay.listener.VipPayListener;
import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.ButtonClickReportEvent;

import java.util.ArrayList;

/**
 * Title:UserLoginActivity.java
 * <p>
 * Description:用户登录页面
 */
public class UserLoginActivity extends BaseSkinAppCompatActivity implements UserLoginView {

    @BindView(R.id.back_view)
    ImageView mBackView;

    //登录成功
    @BindView(R.id.login_view)
    Group mLoginView;
    @BindView(R.id.login_success_view)
    Group mLoginSuccessView;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.btn_logout)
    View mLogoutButton;

    @BindView(R.id.user_login_main_layout)
    ConstraintLayout mRootLayout;

    @BindView(R.id.fl_container)
    FrameLayout mContentFrameLayout;

    @BindView(R.id.fl_container_qr)
    FrameLayout mContentQrFrameLayou;

    @BindView(R.id.user_login_customer_view_layout)
    ViewGroup mCustomerViewLayout;

    @BindView(R.id.land_guideline)
    Guideline mLandGuideLine;
    @BindView(R.id.port_guideline)
    Guideline mPortGuideLine;

    @BindView(R.id.scanned_port_guideline)
    Guideline mScannedGuideLine;

    @BindView(R.id.vip_view)
    View mVipView;
    @BindView(R.id.user_my_order)
    ImageView mMyOrder;
    @BindView(R.id.vip_title)
    TextView mVipTitle;
    @BindView(R.id.vip_subtitle)
    TextView mVipSubTitle;
    @BindView(R.id.to_next)
    TextView mToNext;

    @BindView(R.id.user_info_root_layout)
    ConstraintLayout mUserInfoRootView;
    @BindView(R.id.title_header)
    ImageView mTitleHeader;
    @BindView(R.id.user_name_header)
    ImageView mUserNameHeader;

    //扫码登录UI
    @BindView(R.id.scanned_user_layout)
    View mQrScannedLayout;
    @BindView(R.id.scanned_user_avatar)
    ImageView mScannedUserAvatar;
    @BindView(R.id.scanned_user_name)
    TextView mScannedUserName;

    /**
     * Holds the two fragments in load order: index 0 goes into fl_container and index 1 into
     * fl_container_qr. notifyFragmentsVisible walks the whole list.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * Optional flavor hook. When it exists and its test passes, the view it creates replaces the
     * normal login panels.
     */
    private ViewProvider loginInterceptor;

    /**
     * Created once by the interceptor and reused on later initLoginView calls, so repeated
     * onResume passes do not rebuild it.
     */
    private View customerView;

    @Override
    protected IPresenter createPresenter() {
        // The presenter is cast to UserLoginPresenter throughout this class. Subclasses swap it
        // through createLoginPresenter, whose return type keeps those casts valid.
        return createLoginPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up by implementation name. initLoginView null-checks it, so a missing
        // implementation falls through to the bound-user or normal branches.
        loginInterceptor = FlavorImplLoader.newImpl("LoginIntercepterImpl");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // Order matters, because the two loads below and notifyFragmentsVisible index into this
        // list.
        fragments.add(new LoginFragment());
        fragments.add(new AccountLoginFragment());
        loadRootFragment(R.id.fl_container, fragments.get(0), false, false);
        loadRootFragment(R.id.fl_container_qr, fragments.get(1), false, false);
        // Makes the first panel choice. onResume repeats it unless the user type is special.
        initLoginView();
    }


    @Override
    public void showLogoutSuccess() {

    }

    @Override
    public void showLogoutFailed() {

    }

    /**
     * 创建登录Presenter对象
     */
    protected UserLoginPresenter createLoginPresenter() {
        return new UserLoginPresenter(this);
    }

    /**
     * 初始登录页面
     */
    private void initLoginView() {
        Log.i("UserLoginActivity", "initLoginView start");
        // Constraints are applied here as well as in onOrientationChanged, so the layout also
        // matches the orientation the screen starts in.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeConstraints();
        } else {
            setPortraitConstraints();
        }
        // Branch priority: a passing interceptor wins over a bound user, and the normal login
        // panels are the fallback.
        if (loginInterceptor != null && loginInterceptor.test(this)) {
            if (customerView == null) {
                customerView = loginInterceptor.createView(this, mCustomerViewLayout);
                // The child-count check keeps the custom view from being added when the container
                // already holds a child.
                if (mCustomerViewLayout.getChildCount() == 0) {
                    mCustomerViewLayout.addView(customerView);
                }
            }
            // customerView may have been hidden before, so it is made visible again each time this
            // branch runs.
            ViewUtils.setVisibilityIfChanged(customerView, View.VISIBLE);
            showCustomerLoginView();
        } else if (UserManager.getInstance().isUserBound()) {
            // For a bound user this method switches no panel itself. It asks the presenter to show
            // the cached user and then to load user info.
            Log.i("UserLoginActivity", "initLoginView isUserBound");
            ((UserLoginPresenter) presenter).showCachedUser();
            ((UserLoginPresenter) presenter).loadUserInfo();
        } else {
            showNormalLoginView();
        }
    }

    /**
     * This method, showNormalLoginView and showScannedUser each make exactly one of four panels
     * visible and hide the other three, which keeps the panels mutually exclusive.
     */
    private void showCustomerLoginView() {
        Log.i("UserLoginActivity", "showCustomerLoginView start");
        ViewUtils.setVisibilityIfChanged(mCustomerViewLayout, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mLoginView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mLoginSuccessView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mQrScannedLayout, View.GONE);
    }

    private void showNormalLoginView() {
        Log.i("UserLoginActivity", "showNormalLoginView start");
        ViewUtils.setVisibilityIfChanged(mLoginView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mCustomerViewLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(mLoginSuccessView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mQrScannedLayout, View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the panel choice on every return to the screen, so changes in binding or in the
        // interceptor's test are picked up. It is skipped while the user type is special.
        if (!UserManager.getInstance().isSpecialType()) {
            initLoginView();
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are told about a user-info change on exit only when no user is bound.
        if (!UserManager.getInstance().isUserBound()) {
            UserManager.getInstance().notifyUserInfoChanged();
        }
        // Resets the user type to -1, the same value onBackViewClick writes, so a special type
        // does not outlive this screen.
        UserManager.getInstance().setUserType(-1);
        super.onDestroy();
    }


    @Override
    protected void onOrientationChanged(int orientation) {
        // Re-places the containers for the new orientation, using the same pair of methods as
        // initLoginView.
        super.onOrientationChanged(orientation);
        //根据配置配置横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeConstraints();
        } else {
            setPortraitConstraints();
        }
    }

    private void setLandscapeConstraints() {

        // 设置margin值
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) mContentFrameLayout.getLayoutParams();
        // Margins are edited in place before the clone below. ConstraintSet.clone copies each
        // child's current layout params, margins included, and applyTo writes them back.
        contentParams.topMargin = 0;
        contentParams.leftMargin = 0;

        ViewGroup.MarginLayoutParams scannedParams = (ViewGroup.MarginLayoutParams) mContentQrFrameLayou.getLayoutParams();
        // In landscape the QR container gets a top margin from dimension y41 and loses its right
        // margin.
        scannedParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y41);
        scannedParams.rightMargin = 0;

        // 设置约束
        ConstraintSet constraintSet = new ConstraintSet();
        // Connections and guideline positions not set below keep the values cloned from the
        // current layout.
        constraintSet.clone(mRootLayout);
        // 设置guide Line位置
        constraintSet.setGuidelinePercent(mLandGuideLine.getId(), 0.3353f);
        // Percents are fractions of the parent. On a 1000px-wide layout land_guideline sits at
        // 335px, so the QR container takes the left 335px and the content container the rest. On a
        // 600px-tall layout port_guideline sits near 49px.
        constraintSet.setGuidelinePercent(mPortGuideLine.getId(), 0.0810f);
        constraintSet.setGuidelinePercent(mScannedGuideLine.getId(), 0.1072f);
        // 设置约束
        applyLandContentConstraints(constraintSet);
        applyLandQrConstraints(constraintSet);
        // Nothing moves on screen until applyTo pushes the set back onto the root layout.
        constraintSet.applyTo(mRootLayout);
    }

    /**
     * Landscape content area: below port_guideline, right of land_guideline, stretched to the
     * parent's bottom and right edges.
     */
    private void applyLandContentConstraints(ConstraintSet constraintSet) {
        // 上边以port_guideline为基准
        constraintSet.connect(mContentFrameLayout.getId(), ConstraintSet.TOP,
            mPortGuideLine.getId(), ConstraintSet.BOTTOM);
        // 底边与ConstraintLayout平齐
        constraintSet.connect(mContentFrameLayout.getId(), ConstraintSet.BOTTOM,
            ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
        // 左边与land_guideline对齐
        constraintSet.connect(mContentFrameLayout.getId(), ConstraintSet.LEFT,
            mLandGuideLine.getId(), ConstraintSet.RIGHT);
        // 右边与ConstraintLayout平齐
        constraintSet.connect(mContentFrameLayout.getId(), ConstraintSet.RIGHT,
            ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.RIGHT);
    }

    /**
     * Landscape QR area: left of land_guideline, below port_guideline, and down to the parent's
     * bottom. Its left connection stays as cloned.
     */
    private void applyLandQrConstraints(ConstraintSet constraintSet) {
        // 右边以land_guideline为基准
        constraintSet.connect(mContentQrFrameLayou.getId(), ConstraintSet.RIGHT,
            mLandGuideLine.getId(), ConstraintSet.LEFT);
        // 上边以port_guideline为基准
        constraintSet.connect(mContentQrFrameLayou.getId(), ConstraintSet.TOP,
            mPortGuideLine.getId(), ConstraintSet.BOTTOM);
        // 底边与ConstraintLayout平齐
        constraintSet.connect(mContentQrFrameLayou.getId(), ConstraintSet.BOTTOM,
            ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
    }

    /**
     * Portrait stacks the containers around port_guideline at 48%. On a 1920px-tall layout the
     * content container fills the top 921.6px and the QR container starts there. land_guideline
     * keeps whatever percent it already had.
     */
    private void setPortraitConstraints() {

        // 设置margin值
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) mContentFrameLayout.getLayoutParams();
        // Portrait restores the content container's tab margin and clears the QR container's top
        // margin, the mirror of the landscape margins.
        contentParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.user_login_tab_layout_margin);

        ViewGroup.MarginLayoutParams scannedParams = (ViewGroup.MarginLayoutParams) mContentQrFrameLayou.getLayoutParams();
        scannedParams.topMargin = 0;

        // 设置约束
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);
        // 设置guide Line位置
        constraintSet.setGuidelinePercent(mPortGuideLine.getId(), 0.48f);
        constraintSet.setGuidelinePercent(mScannedGuideLine.getId(), 0.0645f);
        applyPortContentConstraints(constraintSet);
        applyPortQrConstraints(constraintSet);
        constraintSet.applyTo(mRootLayout);
    }


    /**
     * Content area runs from the parent's top down to port_guideline. Its right connection is not
     * set here and keeps the cloned value.
     */
    private void applyPortContentConstraints(ConstraintSet constraintSet) {
        // 上边与ConstraintLayout平齐
        constraintSet.connect(mContentFrameLayout.getId(), ConstraintSet.TOP,
            ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
        // 底边以port_guideline为基准
        constraintSet.connect(mContentFrameLayout.getId(), ConstraintSet.BOTTOM,
            mPortGuideLine.getId(), ConstraintSet.TOP);
        // 左边与ConstraintLayout平齐
        constraintSet.connect(mContentFrameLayout.getId(), ConstraintSet.LEFT,
            ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.LEFT);
    }

    /**
     * QR area sits below port_guideline across the parent's full width. Its bottom connection
     * keeps the cloned value.
     */
    private void applyPortQrConstraints(ConstraintSet constraintSet) {
        // 右边与ConstraintLayout平齐
        constraintSet.connect(mContentQrFrameLayou.getId(), ConstraintSet.RIGHT,
            ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.RIGHT);
        // 上边以port_guideline为基准
        constraintSet.connect(mContentQrFrameLayou.getId(), ConstraintSet.TOP,
            mPortGuideLine.getId(), ConstraintSet.BOTTOM);
        // 左边与ConstraintLayout平齐
        constraintSet.connect(mContentQrFrameLayou.getId(), ConstraintSet.LEFT,
            ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.LEFT);
    }

    @Override
    public String getPageId() {
        return "122113";
    }

    @OnClick(R.id.back_view)
    public void onViewClick() {
        finish();
    }

    @OnClick(R.id.btn_logout)
    public void onViewClick(View view) {
        // Repeat taps on the same view id are dropped before any dialog or report.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        showLogoutDialog();
        // The click is reported even when showLogoutDialog returned early for lack of network.
        ButtonClickReportEvent event = new ButtonClickReportEvent("01");
        ReportHelper.getInstance().addEvent(event);
    }

    /**
     * 点击扫码登录页返回按钮，回到上一页
     */
    @OnClick(R.id.scanned_btn_back)
    public void onBackViewClick(View view) {
        // Leaving the scanned-user panel resets the user type and brings back the normal login
        // panels. It then calls onSupportVisible on each fragment.
        UserManager.getInstance().setUserType(-1);
        showNormalLoginView();
        notifyFragmentsVisible();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.to_next})
    public void toBuyVip(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // Starts a payment and registers a listener that reloads user info once onVipPaid fires.
        PayManager.getInstance().pay(100, null).addPayListener(null, new VipPayListener() {
            @Override
            public void onVipPaid(PayResult result, PlayItem item, Long userId) {
                // The payment callback can come later, so the presenter is null-checked before
                // use.
                if (presenter != null) {
                    ((UserLoginPresenter) presenter).loadUserInfo();
                }
            }
        });
        // The report code is chosen by matching the button's current text against two string
        // resources. Any other text sends no report.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (ResUtil.getString(R.string.user_buy_vip).equals(text)) {
                ButtonClickReportEvent event = new ButtonClickReportEvent("07");
                ReportHelper.getInstance().addEvent(event);
            } else if (ResUtil.getString(R.string.user_vip_renew).equals(text)) {
                ButtonClickReportEvent event = new ButtonClickReportEvent("02");
                ReportHelper.getInstance().addEvent(event);
            }

        }

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.user_my_order)
    public void toMyOrder(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // Builds a MyOrderComponent session tagged startActivity, with this activity as its
        // context parameter, and clears its callback.
        ComponentSession.builder("MyOrderComponent").setTag("startActivity").putParam("context", this).build().clearCallback();
    }

    /**
     * Lets other code refresh user info through the same presenter call the payment listener uses.
     */
    public void reloadUserInfo() {
        ((UserLoginPresenter) presenter).loadUserInfo();
    }

    public void showLoginSuccessToast() {
        ToastUtil.showText(this, ResUtil.getString(R.string.user_login_success));
    }

    /**
     * Public callback for a scanned code. It only passes its arguments on to showScannedUser.
     */
    public void showQrScanned(String headUrl, String wcNickname) {
        showScannedUser(headUrl, wcNickname);
    }

    private void showScannedUser(String headUrl, String wcNickname) {
        // Uses the no-avatar drawable as the placeholder while headUrl loads.
        ImageLoader.getInstance().loadFitCenterImageWithPlaceholder(
            this, headUrl, mScannedUserAvatar, ResUtil.getDrawable(R.drawable.user_no_avatar));
        mScannedUserName.setText(wcNickname);
        ViewUtils.setVisibilityIfChanged(mQrScannedLayout, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mCustomerViewLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(mLoginView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mLoginSuccessView, View.GONE);
    }

    public void cancelQrScan() {
        // Acts only while the scanned-user panel is showing, so it does nothing when another panel
        // is active. The null check covers calls after the views were unbound.
        if (mQrScannedLayout != null && mQrScannedLayout.getVisibility() == View.VISIBLE) {
            showNormalLoginView();
            notifyFragmentsVisible();
        }
    }

    /**
     * 注销弹窗
     */
    private void showLogoutDialog() {
        // Without network no dialog opens, and a toast says why.
        if (!NetworkUtil.isNetworkAvailableShowToast(this, false)) {
            ToastUtil.showToastRes(this, R.string.no_net_work_str);
            return;
        }
        // On confirm the presenter's checkLogin runs before the dialog is dismissed. The dialog is
        // shown under the fragment tag clear_history.
        new Dialogs.Builder()
            .setType(4)
            .setGravity(Gravity.CENTER)
            .setTitle(ResUtil.getString(R.string.user_logout))
            .setMessage(ResUtil.getString(R.string.user_logout_str))
            .setDefineListener((DialogEvents.ConfirmListener<DialogFragment>) dialog -> {
                ((UserLoginPresenter) presenter).checkLogin();
                dialog.dismiss();
            }).create().show(getSupportFragmentManager(), "clear_history");
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        Log.i("UserLoginActivity", "loginSuccess start");
        // The old-user tip and the success toast are both shown before finish, because the
        // activity closes right after.
        showOldUserTips(userInfo);
        showLoginSuccessToast();
        finish();
    }

    public void showOldUserTips(UserInfo userInfo) {
        // The tip appears only when getOldUser() is exactly 1. A null userInfo shows nothing.
        if (userInfo != null && userInfo.getOldUser() == 1) {
            ToastUtil.showText(this, userInfo.getTips());
        }
    }

    private void notifyFragmentsVisible() {
        // Calls onSupportVisible on both login fragments after the normal panels come back.
        for (BaseFragment fragment : fragments) {
            fragment.onSupportVisible();
        }
    }

    @Override
    public void showLoadError() {
        // Reports a failed load with a toast and leaves the current panel as it is.
        ToastUtil.showToastRes(this, R.string.user_login_failed);
    }
}
