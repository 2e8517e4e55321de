/*
 * Handles user login by QR code. It requests a QR code, polls its scan status, exchanges the
 * confirmed code for an access token and then loads the user's profile. It also covers token
 * refresh, logout, account linking and the user's listening-level lookup. Each public method
 * builds a Retrofit call from LoginService, maps the BaseResult envelope in a lambda and hands
 * both to the inherited doHttpDeal with the caller's callback. Token state lives in the
 * AccessTokenManager singleton: saveToken and saveAccessToken write into it, and the logout paths
 * clear it. For that reason the chained flows store the new token before they request user info.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.internal.AuthorInfo;
import com.pelvolio.opensdk.api.login.internal.LinkAccountNumberDTO;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登陆接口请求
 */
public class LoginRequest extends BaseRequest {
    /**
     * Success code the phone-number endpoints put in their code field; it is compared as a string.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";
    private final LoginService mLoginService = obtainRetrofitService(
            LoginService.class);

    /**
     * Singleton holding the current token; every token read, save and logout in this class goes
     * through it.
     */
    private AccessTokenManager mAccessTokenManager = AccessTokenManager.getInstance();


    /**
     * 获取二维码信息
     *
     * @param callback 回调
     */

    public void getQRCode(HttpCallback<QRCodeInfo> callback) {
        // Sends an empty redirect uri; the redirect_uri key is still put into the query.
        getQRCode("", callback);
    }

    /**
     * 获取二维码信息
     *
     * @param callback 回调
     */
    public void getQRCode(String redirectUri, HttpCallback<QRCodeInfo> callback) {
        // Fixed parameters for the code flow: response_type code, scope basis and state 0. Only
        // redirect_uri comes from the caller.
        Map<String, String> params = new HashMap<>(4);
        params.put("redirect_uri", redirectUri);
        params.put("response_type", "code");
        params.put("scope", "basis");
        params.put("state", "0");

        Single<BaseResult<QRCodeInfo>> obs =
                mLoginService.getQRCode(params);

        doHttpDeal(obs, BaseResult::getResult, callback);
    }


    /**
     * 检测二维码扫描状态
     *
     * @param uuid     二维码uuid
     * @param callback 二维码扫描状态
     *                 0：表示新建、1：mobile 已扫码、2：信任移动端
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {
        Observable<BaseResult<QRCodeInfo>> obs =
                mLoginService.checkQRStatus(uuid);
        doHttpDeal(obs, (result) -> {
            QRCodeInfo qrCodeInfo = result.getResult();
            // A missing body reports status 1, the same value the doc gives for "mobile has
            // scanned", instead of an error.
            return qrCodeInfo != null ? qrCodeInfo.getStatus() : 1;
        }, callback);
    }


    /**
     * 检测二维码扫描状态
     *
     * @param uuid     二维码uuid
     * @param callback 二维码扫描状态, code:0 未扫码；1： 已扫码；2：信任授权；3：取消授权；
     */
    public void checkQRCodeStatusAndInfo(String uuid, HttpCallback<QRCodeInfo> callback) {
        Observable<BaseResult<QRCodeInfo>> obs =
                mLoginService.checkQRStatus(uuid);
        doHttpDeal(obs, BaseResult::getResult, callback);
    }

    public void fetchCode(String uuid, HttpCallback<String> callback) {
        Observable<BaseResult<QRCodeInfo>> obs =
                mLoginService.fetchCode(uuid);
        doHttpDeal(obs, (result) -> {
            QRCodeInfo qrCodeInfo = result.getResult();
            if (qrCodeInfo != null) {
                String code = qrCodeInfo.getCode();
                // A missing body or a null code gives an empty string, never null. Callers then
                // get an empty code as a success value, not an error.
                return code == null ? "" : code;
            }
            return "";
        }, callback);

    }

    /**
     * 根据code进行授权
     */
    public void authorized(String code, HttpCallback<Boolean> callback) {
        Observable<BaseResult<KaolaAccessToken>> obs =
                mLoginService.authorized(
                        mProfileLazy.get().getAppKey(), code);
        // saveToken maps the result to true only when the body carried a token, which it has
        // already stored; otherwise false.
        doHttpDeal(obs, this::saveToken, callback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(HttpCallback<UserInfo> callback) {
        Observable<BaseResult<UserInfo>> obs =
                mLoginService.getUserInfo();

        doHttpDeal(obs, BaseResult::getResult, callback);
    }

    /**
     * 先登录，再获取用户信息
     */
    public void authorizedByCode(String code, HttpCallback<UserInfo> callback) {
        // concatMap starts getUserInfo only after the authorisation result is mapped, so saveToken
        // has stored the new token before the profile request is built.
        Observable<BaseResult<UserInfo>> obs =
                mLoginService.authorized(
                        mProfileLazy.get().getAppKey(), code)
                        .concatMap((result) -> saveToken(result) ?
                                mLoginService.getUserInfo() : null);

        // The final result is the user info from the second request.
        doHttpDeal(obs, this::saveUserId, callback);
    }


    /**
     * 先获取code,再进行授权登录，获取用户信息
     *
     * @param uuid     扫码后的uuid
     * @param callback
     */
    public void authorizedByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // Three requests run in order. fetchCode turns the scanned uuid into an authorisation
        // code, authorized exchanges that code for a token, and getUserInfo runs only after
        // saveToken has stored the token.
        Observable<BaseResult<UserInfo>> obs =
                mLoginService.fetchCode(uuid)
                        .concatMap((result) -> {
                            QRCodeInfo qrCodeInfo = result.getResult();
                            return qrCodeInfo != null ? mLoginService.authorized(
                                    mProfileLazy.get().getAppKey(), qrCodeInfo.getCode()) : null;
                        }).concatMap((result) -> saveToken(result) ?
                                mLoginService.getUserInfo() : null);

        doHttpDeal(obs, this::saveUserId, callback);
    }


    /**
     * 授权登陆
     *
     * @param uuid     当前二维码的UUID
     * @param interval 轮询时间间隔
     * @param callback
     */
    public void loginWhenAuthorized(String uuid, long interval,
                                    HttpCallback<UserInfo> callback) {
        // Polling loop. While the status is 0 or the body is missing, takeWhile ends the round
        // without emitting anything. repeatWhen then subscribes again after interval milliseconds.
        // take(1) keeps the first result whose status is not 0 and stops polling.
        Observable<BaseResult<UserInfo>> obs =
                mLoginService.checkQRStatus(uuid)
                        .takeWhile((result) -> {
                            QRCodeInfo qrCodeInfo = result.getResult();
                            return qrCodeInfo != null && qrCodeInfo.getStatus() != 0;
                        }).repeatWhen((completed) -> completed.flatMap((result) -> {
                    if ((Integer) result == 0) {
                        return Observable.just(1).delay(interval, TimeUnit.MILLISECONDS);
                    }
                    throw new ApiException(1, "二维码已过期");
                })).take(1).concatMap((result) -> {
                    // Only status 2 goes on to fetch the code. Any other non-zero status, such as
                    // 1 or 3, ends the chain with an ApiException.
                    if (result.getResult().getStatus() == 2) {
                        return mLoginService.fetchCode(uuid);
                    }
                    throw new ApiException(1, "二维码已过期");
                }).concatMap((result) -> {
                    QRCodeInfo qrCodeInfo = result.getResult();
                    return qrCodeInfo != null ? mLoginService.authorized(
                            mProfileLazy.get().getAppKey(), qrCodeInfo.getCode()) : null;
                }).concatMap((result) -> saveToken(result) ?
                        mLoginService.getUserInfo() : null);

        doHttpDeal(obs, BaseResult::getResult, callback);
    }


    /**
     * 授权登陆
     *
     * @param uuid     当前二维码的UUID
     * @param callback
     */
    public void loginWhenAuthorized(String uuid,
                                    HttpCallback<UserInfo> callback) {
        // Default polling interval is 1000 ms, so the status is checked about once a second.
        loginWhenAuthorized(uuid, 1000, callback);
    }

    /**
     * 刷新用户Token
     */
    public void refreshToken(HttpCallback<Boolean> callback) {
        // The refresh uses the refresh token already held by the manager. saveToken keeps that
        // token's open id and sets the expiry from its refresh time.
        KaolaAccessToken accessToken = mAccessTokenManager.getKaolaAccessToken();
        Single<BaseResult<KaolaAccessToken>> mObservable =
                mLoginService.refreshToken(mProfileLazy.get().getAppKey(),
                        accessToken.getRefreshToken());
        doHttpDeal(mObservable, this::saveToken, callback);
    }

    /**
     * 刷新用户Token
     */
    public Single<BaseResult<KaolaAccessToken>> refreshToken(){
        KaolaAccessToken accessToken = mAccessTokenManager.getKaolaAccessToken();
        // Unlike the callback variant, this returns the Single for the caller to subscribe to. The
        // request runs on the io scheduler and results are delivered on the Android main thread.
        return mLoginService.refreshToken(
                mProfileLazy.get().getAppKey(),
                accessToken.getRefreshToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess((Consumer<BaseResult<KaolaAccessToken>>) result -> {
                    // Code 40431 means the token cannot be refreshed, so the local login is
                    // cleared. Any other code goes to saveToken, which stores something only when
                    // the body carries a token.
                    if(result.getCode() == 40431){//无法刷新
                        AccessTokenManager.getInstance().logoutKaola();
                    }else{
                        saveToken(result);
                    }
                });
    }

    /**
     * 退出登陆
     *
     * @param callback
     */
    public void logoutTingban(HttpCallback<Boolean> callback) {
        Single<BaseResult<Success>> obs =
                mLoginService.revokeAuthorization(mProfileLazy.get().getAppKey());

        doHttpDeal(obs, (result) -> {
            Success success = result.getResult();
            // Logout succeeds only when the body's code parses to 1; Integer.parseInt throws for a
            // null or non-numeric code. The local token is cleared only on success.
            boolean logout = success != null && Integer.parseInt(success.getCode()) == 1;
            if (logout) {
                mAccessTokenManager.logoutKaola();
            }
            return logout;
        }, callback);
    }


    public void linkAccount(final String userId, final String userToken, final long tokenActiveTime, HttpCallback<Boolean> callback) {
        LinkAccountNumberDTO linkAccountDTO = new LinkAccountNumberDTO();
        linkAccountDTO.setUserId(userId);
        linkAccountDTO.setUserToken(userToken);
        linkAccountDTO.setAppId(mProfileLazy.get().getAppId());
        linkAccountDTO.setTokenActiveTime(tokenActiveTime);
        // The app id comes from the profile, not from the caller. The DTO is serialised with the
        // injected Gson and posted as an application/json body.
        String reqDataJson = mGsonLazy.get().toJson(linkAccountDTO);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), reqDataJson);
        Single<BaseResult<Success>> obs =
                mLoginService.linkAccount(body);
        doHttpDeal(obs, (result) -> {
            final Success success = result.getResult();
            boolean linkAccount = success != null && TextUtils.equals(success.getCode(), "10000");
            // A missing body, or any code other than 10000, becomes an ApiException with code
            // 40100. The callback therefore never receives false, only true or an error.
            if (!linkAccount){
                throw new ApiException(40100,"身份验证未通过");
            }
            return linkAccount;
        }, callback);
    }

    /**
     * Returns false and stores nothing when the body has no token. The openId is copied from the
     * current token so it survives re-authorisation. The expire time is TimeUtils.getCurrentTime() + old refreshTime −
     * 10000. For example, a refreshTime of 3,600,000 gives TimeUtils.getCurrentTime() + 3,590,000.
     */
    private boolean saveToken(BaseResult<KaolaAccessToken> result) {
        KaolaAccessToken accessToken = result.getResult();
        if (accessToken != null) {
            KaolaAccessToken currentToken =
                    mAccessTokenManager.getKaolaAccessToken();
            accessToken.setOpenId(currentToken.getOpenId());
            accessToken.setExpireTime(com.pelvolio.base.utils.TimeUtils.getCurrentTime() +
                    (currentToken.getRefreshTime() - 10000L));
            mAccessTokenManager.setCurrentAccessToken(accessToken);
            // The uid reported comes from the token that has just been stored.
            ReportHelper.getInstance().initUid(accessToken.getUserId());//用户uid写入日志
            return true;
        }
        return false;
    }

    private UserInfo saveUserId(BaseResult<UserInfo> result) {
        UserInfo userInfo = result.getResult();
        if (userInfo != null) {
            mAccessTokenManager.getKaolaAccessToken();
        }
        return userInfo;
    }

    /**
     * 获取用户今日等级称号，获得等级所需的收听时长，截至某个等级的所需的总收听时长。累计收听时长。距离升级所需收听时长
     *
     * @param callback
     */
    public void getUserWealth(HttpCallback<UserWealth> callback) {
        Single<BaseResult<UserWealth>> obs =
                mLoginService.getUserWealth();

        doHttpDeal(obs, BaseResult::getResult, callback);
    }

    /**
     * 获取考拉二维码信息
     *
     * @param callback 回调
     */
    @Deprecated
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // Same request as getQRCode, with an empty redirect uri.
        getQRCode(callback);
    }

    /**
     * 检测手机号是否已注册
     *
     * @param phoneNumber 手机号码
     * @param callback    接口回调
     */
    @Deprecated
    private void checkPhoneIsRegistered(String phoneNumber, HttpCallback<Success> callback) {
        Single<BaseResult<Success>> obs =
                mLoginService.checkPhoneIsRegistered(phoneNumber);
        doHttpDeal(obs, BaseResult::getResult, callback);
    }

    /**
     * 获取手机号验证码
     *
     * @param phoneNumber 手机号码
     * @param callback    接口回调
     */
    @Deprecated
    private void getVerificationCode(String phoneNumber, HttpCallback<Boolean> callback) {
        Single<BaseResult<Success>> obs =
                mLoginService.getVerificationCode(phoneNumber);
        doHttpDeal(obs, (result) -> {
            Success success = result.getResult();
            // True only when the body's code equals AUTHOR_SUCCESS_CODE; a missing body gives
            // false.
            return success != null && AUTHOR_SUCCESS_CODE.equals(success.getCode());
        }, callback);
    }

    /**
     * 注册接口
     *
     * @param phoneNumber  手机号码
     * @param validateCode 输入的手机号验证码
     * @param sex          用户性别:1男，0女
     * @param age          年龄
     * @param callback     回调
     */
    @Deprecated
    private void register(String phoneNumber, String validateCode, int sex, String age,
                          HttpCallback<Boolean> callback) {
        // All values go as strings in one map; sex is sent as "1" or "0", per the parameter doc.
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("validateCode", validateCode);
        params.put("sex", String.valueOf(sex));
        params.put("age", age);

        Single<BaseResult<AuthorInfo>> obs =
                mLoginService.register(params);
        // saveAccessToken returns false instead of throwing when the code is not a success, so a
        // failed registration arrives as a false result.
        doHttpDeal(obs, (result) -> saveAccessToken(result.getResult()), callback);
    }


    /**
     * 登录
     *
     * @param phoneNumber 手机号码
     * @param code        验证码
     * @param callback    回调
     */
    @Deprecated
    private void login(String phoneNumber, String code, HttpCallback<Boolean> callback) {
        Single<BaseResult<AuthorInfo>> obs =
                mLoginService.login(phoneNumber, code);

        // Same mapping as register: true only after the returned token has been saved.
        doHttpDeal(obs, (result) -> saveAccessToken(result.getResult()), callback);
    }


    /**
     * 退出登录
     *
     * @param callback 接口回调
     */
    @Deprecated
    private void logout(HttpCallback<Boolean> callback) {
        Single<BaseResult<Success>> obs =
                mLoginService.logout();
        doHttpDeal(obs, (result) -> {
            Success success = result.getResult();
            // The local token is cleared only when the returned code matches AUTHOR_SUCCESS_CODE.
            boolean isSuccess = AUTHOR_SUCCESS_CODE.equals(success.getCode());
            if (isSuccess) {
                mAccessTokenManager.logoutKaola();
            }
            return isSuccess;
        }, callback);
    }

    /**
     * 进行绑定
     *
     * @param callback 回调
     */
    @Deprecated
    final void bindKradio(String kradioAccessToken, HttpCallback<UserInfo> callback) {
        Single<BaseResult<UserInfo>> obs =
                mLoginService.bindKradio(kradioAccessToken);

        doHttpDeal(obs, BaseResult::getResult, callback);
    }


    @Deprecated
    private void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // Two steps: fetchCode turns the uuid into a code, then authorizedByCode logs in and loads
        // the user. A failure in the first step goes straight to the caller's callback. An empty
        // code from fetchCode is still passed on.
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                authorizedByCode(result, callback);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }


    /**
     * 解绑
     *
     * @param callback 回调
     */
    @Deprecated
    private void unbindKradio(HttpCallback<Boolean> callback) {
        Single<BaseResult<UserInfo>> obs =
                mLoginService.unbindKradio();
        doHttpDeal(obs,
                (result) -> {//成功返回true
                    // Any non-null body counts as unbound; a null body becomes an ApiException
                    // instead of false.
                    if(result.getResult() != null){
                        return true;
                    }else{
                        throw new ApiException("解绑失败");
                    }
                }, callback);
    }


    /**
     * 检测是否绑定
     *
     * @param callback 回调
     */
    @Deprecated
    private void isBindKradio(HttpCallback<UserInfo> callback) {
        Single<BaseResult<UserInfo>> obs =
                mLoginService.isBindKradio();
        doHttpDeal(obs, BaseResult::getResult, callback);
    }


    /**
     * Updates the manager's existing token in place instead of replacing it. It sets the access
     * token, the user id, and the wechat device id stored as the refresh token, reports the uid
     * and then saves the token. Nothing is changed, and false is returned, unless the code equals
     * AUTHOR_SUCCESS_CODE.
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        if (authorInfo != null && AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            KaolaAccessToken accessToken =
                    mAccessTokenManager.getKaolaAccessToken();
            accessToken.setAccessToken(authorInfo.getToken());
            accessToken.setUserId(authorInfo.getUserId());
            accessToken.setRefreshToken(authorInfo.getWechatDeviceId());
            ReportHelper.getInstance().initUid(authorInfo.getUserId());//用户uid写入日志
            mAccessTokenManager.setCurrentAccessToken(accessToken);
            return true;
        }
        return false;
    }

}
