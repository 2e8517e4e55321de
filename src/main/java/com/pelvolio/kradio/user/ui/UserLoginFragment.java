/*
 * Drives the user screen through four view states: a flavor-supplied custom login view, the normal
 * login view hosting an unlogged-in child fragment, the logged-in card with avatar, name and VIP
 * details, and a scanned-user layout that the shown code only hides or leaves. initLoginView picks
 * the state when the fragment becomes visible. UserLoginPresenter performs the work and reports
 * back through the UserLoginView callbacks, which switch the visible groups. The children are
 * hidden when user info arrives and shown again on logout or on back. showAccordingToScreen
 * rebuilds the root ConstraintLayout for landscape or portrait by moving three guidelines and
 * re-anchoring the content and QR containers.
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
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.ViewProvider;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.dialog.DialogEvents;
import com.pelvolio.kradio.lib.dialog.Dialogs;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.pay.PayManager;
import com.pelvolio.kradio.pay.listener.VipPayListener;
import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.kradio.user.ui.layout.CompactUserLayout;
import com.pelvolio.kradio.user.ui.layout.WideUserLayout;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.ButtonClickReportEvent;

import java.util.ArrayList;

public class UserLoginFragment extends BaseFragment implements UserLoginView {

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

    @BindView(R.id.fl_container_unlogin)
    FrameLayout mContentUnLoginFrameLayou;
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

    @BindView(R.id.scanned_user_layout)
    View mQrScannedLayout;
    @BindView(R.id.scanned_user_avatar)
    ImageView mScannedUserAvatar;
    @BindView(R.id.scanned_user_name)
    TextView mScannedUserName;

    /**
     * Children whose visibility is toggled as a group by hideChildFragments and
     * showChildFragments. initView adds an UnLoginFragment at index 0 and loads that same instance
     * into fl_container_unlogin.
     */
    private ArrayList<BaseFragment> childFragments = new ArrayList<>();

    /**
     * Built by the interceptor on the first initLoginView that takes the custom branch, then
     * reused on later calls, so createView runs at most once per fragment instance.
     */
    private View customerView;
    /**
     * Flavor-specific provider loaded by class name in onCreate. initLoginView checks it for null,
     * and test(activity) decides whether its custom view replaces the normal login view.
     */
    private ViewProvider loginInterceptor;

    @Override
    protected IPresenter createPresenter() {
        // mPresenter is cast to UserLoginPresenter throughout this class, so createLoginPresenter
        // is declared to return that type. An override must keep it.
        return createLoginPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate, which runs before the view is built, so the interceptor exists
        // before initView or onSupportVisible calls initLoginView.
        loginInterceptor = (ViewProvider) FlavorImplLoader.newImpl("LoginIntercepterImpl");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_login;
    }

    protected UserLoginPresenter createLoginPresenter() {
        return new UserLoginPresenter(this);
    }

    @Override
    public void initView(View view) {
        // If initView ran again on the same instance, a second child would be appended. Only index
        // 0 is loaded into the container.
        childFragments.add(new UnLoginFragment());
        loadRootFragment(R.id.fl_container_unlogin, childFragments.get(0));
        initLoginView();
    }

    private void initLoginView() {
        Log.i("UserLoginFragment", "initLoginView start");
        // If the fragment is not yet support-visible, nothing is decided here. onSupportVisible
        // calls initLoginView again once it is, so the state is chosen at that point.
        if (!isSupportVisible()) {
            return;
        }

        FragmentActivity activity = getActivity();

        // The checks run in priority order. An interceptor that accepts the activity wins, then a
        // bound user, and the normal login view is the fallback.
        if (loginInterceptor != null && loginInterceptor.test(activity)) {
            if (customerView == null) {
                customerView = loginInterceptor.createView(activity, mCustomerViewLayout);
                // The view is added only when the container is empty, so a child already present
                // is not duplicated.
                if (mCustomerViewLayout.getChildCount() == 0) {
                    mCustomerViewLayout.addView(customerView);
                }
            }
            ViewUtils.setVisibilityIfChanged(customerView, View.VISIBLE);
            showCustomerLoginView();
        } else if (UserManager.getInstance().isUserBound()) {
            // For a bound user no group is switched here. The presenter is asked for the cached
            // user first and then to reload, and the logged-in state appears when it calls
            // showUserInfo.
            Log.i("UserLoginFragment", "initLoginView isUserBound");
            ((UserLoginPresenter) mPresenter).showCachedUser();
            ((UserLoginPresenter) mPresenter).loadUserInfo();
        } else {
            showNormalLoginView();
        }

    }

    /**
     * Custom state: only the interceptor's container is visible, and the login, success and
     * scanned views are hidden.
     */
    private void showCustomerLoginView() {
        Log.i("UserLoginFragment", "showCustomerLoginView start");
        ViewUtils.setVisibilityIfChanged(mCustomerViewLayout, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mLoginView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mLoginSuccessView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mQrScannedLayout, View.GONE);
    }

    /**
     * Normal state: only the login group is visible. The custom container, the success group and
     * the scanned layout are hidden.
     */
    private void showNormalLoginView() {
        Log.i("UserLoginFragment", "showNormalLoginView start");
        ViewUtils.setVisibilityIfChanged(mCustomerViewLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(mLoginView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mLoginSuccessView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mQrScannedLayout, View.GONE);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // isVisible is checked on top of support visibility, so a support-visible fragment whose
        // view is hidden or detached does not rebuild its state.
        boolean fragmentVisible = isVisible();
        Log.i("UserLoginFragment", "onSupportVisible start = " + fragmentVisible);
        if (!fragmentVisible) {
            return;
        }

        // For the special user type the current state is left as it is. onDestroy and
        // onBackViewClick reset the type to -1, which lets later visibility events run
        // initLoginView again.
        if (UserManager.getInstance().isSpecialType()) {
            return;
        }

        initLoginView();
    }

    /**
     * 关闭登录界面
     */
    @Override
    public void onDestroy() {
        // A user who never bound triggers notifyUserInfoChanged on close. The user type is reset
        // to -1 in every case.
        super.onDestroy();
        if (!UserManager.getInstance().isUserBound()) {
            UserManager.getInstance().notifyUserInfoChanged();
        }
        UserManager.getInstance().setUserType(-1);
    }

    /**
     * 退出登录
     */
    @OnClick({R.id.btn_logout})
    public void onViewClick(View view) {
        // A second click on the same view id within the fast-double-click window is dropped before
        // the dialog or the report runs.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        showLogoutDialog();

        // Report event "01" is added even when there is no network and showLogoutDialog only
        // showed a toast.
        ButtonClickReportEvent event = new ButtonClickReportEvent("01");
        ReportHelper.getInstance().addEvent(event);
    }

    /**
     * 返回
     */
    @OnClick({R.id.scanned_btn_back})
    public void onBackViewClick(View view) {
        // Leaving the scanned layout resets the user type, returns to the normal view and sends
        // onSupportVisible to the children, undoing the hide done in showUserInfo.
        UserManager.getInstance().setUserType(-1);
        showNormalLoginView();
        showChildFragments();
    }

    /**
     * 购买vip or vip续费
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.to_next})
    public void toBuyVip(View view) {
        // A repeated tap is dropped here, so no second payment flow or listener is started.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // 购买vip or vip续费
        PayManager.getInstance().pay(100, null)
                .addPayListener(null, new VipPayListener() {

                    // After a VIP payment the user info is reloaded so the card can switch through
                    // showUserInfo. The null check covers a callback that arrives after the
                    // presenter is gone.
                    @Override
                    public void onVipPaid(PayResult result, PlayItem item, Long id) {
                        if (mPresenter != null) {
                            ((UserLoginPresenter) mPresenter).loadUserInfo();
                        }
                    }

                });

        // The report code is chosen by the button's current text, which showNoVipState and
        // showVipState set. user_buy_vip gives "07", user_vip_renew gives "02", and any other text
        // reports nothing.
        if (view instanceof TextView) {
            String clickText = ((TextView) view).getText().toString();
            if (ResUtil.getString(R.string.user_buy_vip).equals(clickText)) {
                ButtonClickReportEvent event = new ButtonClickReportEvent("07");
                ReportHelper.getInstance().addEvent(event);
            } else if (ResUtil.getString(R.string.user_vip_renew).equals(clickText)) {
                ButtonClickReportEvent event = new ButtonClickReportEvent("02");
                ReportHelper.getInstance().addEvent(event);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.user_my_order})
    public void toMyOrder(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // Starts the order screen through the component session, passing the hosting activity as
        // "context".
        ComponentSession.builder("MyOrderComponent").setTag("startActivity").putParam("context", getActivity()).build().clearCallback();
    }

    /**
     * 显示退出登录的dialog
     */
    private void showLogoutDialog() {
        // Offline, only the no-network toast is shown and no dialog opens.
        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
            ToastUtil.showToastRes(getContext(), R.string.no_net_work_str);
        } else {
            // Confirming runs the presenter's checkLogin and then dismisses the dialog. The
            // outcome comes back through showLogoutSuccess or showLogoutFailed.
            new Dialogs.Builder()
                    .setType(4)
                    .setGravity(Gravity.CENTER)
                    .setTitle(ResUtil.getString(R.string.user_logout))
                    .setMessage(ResUtil.getString(R.string.user_logout_str))
                    .setDefineListener((DialogEvents.ConfirmListener<DialogFragment>) fragment -> {
                        ((UserLoginPresenter) mPresenter).checkLogin();
                        fragment.dismiss();
                    })
                    .create()
                    .show(getFragmentManager(), "clear_history");
        }
    }

    /**
     * 登录成功，显示个人信息
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Order on success: the old-user tip, then avatar and nickname, then the children are
        // hidden, then only the success group is shown, then the VIP card is filled.
        Log.i("UserLoginFragment", "loginSuccess start");

        // 显示通知
        showOldUserTips(userInfo);

        // The placeholder drawable is shown until the avatar URL loads.
        ImageLoader.getInstance().loadFitCenterImageWithPlaceholder(getContext(), userInfo.getAvatar(),
                mUserAvatar, ResUtil.getDrawable(R.drawable.user_no_avatar));
        mUserName.setText(userInfo.getNickName());

        // Child fragments get onSupportInvisible here. showLogoutSuccess and onBackViewClick forward
        // onSupportVisible to undo it.
        hideChildFragments();

        // Only the success group stays visible. The login group, the custom container and the
        // scanned layout are hidden.
        ViewUtils.setVisibilityIfChanged(mLoginView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mLoginSuccessView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mCustomerViewLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(mQrScannedLayout, View.GONE);

        // Only a VIP value of exactly 0 shows the non-VIP card. Any other value, negative
        // included, shows the VIP card.
        if (userInfo.getVip() == 0) {
            showNoVipState(userInfo);
        } else {
            showVipState(userInfo);
        }
    }

    /**
     * 老用户的提示
     */
    public void showOldUserTips(UserInfo userInfo) {
        // A null userInfo is tolerated here. The tip toast appears only when getOldUser() is
        // exactly 1.
        if (null != userInfo && userInfo.getOldUser() == 1) {
            ToastUtil.showText(getActivity(), userInfo.getTips());
        }
    }

    /**
     * 显示非vip状态
     */
    private void showNoVipState(UserInfo userInfo) {
        mVipTitle.setText(R.string.user_no_vip_title);
        mVipSubTitle.setText(R.string.user_no_vip_subtitle);
        mVipView.setBackgroundResource(R.drawable.user_no_vip_bg);
        // This text is what toBuyVip compares against to report event "07".
        mToNext.setText(R.string.user_buy_vip);
        mToNext.setTextColor(ResUtil.getColor(R.color.colorWhite));
        mToNext.setBackgroundResource(R.drawable.user_no_vip_to_buy_bt);
        mUserNameHeader.setImageResource(R.drawable.user_name_header_normal);
        mTitleHeader.setImageResource(R.drawable.user_no_vip_header);
    }

    /**
     * 显示vip状态
     */
    private void showVipState(UserInfo userInfo) {
        mVipTitle.setText(R.string.user_vip_title);
        // Portrait and landscape use different format strings, and both take VIP time then
        // remaining days as the two arguments.
        if (DisplayUtil.isPortrait()) {
            mVipSubTitle.setText(String.format(getString(R.string.user_vip_subtitle2), userInfo.getVipTime(), userInfo.getVipRemainDays()));
        } else {
            mVipSubTitle.setText(String.format(getString(R.string.user_vip_subtitle), userInfo.getVipTime(), userInfo.getVipRemainDays()));
        }
        mVipView.setBackgroundResource(R.drawable.user_vip_bg);
        // This text is what toBuyVip compares against to report event "02".
        mToNext.setText(R.string.user_vip_renew);
        mToNext.setTextColor(ResUtil.getColor(R.color.user_go_to_vip_color));
        mToNext.setBackgroundResource(R.drawable.user_vip_to_buy_bt);
        mUserNameHeader.setImageResource(R.drawable.user_name_header_vip);
        mTitleHeader.setImageResource(R.drawable.user_vip_header);
    }

    /**
     * 隐藏子页面
     */
    private void hideChildFragments() {
        // Only the support-invisible callback is forwarded. The children's views and containers
        // are not changed here.
        for (BaseFragment fragment : childFragments) {
            fragment.onSupportInvisible();
        }
    }

    /**
     * 展示子页面
     */
    private void showChildFragments() {
        for (BaseFragment fragment : childFragments) {
            fragment.onSupportVisible();
        }
    }

    /**
     * Shown when loading the user fails. The current view state is left unchanged.
     */
    @Override
    public void showLoadError() {
        ToastUtil.showToastRes(getContext(), R.string.user_login_failed);
    }

    /**
     * 退出登录回调
     */
    @Override
    public void showLogoutSuccess() {
        Log.i("UserLoginFragment", "logoutSuccess start");
        // After logout the normal view returns and the children receive onSupportVisible, undoing
        // the hide from showUserInfo.
        showNormalLoginView();
        showChildFragments();
    }

    /**
     * 退出登录失败回调
     */
    @Override
    public void showLogoutFailed() {
        ToastUtil.showToastRes(getContext(), R.string.user_logout_failed);
    }

    /**
     * An empty body skips the base class's status-bar adjustment for this screen.
     */
    @Override
    protected void changeViewLayoutForStatusBar(View view) {
    }

    /**
     * An empty body skips the base class's root padding for this screen.
     */
    @Override
    protected void addFragmentRootViewPadding(View view) {
    }

    @Override
    protected void showAccordingToScreen(int orientation) {
        // Only ORIENTATION_LANDSCAPE uses the landscape layout. Portrait, square and undefined all
        // use the portrait layout.
        super.showAccordingToScreen(orientation);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
        } else {
            applyPortraitLayout();
        }
    }

    /**
     * 横屏布局
     */
    private void applyLandscapeLayout() {
        // Margins are edited before clone(mRootLayout) because the clone copies each child's
        // current layout params, margins included, and applyTo writes them back.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) mContentFrameLayout.getLayoutParams();
        marginLayoutParams.topMargin = 0;
        marginLayoutParams.leftMargin = 0;

        ViewGroup.MarginLayoutParams mQrContentLayoutParams =
                (ViewGroup.MarginLayoutParams) mContentQrFrameLayou.getLayoutParams();
        mQrContentLayoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y41);
        mQrContentLayoutParams.rightMargin = 0;

        CompactUserLayout.applyLayout(mUserInfoRootView);

        ViewGroup.MarginLayoutParams myOrderLayoutParams = (ViewGroup.MarginLayoutParams) mMyOrder.getLayoutParams();
        myOrderLayoutParams.rightMargin = ResUtil.getDimenPixelSize(R.dimen.right_btn_land_padding);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);

        // The land guideline is vertical and the port guideline horizontal. On a 1920x720 screen,
        // the split falls at about 644 px from the left and the content top at about 58 px.
        constraintSet.setGuidelinePercent(mLandGuideLine.getId(), 0.3353f);
        constraintSet.setGuidelinePercent(mPortGuideLine.getId(), 0.081f);
        constraintSet.setGuidelinePercent(mScannedGuideLine.getId(), 0.1072f);

        // Content goes right of the land guideline and the QR container left of it. Both span from
        // the port guideline down to the parent bottom.
        applyContentLandConstraints(constraintSet);
        applyQrLandConstraints(constraintSet);

        constraintSet.applyTo(mRootLayout);
    }

    /**
     * Only TOP, BOTTOM, LEFT and RIGHT of the content container are set, and each connect replaces
     * the earlier anchor on that side.
     */
    private void applyContentLandConstraints(ConstraintSet constraintSet) {
        constraintSet.connect(mContentFrameLayout.getId(),
                ConstraintSet.TOP,
                mPortGuideLine.getId(),
                ConstraintSet.BOTTOM);
        constraintSet.connect(mContentFrameLayout.getId(),
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);

        constraintSet.connect(mContentFrameLayout.getId(),
                ConstraintSet.LEFT,
                mLandGuideLine.getId(),
                ConstraintSet.RIGHT);
        constraintSet.connect(mContentFrameLayout.getId(),
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT);
    }

    /**
     * RIGHT, TOP and BOTTOM are set for the QR container. Its LEFT keeps whatever the cloned
     * layout already has.
     */
    private void applyQrLandConstraints(ConstraintSet constraintSet) {
        constraintSet.connect(mContentQrFrameLayou.getId(),
                ConstraintSet.RIGHT,
                mLandGuideLine.getId(),
                ConstraintSet.LEFT);

        constraintSet.connect(mContentQrFrameLayou.getId(),
                ConstraintSet.TOP,
                mPortGuideLine.getId(),
                ConstraintSet.BOTTOM);
        constraintSet.connect(mContentQrFrameLayou.getId(),
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);

    }

    /**
     * 竖屏布局
     */
    private void applyPortraitLayout() {
        // In portrait the content gets a top margin from a dimension, while landscape resets that
        // margin to 0. Both are edited before the clone for the same reason.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) mContentFrameLayout.getLayoutParams();
        marginLayoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.user_login_tab_layout_margin);

        ViewGroup.MarginLayoutParams mQrContentLayoutParams =
                (ViewGroup.MarginLayoutParams) mContentQrFrameLayou.getLayoutParams();
        mQrContentLayoutParams.topMargin = 0;

        WideUserLayout.applyLayout(mUserInfoRootView);

        ViewGroup.MarginLayoutParams myOrderLayoutParams = (ViewGroup.MarginLayoutParams) mMyOrder.getLayoutParams();
        myOrderLayoutParams.rightMargin = ResUtil.getDimenPixelSize(R.dimen.right_btn_port_padding);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);

        // The port guideline moves to mid-height, so content sits above it and the QR container
        // below it. On a 1280 px tall screen the split falls at 640 px. The land guideline percent
        // is left at its current value.
        constraintSet.setGuidelinePercent(mPortGuideLine.getId(), 0.5f);
        constraintSet.setGuidelinePercent(mScannedGuideLine.getId(), 0.0645f);

        applyContentPortConstraints(constraintSet);
        applyQrPortConstraints(constraintSet);

        constraintSet.applyTo(mRootLayout);
    }

    /**
     * TOP, BOTTOM and LEFT are re-anchored here. RIGHT keeps the anchor from the cloned layout.
     */
    private void applyContentPortConstraints(ConstraintSet constraintSet) {
        constraintSet.connect(mContentFrameLayout.getId(),
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);
        constraintSet.connect(mContentFrameLayout.getId(),
                ConstraintSet.BOTTOM,
                mPortGuideLine.getId(),
                ConstraintSet.TOP);

        constraintSet.connect(mContentFrameLayout.getId(),
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT);

    }

    /**
     * RIGHT, TOP and LEFT are set for the QR container. BOTTOM keeps the anchor from the cloned
     * layout.
     */
    private void applyQrPortConstraints(ConstraintSet constraintSet) {
        constraintSet.connect(mContentQrFrameLayou.getId(),
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT);

        constraintSet.connect(mContentQrFrameLayou.getId(),
                ConstraintSet.TOP,
                mPortGuideLine.getId(),
                ConstraintSet.BOTTOM);
        constraintSet.connect(mContentQrFrameLayou.getId(),
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT);
    }

    @Override
    public String getPageId() {
        // Fixed page id returned to the reporting base, which isReportFragment enables for this
        // fragment.
        return "122113";
    }

    @Override
    public boolean isReportFragment() {
        return true;
    }
}
