/*
 * Keeps the current Kaola token in memory and persists it as encrypted JSON in a per-app
 * preferences file, with the open id under its own key. save writes both, load rebuilds the token
 * from storage, logout removes only the JSON, and clear removes both keys. Each change is pushed
 * to the registered observers in registration order. Gson is lazy, so it is first obtained on the
 * first save, or on a load that finds stored data.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.base.utils.PrefsHelper;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KaolaAccessTokenCache implements TokenCache<KaolaAccessToken>,TokenMonitor<KaolaAccessToken, TingbanTokenObserver>{
    private static final String CACHED_KAOLA_ACCESS_TOKEN = "com.pelvolio.open.sdk.KaolaAccessTokenV2";
    private static final String CACHED_KAOLA_ACCESS_TOKEN_OPEN_ID_KEY = "com.pelvolio.open.sdk.KaolaAccessToken.OpenId";
    private static final String SP_KAOLA_ACCESS_TOKEN_NAME = "sdk.KaolaAccessToken.SharedPreferences";

    private final String mSpName;
    @Inject
    KaolaAccessToken mAccessToken;

    private List<TingbanTokenObserver> mObservers;

    @Inject
    @AppScope
    Lazy<Gson> mGsonLazy;

    @Inject
    public KaolaAccessTokenCache(Application application){
        // No separator is added: package "com.example.app" gives the file
        // "com.example.appsdk.KaolaAccessToken.SharedPreferences".
        mSpName = application.getPackageName() + SP_KAOLA_ACCESS_TOKEN_NAME;
        PrefsHelper.register(application, mSpName);
    }

    @Override
    public boolean accept(AccessToken accessToken) {
        return accessToken instanceof KaolaAccessToken;
    }

    @Override
    public KaolaAccessToken getToken() {
        return mAccessToken;
    }

    @Override
    public void save(KaolaAccessToken accessToken) {
        if(accessToken != null) {
            mAccessToken = accessToken;
            String saveData = mGsonLazy.get().toJson(accessToken);
            if(!TextUtils.isEmpty(saveData)) {
                put(CACHED_KAOLA_ACCESS_TOKEN, saveData);
                String openId = accessToken.getOpenId();
                if (!TextUtils.isEmpty(openId)) {
                    put(CACHED_KAOLA_ACCESS_TOKEN_OPEN_ID_KEY, openId);
                }
            }
            // Observers are told even when serialization produced nothing and nothing was written.
            notifyObserver(accessToken);
        } else {
            // A null token is treated as logout, not clear, so the stored open id survives.
            logout();
        }
    }

    private void put(String key, String value){
        PrefsHelper.putEncryptedString(mSpName, key, value);
    }

    private String get(String key){
        return PrefsHelper.getEncryptedString(mSpName, key, null).first;
    }

    /**
     * 单独保存openId
     */
    void saveOpenId(String openId) {
        // Updates only the in-memory token and the open id key; the stored JSON is not rewritten.
        mAccessToken.setOpenId(openId);
        put(CACHED_KAOLA_ACCESS_TOKEN_OPEN_ID_KEY, openId);
    }

    @Override
    public KaolaAccessToken load() {
        String readData = get(CACHED_KAOLA_ACCESS_TOKEN);
        if(!TextUtils.isEmpty(readData)){
            KaolaAccessToken temp = mGsonLazy.get().fromJson(readData,KaolaAccessToken.class);
            // A null parse result keeps the current token, but the open id below is still applied
            // to it.
            if (temp != null) {
                mAccessToken = temp;
            }
            String openId = get(CACHED_KAOLA_ACCESS_TOKEN_OPEN_ID_KEY);
            // The open id always comes from its separate key and overrides the one inside the
            // JSON, including the null default when that key is absent.
            mAccessToken.setOpenId(openId);
        }
        return mAccessToken;
    }

    @Override
    public void clear() {
        mAccessToken.clear();
        PrefsHelper.removeAllEncrypted(mSpName, new String[]{
                CACHED_KAOLA_ACCESS_TOKEN,
                CACHED_KAOLA_ACCESS_TOKEN_OPEN_ID_KEY});
        // Observers receive null after clear, but the logged-out token after logout.
        notifyObserver(null);
    }

    @Override
    public void logout() {
        mAccessToken.logout();
        PrefsHelper.removeEncrypted(mSpName,CACHED_KAOLA_ACCESS_TOKEN);
        notifyObserver(mAccessToken);
    }

    @Override
    public void notifyObserver(KaolaAccessToken accessToken) {
        if(mObservers != null && !mObservers.isEmpty()) {
            for(TingbanTokenObserver observer : mObservers) {
                observer.onChange(accessToken);
            }
        }
    }

    @Override
    public void registerObserver(TingbanTokenObserver observer) {
        if (mObservers == null) {
            mObservers = new ArrayList<>();
        }

        // Null observers are skipped; the same observer can be added twice and is then called
        // twice per change.
        if(observer != null) {
            mObservers.add(observer);
        }
    }

    @Override
    public void unregisterObserver(TingbanTokenObserver tingbanTokenObserver) {
        if(mObservers != null && tingbanTokenObserver != null) {
            // List.remove drops only the first matching entry.
            mObservers.remove(tingbanTokenObserver);
        }
    }
}
