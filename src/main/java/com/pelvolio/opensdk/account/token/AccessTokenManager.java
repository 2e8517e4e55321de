/*
 * Process-wide facade over the injected RealAccessTokenManager, which holds the Kaola and QQ Music
 * tokens; every public method forwards to it. getInstance creates the instance lazily. Its
 * constructor pulls the session subcomponent from ComponentKit to inject mRealManager, so that
 * component must exist before the first call. String token keys select which account an operation
 * touches.
 */
package com.pelvolio.opensdk.account.token;

import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.component.SessionComponent;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportHelper;

import javax.inject.Inject;

/**
 * <p> 用于管理考拉和QQ音乐的accessToken
 */
public class AccessTokenManager {
    public static final String TOKEN_QQMUSIC = "token_qq_music";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AccessTokenManager sInstance;
    @AppScope
    @Inject
    RealAccessTokenManager mRealManager;

    private AccessTokenManager() {
        // The cast assumes the current subcomponent is a SessionComponent; any other type throws
        // ClassCastException here.
        SessionComponent sessionComponent = (SessionComponent) ComponentKit.getInstance()
                                                                           .getSubcomponent();
        sessionComponent.inject(this);
    }

    public static AccessTokenManager getInstance() {
        if (sInstance == null) {
            synchronized (AccessTokenManager.class) {
                if (sInstance == null) {
                    sInstance = new AccessTokenManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 退出登录
     * @param tokenKey 需要退出的token的key
     */
    public void logout(String tokenKey) {
        mRealManager.logout(tokenKey);
    }

    /**
     * 退出所有已登录的账号
     */
    public void logoutAll() {
        mRealManager.logoutAll();
    }

    /**
     * 清理所有已登录的账号
     */
    public void clearAll() {
        mRealManager.clearAll();
    }

    public void clear(String tokenKey) {
        mRealManager.clear(tokenKey);
    }

    public void setCurrentAccessToken(AccessToken token) {
        mRealManager.setCurrentAccessToken(token);
    }

    public <T extends AccessToken> T getCurrentAccessToken(String tokenKey) {
        return mRealManager.getCurrentAccessToken(tokenKey);
    }

    public void registerObserver(TingbanTokenObserver observer) {
        mRealManager.registerObserver(observer);
    }

    public void unregisterObserver(TingbanTokenObserver observer) {
        mRealManager.unregisterObserver(observer);
    }

    /**
     * Uses the literal key "token_kaola" and also resets the reporting uid to null, which
     * logout(String) does not do.
     */
    public void logoutKaola(){
        Logging.d("退出考拉账号");
        mRealManager.logout("token_kaola");
        //置空 uid 上报
        ReportHelper.getInstance().initUid(null);
    }

    public void logoutQQMusic(){
        mRealManager.logout(TOKEN_QQMUSIC);
    }

    public KaolaAccessToken getKaolaAccessToken() {
        return mRealManager.getKaolaAccessToken();
    }

    /**
     * Never returns null: with no stored QQ Music token it returns a new empty QQMusicAccessToken,
     * which is not stored back.
     */
    public QQMusicAccessToken getQQMusicAccessToken() {
        QQMusicAccessToken token = mRealManager.getCurrentAccessToken(TOKEN_QQMUSIC);
        if (token == null) {
            token = new QQMusicAccessToken();
        }
        return token;
    }
}
