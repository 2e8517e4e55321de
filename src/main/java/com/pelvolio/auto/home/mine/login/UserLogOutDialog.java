/*
 * Dialog that shows the signed-in user's name and avatar with a logout button. createContentView
 * binds the views, takes the UserInfoManager singleton and calls updateView, which fills the
 * views, wires the button and reports a page view. Pressing the button opens a confirm dialog, and
 * either answer is reported as an event. Only confirming calls requestUnbind, which asks the
 * server to unbind. On success it clears the local session, closes this dialog and marks the user
 * as logged out.
 */
package com.pelvolio.auto.home.mine.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.statistics.StatisticsManager2;
import com.pelvolio.auto.home.ActivityHolder;
import com.pelvolio.auto.home.mine.about.BaseDialogFragment;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.DialogUtil;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.sdk.core.dao.UserLogInDao;
import com.pelvolio.sdk.core.model.UserUnBoundData;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

public class UserLogOutDialog extends BaseDialogFragment {
    @BindView(R.id.iv_user_iamge)
    UniversalView ivUserImage;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserName;
    @BindView(R.id.bt_user_logout)
    Button btnUserLogout;

    /**
     * Assigned in createContentView before updateView runs. updateView and the unbind callback
     * both read it, so calling updateView before that point would hit null.
     */
    UserInfoManager userSession;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_logout_dialog, container, false);
        ButterKnife.bind(this, view);
        userSession = UserInfoManager.getInstance();
        updateView();
        return view;
    }

    public void updateView() {
        tvUserName.setText(userSession.getUserName());
        // Requests the 100x100 size variant through the path fragment passed to ImageUrlUtil, and
        // falls back to the default login icon.
        ImageOptions option = new ImageOptions(3);
        option.setDefaultResId(R.drawable.settings_login_icon);
        String picUrl = ImageUrlUtil.getPicUrl("/100_100", userSession.getAvatarUrl());
        option.setUrl(picUrl);
        ivUserImage.setOptions(option);
        ImageLoader2.getInstance().display(ivUserImage);

        btnUserLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogoutClicked();
            }
        });
        // In focus mode the button swaps background and text color on focus change, so the focused
        // state is visible without touch. Outside focus mode no focus listener is set.
        if (AppConfig.isFocusMode) {
            btnUserLogout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnUserLogout.setBackgroundResource(R.drawable.selector_user_login_btn);
                        btnUserLogout.setTextColor(AppConfig.getColor(getContext(), R.color.kaola_yellow));
                    } else {
                        btnUserLogout.setBackgroundResource(R.drawable.shape_kaolared_round_rectangle);
                        btnUserLogout.setTextColor(AppConfig.getColor(getContext(), R.color.white));
                    }
                }
            });
        }
        // Runs on every call to updateView, so calling it again reports the page again.
        StatisticsManager2.getInstance().reportPage("200020");
    }

    @Override
    protected View getMainView() {
        // Returns null until the view exists. getCloseButton uses the same guard.
        return getView() != null ? getView().findViewById(R.id.user_logout_image_dialog_main_linearLayout) : null;
    }

    @Override
    protected View getCloseButton() {
        return getView() != null ? getView().findViewById(R.id.login_close_imageButton) : null;
    }

    public void onLogoutClicked() {
        // The confirm dialog needs a current activity. If ActivityHolder has none, the click does
        // nothing.
        if (ActivityHolder.getInstance() != null && ActivityHolder.getInstance().getCurrentActivity() != null) {
            DialogUtil.showConfirmDialog(ActivityHolder.getInstance().getCurrentActivity(), R.string.user_logout_explain,
                    new DialogUtil.DialogCallback() {
                @Override
                public void onNegativeClick(Dialog dialog) {
                    // The event type is "0" when the user cancels and "1" when the user confirms.
                    reportLogoutEvent("0");
                    dialog.cancel();
                }

                @Override
                public void onPositiveClick(Dialog dialog) {
                    reportLogoutEvent("1");
                    dialog.cancel();
                    requestUnbind();
                }
            });
        }
    }

    private void requestUnbind() {
        // Creates a new dao for each request, tagged with this class name.
        UserLogInDao mLogInDao = new UserLogInDao("UserLogOutDialog");
        // With no network the request is never sent, and a no-network toast appears instead.
        if (NetworkUtil.isNetworkAvailable(getContext())) {//判断网络是否可用
            mLogInDao.getUserUnBound(new JsonResultCallback<CommonResponse<UserUnBoundData>>() {
                @Override
                public void onResult(Object originData) {
                    // The session is cleared before the uid is pushed to the SDK. The SDK
                    // therefore receives whatever uid the session returns after clearing.
                    userSession.clearUserInfo();
                    dismiss();
                    KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
                    klSdkVehicle.setUid(userSession.getUid());//清掉用户挂到uid
                    LoginManager.getInstance().setLoggedIn(false);
                }

                @Override
                public void onError(int errCode) {
                    // On failure the session and the dialog stay as they are; only a toast is
                    // shown.
                    ToastUtils.showToast(getContext(), getString(R.string.toast_subscribe_failed_str), "2");
                }
            });
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.no_network), "2");
        }

    }

    /**
     * The event code and page code are fixed, and userOperation becomes the event type.
     */
    public void reportLogoutEvent(String userOperation) {
        CommonEvent event = new CommonEvent();
        event.setEventCode("300019");
        event.setPageCode("200020");
        event.setEventType(userOperation);
        StatisticsManager.getInstance().reportEventToServer(event);
    }
}
