/*
 * Builds the settings screen: it inflates one of two layouts depending on the vehicle channel,
 * binds views, sizes each row to the measured height of the check-update row, and routes row
 * clicks through one shared listener that opens dialogs, navigates, starts an upgrade check or
 * clears the image cache. Update state comes from an UpdateChecker created in onCreate, login
 * state from LoginCallbackManager callbacks, and tone changes from an EventBus subscriber, and
 * onDestroy undoes all three registrations. onCreate must run before onCreateView, because
 * onViewCreated reads updateChecker. The login and tone rows are only set up outside the excluded
 * channel, so their fields stay null on it.
 */
package com.pelvolio.auto.home.mine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.home.mine.about.AboutUsFragment;
import com.pelvolio.auto.home.mine.about.QrCodeDialog;
import com.pelvolio.auto.home.mine.login.LoginCallbackManager;
import com.pelvolio.auto.home.mine.login.LoginManager;
import com.pelvolio.auto.home.mine.login.LoginStateListener;
import com.pelvolio.auto.home.mine.login.UserLogInDialog;
import com.pelvolio.auto.home.mine.login.UserLogOutDialog;
import com.pelvolio.auto.home.mine.toneset.ToneSetDialog;
import com.pelvolio.auto.home.mine.toneset.ToneSetManager;
import com.pelvolio.auto.home.mine.upgrade.UpgradeHelper;
import com.pelvolio.auto.util.BitmapUtil;
import com.pelvolio.auto.util.CacheUtil;
import com.pelvolio.auto.util.ColorUtil;
import com.pelvolio.auto.util.NetworkUtil;
import com.pelvolio.auto.util.QrCodeUtil;
import com.pelvolio.auto.util.StringUtil2;
import com.pelvolio.auto.util.SystemInfoUtil;
import com.pelvolio.auto.util.ToastUtil;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.auto.util.UpdateChecker;
import com.pelvolio.auto.util.ViewClickListener;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.model.UpdateData;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.KaolaTask;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.text.DecimalFormat;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements LoginStateListener so that LoginCallbackManager can push login success and user-info
 * changes back into the header views.
 */
public class SettingsFragment extends BaseFragment implements LoginStateListener {
    /**
     * Set by SettingsFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and set back
     * to null by its unbind.
     */
    @BindView(R.id.setting_check_update_layout)
    View setting_check_update_layout;
    /**
     * Measured with unspecified specs in onViewCreated, and its height becomes the height of the
     * other setting rows.
     */
    @BindView(R.id.setting_check_update_linearLayout)
    View setting_check_update_linearLayout;

    @BindView(R.id.setting_check_update_sub_textView)
    TextView setting_check_update_sub_textView;
    @BindView(R.id.setting_clear_cache_sub_textView)
    TextView mClearCacheSubTextView;
    /**
     * Created in onCreate and used in onViewCreated and onDestroy, so it is set only after
     * onCreate has run.
     */
    private UpdateChecker updateChecker;

    //用户昵称
    TextView userNameView;
    //登录按钮
    LinearLayout loginLayout;
    //用户头像
    UniversalView userImageView;
    //登录请求管理
    LoginCallbackManager loginCallbackManager;
    //登录接口调用
    LoginManager loginManager;
    //登出确认框
    UserLogOutDialog logOutDialog;
    //登录请求框
    UserLogInDialog logInDialog;
    //音调按钮
    LinearLayout toneLayout;
    //音调文本框
    TextView toneTitleText;

    /**
     * Recolours the version text and shows the newer version when updateChecker reports an update.
     * The null check skips callbacks that arrive while the bound text view is null.
     */
    private UpdateChecker.UpdateListener updateListener = new UpdateChecker.UpdateListener() {
        @Override
        public void onUpdateAvailable(UpdateData info) {
            if(setting_check_update_sub_textView != null) {
                setting_check_update_sub_textView.setTextColor(ColorUtil.getColor(getHostContext(), R.color.kaola_red));
                setting_check_update_sub_textView.setText(String.format(getHostResources().getString(R.string.lastest_version), info.getUpdateVersion()));
            }
        }
    };

    /**
     * Shared by every clickable row and dispatches on the clicked view's id. An id with no case
     * does nothing.
     */
    private ViewClickListener clickListener = new ViewClickListener(this) {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.setting_user_login_linearLayout:
                    // A non-null user id counts as logged in, so the row opens the logout dialog.
                    // Otherwise it opens the login dialog. A new dialog is created on each click.
                    String id = loginManager.getUserId();
                    //判断当前是否为登陆状态
                    if (id != null) {
                        if (logOutDialog != null) {
                            logOutDialog = null;
                        }
                        logOutDialog = new UserLogOutDialog();
                        // Exceptions from show are caught and only printed, here and in the other
                        // cases, so a failed show leaves the screen as it is.
                        try {
                            logOutDialog.show(getChildFragmentManager(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (logInDialog != null) {
                            logInDialog = null;
                        }
                        logInDialog = new UserLogInDialog();
                        try {
                            logInDialog.show(getChildFragmentManager(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.setting_tone_linearLayout:
                    ToneSetDialog toneSetDialog = new ToneSetDialog();
                    try {
                        toneSetDialog.show(getChildFragmentManager(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.setting_check_update_layout:
                    // Clicking does nothing when there is no network or when the channel is the
                    // excluded one.
                    if (NetworkUtil.isNetworkAvailable(getHostContext(), true) && !"360keji".equals(KlSdkVehicle.getInstance().getChannel())) {
                        UpgradeHelper.checkUpgrade(getActivity(), true);
                    }
                    break;
                case R.id.setting_clear_cache_linearLayout:
                    // Deletes the image cache folder off the main thread, then refreshCacheSize in
                    // onPostExecute shows the size that remains.
                    new KaolaTask() {

                        @Override
                        public Object doInBackground(Object[] params) {
                            CacheUtil.deleteFolder(ImageLoader2.cacheDir);
                            return null;
                        }

                        @Override
                        public void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            refreshCacheSize();
                        }
                    }.execute();
                    break;
                case R.id.setting_download_phone_app_linearLayout:
                    QrCodeDialog aboutUsDialog = new QrCodeDialog();
                    // The QR image here is a bundled drawable scaled to qr_image_size in both
                    // directions. The feedback case generates its QR code instead.
                    int qrImageSize = getResources().getDimensionPixelSize(R.dimen.qr_image_size);
                    Bitmap bitmap = BitmapUtil.drawableToBitmap(getHostResources().getDrawable(R.drawable.about_us_download_app_qr_code_ic), qrImageSize, qrImageSize);
                    aboutUsDialog.setQrBitmap(bitmap);
                    aboutUsDialog.setContent(R.string.download_app_dialog_content_str);
                    try {
                        aboutUsDialog.show(getChildFragmentManager(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.setting_about_us_linearLayout:
                    getNavigator().open(AboutUsFragment.class);
                    break;
                case R.id.setting_feedback_linearLayout:
                    // Builds the feedback QR code in the background. Nine app and device values
                    // fill the qr_feedback_url template in the order listed, and the code is drawn
                    // at qr_image_size with a 60 by 60 bitmap of qr_front_bg passed as the last
                    // argument.
                    new KaolaTask() {

                        @Override
                        public Object doInBackground(Object[] params) {
                            Context context = getHostContext();
                            int qrImageSize = getResources().getDimensionPixelSize(R.dimen.qr_image_size);
                            String appId = KlSdkVehicle.getInstance().getAppId();
                            String udid = DeviceUtil.getUdid(context);
                            String netWork = String.valueOf(NetworkUtil.getNetworkType(context));
                            String operator = String.valueOf(SystemInfoUtil.getOperator(context));
                            String openId = InitManager.getInstance().getOpenId();
                            String version = String.valueOf(SystemInfoUtil.getVersionCode(context));
                            String channel = SystemInfoUtil.getChannel(context);
                            String osVersion = SystemInfoUtil.getOsVersion();
                            String resolution = SystemInfoUtil.getResolution(context);
                            Bitmap bitmap = QrCodeUtil.createQrCode(StringUtil2.format(getResources().getString(R.string.qr_feedback_url), new Object[]{appId, udid, netWork, operator, openId, version, channel, osVersion, resolution}), qrImageSize, qrImageSize, BitmapUtil.drawableToBitmap(getHostResources().getDrawable(R.drawable.qr_front_bg),60, 60));
                            return bitmap;
                        }

                        @Override
                        public void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            // Runs after the background step and shows the generated bitmap in a
                            // dialog with its hint hidden.
                            QrCodeDialog aboutUsDialog = new QrCodeDialog();
                            aboutUsDialog.setContent(R.string.feedback_dialog_content_str);
                            aboutUsDialog.setQrBitmap((Bitmap) o);
                            aboutUsDialog.setHintVisibility(View.GONE);

                            try {
                                aboutUsDialog.show(getChildFragmentManager(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView;
        // Only the excluded channel gets the alternate layout. That layout is treated as lacking
        // the login and tone rows, which onViewCreated and initViews then skip.
        if (!"360keji".equals(KlSdkVehicle.getInstance().getChannel())) {
            parentView = inflater.inflate(R.layout.fragment_settings, container, false);
        } else {
            parentView = inflater.inflate(R.layout.fragment_settings_360, container, false);
        }
        // Binding must come before onViewCreated, which uses the bound fields. EventBus
        // registration is undone in onDestroy().
        ButterKnife.bind(this, parentView);
        EventBus.getDefault().register(this);
        //登录单例模式
        loginManager = LoginManager.getInstance();
        // loginManager must be set before this call, because initViews calls refreshUserInfo,
        // which reads it.
        initViews(parentView);
        // Called directly with the inflated view, so all row setup is done before the view is
        // returned.
        onViewCreated(parentView);
        return parentView;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        Resources res = getHostResources();
        // measure(0,0) passes UNSPECIFIED specs, so the row reports its natural height without a
        // parent.
        setting_check_update_linearLayout.measure(0,0);
        setting_check_update_layout.setOnClickListener(clickListener);
        // This height is copied into the layout params of each row below, so all rows match the
        // check-update row.
        int magicHeight = setting_check_update_linearLayout.getMeasuredHeight();
        String versionName = SystemInfoUtil.getVersionName(getHostContext());
        // updateChecker is created in onCreate; that must have run before this point.
        UpdateData lastVersionInfo = updateChecker.getLatestUpdate();
        // The red latest-version text appears only when a stored update's version code is higher
        // than the installed one. For example, stored 120 against installed 118 shows the update.
        // Equal codes, or no stored update, show the current version name in white.
        if (lastVersionInfo != null && Integer.valueOf(lastVersionInfo.getVersionCode()) > SystemInfoUtil.getVersionCode(getHostContext())) {
            setting_check_update_sub_textView.setTextColor(ColorUtil.getColor(getHostContext(), R.color.kaola_red));
            setting_check_update_sub_textView.setText(String.format(getHostResources().getString(R.string.lastest_version), lastVersionInfo.getUpdateVersion()));
        } else {
            setting_check_update_sub_textView.setTextColor(ColorUtil.getColor(getHostContext(), R.color.white));
            setting_check_update_sub_textView.setText(String.format(res.getString(R.string.check_update_sub_str), versionName));
        }

        // Shows the current size of the image cache folder, formatted in megabytes by
        // formatCacheSize.
        mClearCacheSubTextView.setText(String.format(res.getString(R.string.clear_cache_sub_str), formatCacheSize(CacheUtil.getFolderSize(ImageLoader2.cacheDir))));
        View setting_clear_cache_linearLayout = view.findViewById(R.id.setting_clear_cache_linearLayout);
        setting_clear_cache_linearLayout.setOnClickListener(clickListener);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) setting_clear_cache_linearLayout.getLayoutParams();
        layoutParams.height = magicHeight;

        // This guard must match the one in initViews, because loginLayout and toneLayout are only
        // looked up there, under the same channel check.
        if (!"360keji".equals(KlSdkVehicle.getInstance().getChannel())) {
            loginLayout.setOnClickListener(clickListener);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) loginLayout.getLayoutParams();
            layoutParams1.height = magicHeight;
            toneLayout.setOnClickListener(clickListener);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) toneLayout.getLayoutParams();
            layoutParam.height = magicHeight;
            refreshToneText();
        }

        View setting_download_phone_app_linearLayout = view.findViewById(R.id.setting_download_phone_app_linearLayout);
        setting_download_phone_app_linearLayout.setOnClickListener(clickListener);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) setting_download_phone_app_linearLayout.getLayoutParams();
        layoutParams1.height = magicHeight;
        View setting_about_us_linearLayout = view.findViewById(R.id.setting_about_us_linearLayout);
        setting_about_us_linearLayout.setOnClickListener(clickListener);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) setting_about_us_linearLayout.getLayoutParams();
        layoutParams2.height = magicHeight;
        View setting_feedback_linearLayout = view.findViewById(R.id.setting_feedback_linearLayout);
        setting_feedback_linearLayout.setOnClickListener(clickListener);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) setting_feedback_linearLayout.getLayoutParams();
        layoutParams3.height = magicHeight;
    }

    /**
     * Recomputes the cache size on every visibility change, whether the fragment is being hidden
     * or shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshCacheSize();
    }

    /**
     * Also called from the clear-cache task's onPostExecute. The null check skips the update when
     * the bound view is null.
     */
    private void refreshCacheSize() {
        if(mClearCacheSubTextView != null){
            mClearCacheSubTextView.setText(String.format(getHostResources().getString(R.string.clear_cache_sub_str), formatCacheSize(CacheUtil.getFolderSize(ImageLoader2.cacheDir))));
        }
    }

    /**
     * Converts bytes to megabytes with two decimals. For example, 1572864 bytes divided by 1024
     * twice gives 1.50, returned as "1.50M", and 0 bytes gives "0.00M".
     */
    private String formatCacheSize(long size) {
        float f = Float.parseFloat(String.valueOf(size));
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return StringUtil2.concat(new Object[]{decimalFormat.format(f / 1024f / 1024f), "M"});
    }


    public void initViews(View view) {
        // Runs only outside "360keji". The login listener added here is removed in onDestroy().
        if (!"360keji".equals(KlSdkVehicle.getInstance().getChannel())) {
            //用户昵称
            userNameView = (TextView) view.findViewById(R.id.setting_user_name);
            //登录按钮
            loginLayout = (LinearLayout) view.findViewById(R.id.setting_user_login_linearLayout);
            //用户头像
            userImageView = (UniversalView) view.findViewById(R.id.setting_user_image);
            // Called only after userNameView and userImageView are found, because refreshUserInfo
            // writes to both.
            refreshUserInfo();
            //登录请求管理
            loginCallbackManager = LoginCallbackManager.getInstance();
            loginCallbackManager.addListener(this);
            //音调
            toneLayout = (LinearLayout) view.findViewById(R.id.setting_tone_linearLayout);
            //音调文本框
            toneTitleText = (TextView) view.findViewById(R.id.setting_tone_title_ps_text);
        }
    }

    /**
     * A logged-in user gets their name, and anyone else gets the login prompt string. Both pass
     * through abbreviateUserName. The avatar URL is requested at the /250_250 size, with
     * login_default as the default image.
     */
    public void refreshUserInfo() {
        //是否为登录状态，改变对应的用户头像和昵称
        String id = loginManager.getUserId();
        if (id != null) {
            userNameView.setText(abbreviateUserName(loginManager.getUserName()));
        } else {
            userNameView.setText(abbreviateUserName(getHostResources().getString(R.string.user_login_str)));
        }
        ImageOptions option = new ImageOptions(3);
        option.setDefaultImage(R.drawable.login_default);

        String picUrl = ImageUrlUtil.getSizedUrl("/250_250", loginManager.getUserAvatar());
        option.setImageUrl(picUrl);
        userImageView.setOptions(option);
        ImageLoader2.getInstance().displayImage(userImageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before onCreateView, lets onViewCreated read the latest stored update
        // and lets later updates reach updateListener.
        updateChecker = new UpdateChecker(getContext());
        updateChecker.addUpdateListener(updateListener);
    }
    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreateView, onCreate and initViews.
        // loginCallbackManager is null when initViews skipped the login setup.
        EventBus.getDefault().unregister(this);
        // These removals mirror the additions made earlier, so a destroyed fragment gets no
        // further update or login callbacks.
        updateChecker.removeUpdateListener(updateListener);
        if (loginCallbackManager != null) {
            loginCallbackManager.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onUserInfoChanged() {
        refreshUserInfo();
    }

    @Override
    public void onLoginSuccess() {
        // Shows the success toast, then redraws the name and avatar for the new login state.
        ToastUtil.showToast(getActivity(), getString(R.string.user_login_success), R.drawable.login_success, R.color.white);
        refreshUserInfo();
    }

    @Override
    public void onLoginError(int error) {

    }
    /**
     * 处理用户名
     */
    public String abbreviateUserName(String userName) {
        // Names longer than four characters keep their first four plus "...", so "Passenger"
        // becomes "Pass...". Names of four characters or fewer are returned unchanged.
        if (userName.length() > 4) {
            userName = StringUtil2.concat(new Object[]{userName.substring(0, 4), "..."});
        }
        return userName;
    }
    /**
     * 刷新音调设置文本框
     */
    public void refreshToneText() {
        // Tone type 1 shows the low label, and any other value shows the high label.
        if (ToneSetManager.getInstance().getToneType() == 1) {
            toneTitleText.setText(getHostResources().getString(R.string.setting_tone_low_tv_str));
        } else {
            toneTitleText.setText(getHostResources().getString(R.string.setting_tone_high_tv_str));
        }
    }
    /**
     * EventBus calls this for events posted with this tag. The boolean is ignored, and the text is
     * read again from ToneSetManager.
     */
    @Subscriber(tag = "event_msg_tone_set")
    private void refreshCollect(boolean isChange) {
        refreshToneText();
    }
}
