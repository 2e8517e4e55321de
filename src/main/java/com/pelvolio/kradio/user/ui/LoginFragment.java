/*
 * Runs the phone-number login screen. The user enters a number, asks for a verification code, then
 * logs in with the number and code. Taps reach onViewClicked, which drops fast repeats and taps
 * made without network, then forwards the request to a LoginPresenter. The presenter answers
 * through UserAuthView methods: onLoginCancel starts the resend countdown, showError resets it,
 * onLogout re-enables login and showLoginSuccess records success. Flavor helpers are loaded by
 * name in initView and may be absent. When present, they hide the keyboard on touches, react to a
 * system display setting, or attach extra handling to the two input fields.
 */
package com.pelvolio.kradio.user.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.KRadioHideSoftInputInter;
import com.pelvolio.kradio.lib.base.callback.EditDialog;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.RxTimer;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.user.LoginChecker;
import com.pelvolio.opensdk.http.error.ApiException;

public class LoginFragment extends BaseFragment implements UserAuthView
{
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_input_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_input_code)
    EditText mEtVerificationCode;
    @BindView(R.id.btn_login)
    Button loginButton;
    @BindView(R.id.phone_root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.phone_tip)
    TextView mPhoneTip;

    /**
     * Fetched lazily by showSoftInput and set back to null by every destroyInputMethod call, even
     * when hiding throws. A show request therefore reaches the manager only while this field is
     * null, and destroyInputMethod only logs while it is null.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Flavor helper that may be null, so every use is guarded. It is bound to both input fields in
     * initView, dismissed in onPause and onDestroy, and cleared in onResume.
     */
    EditDialog loginHelper;

    /**
     * Null when the flavor supplies no implementation; isSoftInputHidingEnabled treats null as
     * hiding switched off.
     */
    KRadioHideSoftInputInter hideSoftInputHelper;//软键盘隐藏实现
    /**
     * The view with the same id as mRootLayout, looked up again. It is the touch target that hides
     * the keyboard and the window-token source for hideSoftInputForRoot.
     */
    View phoneRootLayout;
    private String tag = LoginFragment.class.getSimpleName();
    /**
     * Set only in showLoginSuccess and never cleared in this class. Once set, login taps send no
     * request, and leaving the screen clears the form.
     */
    private boolean loggedIn = false;

    /**
     * Delegates to createLoginPresenter so a subclass can supply its own presenter. onViewClicked
     * and requestVerificationCode cast mPresenter to LoginPresenter, so any override must still
     * return one.
     */
    @Override
    protected IPresenter createPresenter() {
        return createLoginPresenter();
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    public void initView(View view) {
        hideSoftInputHelper = (KRadioHideSoftInputInter) FlavorImplLoader.newImpl("KRadioHideSoftInputImpl");
        LoginChecker inputDiaplay = (LoginChecker) FlavorImplLoader.newImpl("InputDiaplayImpl");
        // The display watch is set up only when the helper exists and its check passes. Otherwise
        // the window is set to pan rather than resize when the keyboard opens.
        if (inputDiaplay != null && inputDiaplay.check()) {
            handler = new Handler();
            displayObserver = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    super.onChange(selfChange, uri);
                    Log.i(tag, "onChange: uri = " + uri);
                    Context mContext = getContext();
                    if (mContext != null) {
                        // A missing DISP_STATE setting reads as 1, so the keyboard is hidden only
                        // when the setting is explicitly 0.
                        int value = Settings.System.getInt(mContext.getContentResolver(), "DISP_STATE", 1);
                        Log.i(tag, "onChange: get DISPLAY_STATE = " + value);
                        if (value == 0) {
                            destroyInputMethod(mEtPhoneNum);
                            destroyInputMethod(mEtVerificationCode);
                        }
                    } else {
                        Log.i(tag, "onChange: get context is null");
                    }
                }
            };
            // Registered with descendants enabled, so a change under any Settings.System URI
            // triggers onChange. It is unregistered in onDestroy.
            getActivity().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, displayObserver);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        loginHelper = (EditDialog) FlavorImplLoader.newImpl("LoginFragmentImpl");
        if (loginHelper != null) {
            loginHelper.bindInputs(getActivity(), mEtPhoneNum, mEtVerificationCode);
        }
        phoneRootLayout = view.findViewById(R.id.phone_root_layout);
        if (isSoftInputHidingEnabled() && phoneRootLayout != null) {
            phoneRootLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        hideSoftInput();
                    }
                    // Returning false leaves the touch unconsumed, so normal touch handling on the
                    // layout still runs after the keyboard is hidden.
                    return false;
                }
            });
        }
        // keyListener is a field initializer, so it already exists when initView runs.
        mEtVerificationCode.setOnKeyListener(keyListener);
    }

    /**
     * Shows the keyboard for the tapped field only when no manager is cached. The manager fetched
     * here is kept so destroyInputMethod can hide the keyboard later.
     */
    private void showSoftInput(View view) {
        if (view != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    private ContentObserver displayObserver;
    private Handler handler;


    /**
     * Hides the keyboard through the given view's window token. Any exception is logged and
     * swallowed.
     */
    private void destroyInputMethod(View view) {
        try {
            if (inputMethodManager != null && view != null) {
                Log.i(tag, "destroyInputMethod");
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0x0);
            } else {
                Log.i(tag, "destroyInputMethod: out of bound");
            }

        } catch (Exception e) {
            Log.i(tag, "destroyInputMethod: exception = " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path, so the next showSoftInput fetches the manager again and can show
            // the keyboard.
            inputMethodManager = null;
        }
    }

    /**
     * Empty override; the base implementation is not called.
     */
    @Override
    protected void addFragmentRootViewPadding(View view) {

    }

    /**
     * Empty override; the base implementation is not called.
     */
    @Override
    protected void changeViewLayoutForStatusBar(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case acts here: the keyboard is hidden, if flavor hiding is on. Becoming
        // visible changes nothing.
        if (!isVisibleToUser) {
            hideSoftInputForRoot();
        }
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login, R.id.et_input_num, R.id.et_input_code})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The fast-repeat and network checks run before dispatch. Even tapping a field to open the
        // keyboard is ignored when there is no network.
        if (ClickUtils.isFastDoubleClick(id)) {
            return;
        }
        if (checkNetwork()) {
            return;
        }

        if (id == R.id.btn_get_code) {
            requestVerificationCode();
        } else if (id == R.id.btn_login) {
            // Disabled before the request is sent. The presenter re-enables it through onLogout on
            // a validation or server failure. After a success, or when loggedIn is already true,
            // it stays disabled until resetForm or onLogout.
            setViewEnabled(loginButton, false);
            hideSoftInputForRoot();
            if (!loggedIn) {
                ((LoginPresenter) mPresenter).login(mEtPhoneNum.getText().toString(), mEtVerificationCode.getText().toString());
            }

        } else if (id == R.id.et_input_code) {
            showSoftInput(mEtVerificationCode);
        } else if (id == R.id.et_input_num) {
            showSoftInput(mEtPhoneNum);
        }
    }

    /**
     * Does nothing unless flavor hiding is on and the root layout was found.
     */
    private void hideSoftInputForRoot() {
        if (isSoftInputHidingEnabled() && phoneRootLayout != null) {
            destroyInputMethod(phoneRootLayout);
        }
    }

    //监听键盘事件
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Log.i(tag, "onKeyListener keyCode:" + keyCode);
            // Key codes 6 and 66 on the code field hide the keyboard and are consumed; all other
            // keys pass through.
            if (keyCode == 6 || keyCode == 66) {
                hideSoftInput();
                return true;
            }
            return false;
        }
    };

    /**
     * True only when the flavor helper exists and reports that hiding is on.
     */
    private boolean isSoftInputHidingEnabled() {
        //软键盘隐藏不再显示实现是否为空
        return hideSoftInputHelper != null && hideSoftInputHelper.isHideSoftInput();
    }

    /**
     * Returns true when the network is unavailable, after showing the no-network toast. Callers
     * treat true as a reason to stop.
     */
    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
            showToastResource(R.string.no_net_work_str);
            return true;
        }
        return false;
    }

    /**
     * 获取验证码
     */
    private void requestVerificationCode() {

        LoginPresenter presenter = ((LoginPresenter) mPresenter);
        // The number is trimmed here, while login passes the raw field text.
        presenter.requestVerificationCode(mEtPhoneNum.getText().toString().trim());
    }

    /**
     * Reached when the code request fails. It stops the countdown so the user can ask for a code
     * again at once.
     */
    @Override
    public void showError(ApiException exception) {
        resetGetCodeButton();
        showToast(exception.getMessage());
    }

    /**
     * Non-null only while a countdown runs; cancelCountDown cancels it and sets it back to null.
     */
    private RxTimer countDownTimer;

    /**
     * The presenter calls this after the number passes validation and before the code request goes
     * out. It disables the button and counts down 60 seconds, writing the remaining seconds into
     * the button label on each tick. When the countdown ends, resetGetCodeButton restores the
     * button.
     */
    @Override
    public void onLoginCancel() {
        btnGetCode.setEnabled(false);
        countDownTimer = RxTimer.create();
        countDownTimer.startCountdown(60, remain -> {
            // The binding nulls btnGetCode on unbind while the timer may still be ticking.
            if (btnGetCode != null) {
                btnGetCode.setText("重新发送(" + remain + "s)");
            }
        }, this::resetGetCodeButton);
    }

    /**
     * Does nothing once the button is unbound; onDestroy cancels the timer on its own.
     */
    private void resetGetCodeButton() {
        if (btnGetCode != null) {
            cancelCountDown();
            btnGetCode.setEnabled(true);
            btnGetCode.setText(R.string.user_get_verification_code);
        }
    }

    /**
     * Empties both fields, stops the countdown and re-enables login. onSupportInvisible calls it
     * after a successful login.
     */
    public void resetForm() {
        mEtVerificationCode.setText("");
        mEtPhoneNum.setText("");
        resetGetCodeButton();
        setViewEnabled(loginButton, true);
    }

    @Override
    public void showLoginSuccess() {
        // With no host activity nothing happens, and loggedIn also stays false. Otherwise the
        // activity shows the success toast and reloads user info before the flag is set.
        UserLoginActivity activity = ((UserLoginActivity) getActivity());
        if (activity != null) {
            if (activity != null) {
                activity.showLoginSuccessToast();
                activity.reloadUserInfo();
            }
            hideSoftInputForRoot();
            loggedIn = true;
        }
    }

    /**
     * The presenter calls this on each validation failure and server error during login. It only
     * re-enables the login button.
     */
    @Override
    public void onLogout() {
        setViewEnabled(loginButton, true);
    }

    private void setViewEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Clears the form when the screen leaves view after a success, so it is empty when shown
        // again. loggedIn itself stays true.
        if (loggedIn) {
            resetForm();
        }
    }

    @Override
    protected void showAccordingToScreen(int type) {
        super.showAccordingToScreen(type);
        // Type 2 applies the landscape layout; any other value applies the default layout.
        if (type == 2) {
            applyLayoutForOrientation(true);
        } else {
            applyLayoutForOrientation(false);
        }
    }

    private void applyLayoutForOrientation(boolean isLandscape) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first keeps every existing constraint of the root layout. Only the tip's
        // horizontal bias changes: 0.4 in landscape, 0.5 otherwise.
        constraintSet.clone(mRootLayout);
        if (isLandscape) {
            constraintSet.setHorizontalBias(mPhoneTip.getId(), 0.4f);
        } else {
            constraintSet.setHorizontalBias(mPhoneTip.getId(), 0.5f);
        }
        constraintSet.applyTo(mRootLayout);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showText(getContext(), message);
    }

    @Override
    public void onPause() {
        // Dismissed before the base pause runs.
        if (loginHelper != null) {
            loginHelper.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginHelper != null) {
            // Cleared after the base resume runs.
            loginHelper.clear();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the display observer, drops pending handler messages and hides the keyboard
        // for both fields. It then dismisses the flavor helper, and cancels the countdown after
        // the base destroy.
        if (displayObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(displayObserver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        displayObserver = null;
        handler = null;
        destroyInputMethod(mEtPhoneNum);
        destroyInputMethod(mEtVerificationCode);
        if (loginHelper != null) {
            loginHelper.dismiss();
        }
        super.onDestroy();
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Resolves the string id through ResUtil and shows it with showToast.
     */
    private void showToastResource(int id) {
        showToast(ResUtil.getString3(id));
    }
}
