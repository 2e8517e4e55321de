/*
 * Shows a login form in a dialog, checks the entered name and password, hands them to LoginHelper
 * and reacts to the result through the LoginStateListener callbacks. A click on the login button
 * reads both fields and checks the network. attemptLogin then picks a numeric login type and
 * starts the request while a loading overlay is shown. The overlay is inflated in onViewCreated
 * and added to the dialog's root view, and showLoading and hideLoading toggle it and its spinning
 * image. Success reports a statistics event and dismisses the dialog, while failure hides the
 * overlay and shows a toast chosen by error code.
 */
package com.pelvolio.auto.home.mine.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.home.AppManager;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.mine.base.BaseDialogFragment;
import com.pelvolio.auto.statistics.PageReporter;
import com.pelvolio.auto.util.AnimationUtil;
import com.pelvolio.auto.util.NetworkUtil;
import com.pelvolio.auto.util.StringUtil2;
import com.pelvolio.auto.util.ToastUtil;
import com.pelvolio.auto.util.UserNameUtil;
import com.pelvolio.auto.util.ViewClickListener;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;

/**
 * Login dialog that sends a name and password through LoginHelper and receives the result as a
 * LoginStateListener. It registers with LoginCallbackManager in createView and unregisters in onDestroy().
 */
public class UserLogInDialog extends BaseDialogFragment implements LoginStateListener {

    @BindView(R.id.bt_user_login)
    Button btUserLogin;
    /**
     * Holds the name from the last login click, and onLoginSuccess reports this stored value;
     * password likewise holds the last password read.
     */
    String userName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_password)
    EditText etPassword;
    String password;

    LoginHelper loginHelper;
    /**
     * Stays null until onViewCreated inflates it, which is why showLoading and hideLoading test it
     * before use.
     */
    private View loadingView;
    /**
     * Set in createView together with loginHelper, so both are null until the view has been
     * created.
     */
    LoginCallbackManager presenter;



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_login_dialog, container, false);
        // Fills btUserLogin, etUserName and etPassword from the inflated layout; they must be
        // bound before onViewCreated attaches the click listener.
        ButterKnife.bind(this, view);
        loginHelper = LoginHelper.getInstance();
        presenter  = LoginCallbackManager.getInstance();
        // Register before the dialog can send a request, so no result is missed. onDestroy() removes this
        // listener again.
        presenter.addLoginListener(this);
        PageReporter.getInstance().reportPage("200017");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with a null parent, so its size comes only from the layout params given to
        // addView below.
        loadingView = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading_layout, null);
        loadingView.setVisibility(View.GONE);

        // The overlay is added only when the main layout is found, and it copies that layout's
        // width and height params, which can be MATCH_PARENT or WRAP_CONTENT constants instead of
        // pixel sizes.
        if(getMainLayout() != null) {
            try {
                ((ViewGroup) view).addView(loadingView,
                        new ViewGroup.LayoutParams(getMainLayout().getLayoutParams().width, getMainLayout().getLayoutParams().height));

            }catch(UnsupportedOperationException e) {
                // If the root cannot take children, addView throws; the trace is printed and the
                // dialog continues without the overlay on screen.
                e.printStackTrace();

            }
        }

        btUserLogin.setOnClickListener(clickListener);
    }

    @Override
    protected View getMainLayout() {
        if (getView() != null) {
            return getView().findViewById(R.id.user_login_image_dialog_main_linearLayout);
        } else {
            return null;
        }
    }

    @Override
    protected View getCloseButton() {
        if (getView() != null) {
            return getView().findViewById(R.id.login_close_imageButton);
        } else {
            return null;
        }
    }

    private ViewClickListener clickListener = new ViewClickListener(UserLogInDialog.class) {
        @Override
        public void onViewClick(View view) {
            if (view.getId() == R.id.bt_user_login) {
                // Both fields are read on every click, before the network check, so the stored
                // values always belong to the latest attempt even if it is rejected.
                userName = etUserName.getText().toString();
                password = etPassword.getText().toString();

                // Without a network no request is sent and the loading overlay is not shown.
                if (!NetworkUtil.isNetworkAvailable(MyApplication.context)) {
                    showToast(R.string.no_network);
                } else {
                    attemptLogin();
                }
            }

        }
    };

    /**
     * 尝试登陆
     */
    private void attemptLogin() {
        // 0 means no request. The chain below sets 1 for a phone number or 5 for a valid user
        // name, and each other branch shows a toast and leaves 0. For example, an empty name gives
        // the name toast and no call, while a name that fails isPhoneNumber but passes
        // isValidUserName is sent as type 5.
        int loginType = 0;


        if (StringUtil2.isEmpty(userName)) {
            showToast(R.string.user_login_toast_name_null);
        } else if (StringUtil2.isEmpty(password)) {
            showToast(R.string.user_login_toast_password_null);
        } else if (loginHelper.isPhoneNumber(userName, false)) {
            loginType = 1;
        } else if (UserNameUtil.isValidUserName(userName)) {
            loginType = 5;
        } else {
            showToast(R.string.user_login_toast_name_not_allowed);
        }

        if (loginType != 0) {
            // The overlay is shown before login is called, so hideLoading in either result
            // callback has something to hide.
            showLoading();
            // The type is sent as a decimal string, for example "1" or "5".
            loginHelper.login(String.valueOf(loginType), userName, password);
        }
    }
    public void hideLoading() {
        // Does nothing if the overlay was never created or is already gone, so repeated calls
        // change nothing.
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {

            View loadImg = loadingView.findViewById(R.id.img_login_loading);
            // Stops the rotation that showLoading started before hiding the overlay.
            loadImg.clearAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    public View showLoading(){

        // Returns null when the overlay is already visible or getActivity() is null. The callers here ignore
        // the return value.
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE && getActivity() != null) {
            Animation rotate = AnimationUtil.getLoadingAnimation(getActivity());
            View loadImg = loadingView.findViewById(R.id.img_login_loading);
            loadImg.startAnimation(rotate);
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }

        return  null;
    }
    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginSuccess() {
        // Reported before the dialog is closed by dismiss(). userName is the value captured at the last
        // click.
        reportLoginEvent("200017", userName);
        hideLoading();
        dismiss();
    }

    @Override
    public void onLoginFailed(int errorCode) {
        // Hides the overlay first, then picks one of three toasts: codes 40601 and 50601 each have
        // their own message, and any other code gets the general failure text.
        hideLoading();
        if (40601 == errorCode) {
            showToast(R.string.user_login_toast_no_user_error);
        }else if(50601 == errorCode){
            showToast(R.string.user_login_toast_name_error);
        }else{
            showToast(R.string.toast_subscribe_failed_str);
        }
    }


    public void showToast(int tipResourceId) {
        // The toast is dropped silently unless there is a current activity and getDialog() has a window.
        if (AppManager.getInstance() != null && AppManager.getInstance().getCurrentActivity() != null && getDialog() != null && getDialog().getWindow() != null) {
            // The toast is attached to the dialog's window, but its text comes from the current
            // activity's resources.
            ToastUtil.showToast(AppManager.getInstance().getCurrentActivity(), getDialog().getWindow(),
                    AppManager.getInstance().getCurrentActivity().getResources().getString(tipResourceId),
                    R.drawable.floating_layer_warning_ic);
        }
    }

    /**
     * Sends one event with a fixed event code, the given page code and the user name in the
     * request-agent field.
     */
    public void reportLoginEvent(String pageCode, String userName) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventCode("300013");
        commonEvent.setPageCode(pageCode);
        commonEvent.setRequest_agent(userName);
        StatisticsManager.getInstance().reportEventToServer(commonEvent);
    }

    @Override
    public void onDestroy() {
        // presenter is null if createView never ran, so the removal is guarded.
        if(presenter != null) {
            presenter.removeLoginListener(this);
        }
        super.onDestroy();
    }
}
