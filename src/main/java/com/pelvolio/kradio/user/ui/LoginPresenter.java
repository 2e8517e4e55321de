/*
 * Validates input and runs the two network calls behind the login screen, reporting back through
 * UserAuthView. requestVerificationCode validates the number, starts the view's countdown through
 * onLoginCancel, then asks the model to send a code. login validates the number and code, calls
 * the model, and on success records the login type and calls showLoginSuccess. Each validation
 * failure and server error in login ends with onLogout. Null checks on view skip callbacks that
 * arrive when view is null.
 */
package com.pelvolio.kradio.user.ui;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.mvp.IModel;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.regex.Pattern;

public class LoginPresenter extends BasePresenter {
    /**
     * Built through newLoginModel so a subclass can supply a different model; the casts below
     * require a LoginModel.
     */
    @Override
    protected IModel createModel() {
        return newLoginModel();
    }

    public LoginPresenter(UserAuthView view) {
        super(view);
    }

    protected LoginModel newLoginModel() {
        return new LoginModel();
    }


    public void requestVerificationCode(String phoneNumber) {
        // validatePhone returns true for an invalid number and has already shown the matching
        // toast.
        if (validatePhone(phoneNumber)) {
            return;
        }
        // The countdown starts before the request is answered; showError resets it if the request
        // fails.
        if (view != null) {
            ((UserAuthView) view).onLoginCancel();
        }
        ((LoginModel) model).sendVerificationCode(phoneNumber, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (view == null) {
                    return;
                }
                // A false result shows nothing, and the countdown keeps running.
                if (data) {
                    showToastResource(R.string.user_get_verification_code_success);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (view != null) {
                    ((UserAuthView) view).showError(e);
                }
            }
        });
    }

    private void showToastResource(@StringRes int id) {
        showToast(ResUtil.getString3(id));
    }

    private void showToast(String message) {
        if (view != null) {
            ((UserAuthView) view).showToast(message);
        }
    }

    /**
     * 登录方法
     *
     * @param phoneNumber 手机号
     * @param verifyCode 验证码
     */
    public void login(String phoneNumber, String verifyCode) {
        // An invalid number or an empty code shows a toast and ends with onLogout, so no request
        // is sent and the view re-enables its login button.
        if (validatePhone(phoneNumber)) {
            if (view != null) {
                ((UserAuthView) view).onLogout();
            }
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToastResource(R.string.user_input_verification_code);
            if (view != null) {
                ((UserAuthView) view).onLogout();
            }
            return;
        }

        ((LoginModel) model).loginWithCode(phoneNumber, verifyCode, new HttpCallback<KaolaAccessToken>() {
            @Override
            public void onSuccess(KaolaAccessToken data) {
                // Set before the view check, so the login type is recorded even when view is null.
                UserManager.getInstance().setLoginType("2");
                if (view == null) {
                    return;
                }
                // A null token produces no callback to the view.
                if (data != null) {
                    ((UserAuthView) view).showLoginSuccess();
                }
            }

            @Override
            public void onError(ApiException e) {
                if (view != null) {
                    ((UserAuthView) view).onLogout();
                }
                handleError(e);
            }

        });
    }

    /**
     * 手机号有效性判断
     *
     * @param phoneNumber 手机号
     * @return 是否无效
     */
    private boolean validatePhone(String phoneNumber) {
        // Returns true when the number is invalid. For example, "12345678901" passes: it is 11
        // digits starting with 1. "02345678901" fails on the first digit, and "1234567890" fails
        // with only 10 digits.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToastResource(R.string.user_input_phone_tip);
            return true;
        }
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        boolean invalid = !(phoneNumber.length() == 11 && pattern.matcher(phoneNumber).matches());
        if (invalid) {
            showToastResource(R.string.user_input_valid_num);
        }
        return invalid;
    }

    /**
     * Maps four known error codes to string resources. Any other code shows the server's message
     * instead, and the id stays 0 so the check below skips a second toast.
     */
    private void handleError(ApiException e) {
        int errorTextResId = 0;
        switch (e.getCode()) {
            case 50333:
                errorTextResId = R.string.user_input_valid_num;//无效手机号码
                break;
            case 50311:
                errorTextResId = R.string.user_wrong_verification_code;//错误的验证码
                break;
            case 50312:
                errorTextResId = R.string.user_verification_code_is_invalid;//验证码过期，无效
                break;
            case 50555:
                errorTextResId = R.string.user_retry_again_in_five_minutes;//验证码获取达到上限
                break;
            default:
                showToast(e.getMessage());
                break;
        }
        if (errorTextResId != 0) {
            showToastResource(errorTextResId);
        }
    }
}
