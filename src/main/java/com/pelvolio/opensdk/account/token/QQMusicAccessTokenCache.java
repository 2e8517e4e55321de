/*
 * Keeps one QQMusicAccessToken in memory and mirrors it as a Gson JSON string in private
 * SharedPreferences, so load can restore it after a restart. Both fields are assigned only after
 * the constructor returns, so mGsonLazy and mAccessToken are unset inside the constructor. save,
 * clear and logout change the memory copy first and then edit the stored string.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Lazy;

import javax.inject.Inject;

public class QQMusicAccessTokenCache implements TokenCache<QQMusicAccessToken> {

    private static final String SP_QQMUSIC_ACCESS_TOKEN_NAME =
            "sdk.QQMusicAccessToken.SharedPreferences";
    private static final String CACHED_QQMUSIC_ACCESS_TOKEN =
            "com.pelvolio.open.sdk.QQMusicAccessToken";

    /**
     * The file name is the package name plus SP_QQMUSIC_ACCESS_TOKEN_NAME, and it holds the token
     * as a single JSON string under CACHED_QQMUSIC_ACCESS_TOKEN.
     */
    private final SharedPreferences mSharedPreferences;

    /**
     * Gson is resolved on the first save or load, not when the cache is built.
     */
    @AppScope
    @Inject
    Lazy<Gson> mGsonLazy;

    /**
     * Until save, load, clear or logout changes this field, getToken returns this injected
     * instance rather than null.
     */
    @Inject
    QQMusicAccessToken mAccessToken;

    @Inject
    public QQMusicAccessTokenCache(Application application) {
        mSharedPreferences = application.getSharedPreferences(
                application.getPackageName() + SP_QQMUSIC_ACCESS_TOKEN_NAME,
                Context.MODE_PRIVATE);
    }

    @Override
    public boolean accept(AccessToken accessToken) {
        // Only QQMusicAccessToken and its subclasses pass, and null fails the instanceof check.
        return accessToken instanceof QQMusicAccessToken;
    }

    @Override
    public QQMusicAccessToken getToken() {
        return mAccessToken;
    }

    @Override
    public void save(QQMusicAccessToken accessToken) {
        if (accessToken != null) {
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so a later load in the same process sees the new string.
            mAccessToken = accessToken;
            String accessTokenJson = mGsonLazy.get().toJson(accessToken);
            mSharedPreferences.edit()
                    .putString(CACHED_QQMUSIC_ACCESS_TOKEN, accessTokenJson)
                    .apply();
        } else {
            // null则直接登出
            logout();
        }
    }

    @Override
    public QQMusicAccessToken load() {
        // With no stored string, the current memory token is returned unchanged: the injected one,
        // or null after clear or logout.
        if (mSharedPreferences.contains(CACHED_QQMUSIC_ACCESS_TOKEN)) {
            String accessTokenJson =
                    mSharedPreferences.getString(CACHED_QQMUSIC_ACCESS_TOKEN, "");
            // Malformed JSON makes Gson throw JsonSyntaxException out of load, and a null result
            // keeps the previous memory token.
            QQMusicAccessToken accessToken = mGsonLazy.get().fromJson(
                    accessTokenJson, QQMusicAccessToken.class);

            if (accessToken != null) {
                mAccessToken = accessToken;
            }
        }
        return mAccessToken;
    }

    @Override
    public void clear() {
        mAccessToken = null;
        mSharedPreferences.edit()
                .remove(CACHED_QQMUSIC_ACCESS_TOKEN)
                .apply();
    }

    @Override
    public void logout() {
        // Does the same as clear: both copies are dropped, so getToken returns null afterwards.
        mAccessToken = null;
        mSharedPreferences.edit()
                .remove(CACHED_QQMUSIC_ACCESS_TOKEN)
                .apply();
    }
}
