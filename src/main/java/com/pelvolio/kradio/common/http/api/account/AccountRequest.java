/*
 * Wraps the account endpoints: SMS login, verify code check, token by code and logout. Each method
 * passes a Retrofit call to doHttpDeal with a mapper that turns the BaseResult into the callback's
 * value. login and logout also update the shared AccessTokenManager state.
 */
package com.pelvolio.kradio.common.http.api.account;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.report.ReportHelper;

public class AccountRequest extends BaseRequest {

    AccountApi api;

    public AccountRequest() {
        api = obtainRetrofitService(AccountApi.class);
    }

    public void login(String verifyCode, String mobile, HttpCallback<KaolaAccessToken> call) {
        doHttpDeal(api.smsLogin(verifyCode, mobile), result -> {
            KaolaAccessToken curToken = AccessTokenManager.getInstance().getKaolaAccessToken();
            // The server's token replaces the current one, but a non-empty openId already held
            // locally is copied onto it first so it is kept.
            KaolaAccessToken newToken = result.getResult();
            // 保留当前token中的openId
            if (curToken != null) {
                if (!StringUtils.isEmpty(curToken.getOpenId())) {
                    newToken.setOpenId(curToken.getOpenId());
                }
            }
            AccessTokenManager.getInstance().setCurrentAccessToken(newToken);
            //上报uid
            ReportHelper.getInstance().initUid(newToken.getUserId());
            return newToken;
        }, call);
    }

    public void checkVerifyCode(String verifyCode, HttpCallback<Boolean> call) {
        doHttpDeal(api.getVerifyCode(verifyCode), result -> {
            Success success = result.getResult();
            // True only when the result carries code "1"; a null result or any other code gives
            // false.
            if (success != null && "1".equals(success.getCode())) {
                return true;
            }
            return false;
        }, call);
    }

    public void getTokenByCode(String code, String openId, HttpCallback<KaolaAccessToken> call) {
        // Argument order differs from this method's: openId goes first to fetchToken.
        doHttpDeal(api.fetchToken(openId, code), BaseResult::getResult, call);
    }

    public void logout(String token, HttpCallback<Boolean> call) {
        doHttpDeal(api.logoutRemote(token), result -> {
            Success success = result.getResult();
            // parseInt throws on a null or non-numeric code. The local token is cleared only when
            // the code is 1.
            boolean logoutSuccess = success != null && Integer.parseInt(success.getCode()) == 1;
            if (logoutSuccess) {
                AccessTokenManager.getInstance().logoutKaola();
            }
            return logoutSuccess;
        }, call);
    }
}
