/*
 * Keeps the process-wide openid and an openid success flag in one lazily created singleton. The
 * openid is held in memory and, unless the SDK's KLOnInitDataListener returns true from
 * nonUseLocalOpenId, also in a private SharedPreferences file. That stored copy lets getOpenId
 * recover the id in a later process.
 */
package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvolio.sdk.core.flavor.inter.KLOnInitDataListener;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * openid相关
 */
@SuppressWarnings("all")
public class InitManager {

    private String mOpenId;
    /**
     * Starts true and is set by InitDao's notifyInitResult; saveOpenId and clearOpenId both set it
     * to false.
     */
    private boolean isGetOpenIdSuccess = true;//是否获取openid成功 ，成功为true

    private static final String OPENID_XML_NAME = "o_id_xml";
    private static final String OPENID_VALUE = "o_id";

    private InitManager(){

    }

    /**
     * Holder class: the instance is created the first time getInstance reads it, and JVM class
     * initialisation makes that creation happen once.
     */
    static class INIT_MANAGER_CLASS {

        private static InitManager INIT_MANAGER_INSTANCE = new InitManager();

        private INIT_MANAGER_CLASS() {
        }
    }

    public static InitManager getInstance() {
        return InitManager.INIT_MANAGER_CLASS.INIT_MANAGER_INSTANCE;
    }

    public void setGetOpenIdSuccess(boolean getOpenIdSuccess) {
        isGetOpenIdSuccess = getOpenIdSuccess;
    }

    boolean isGetOpenIdSuccess() {
        return isGetOpenIdSuccess;
    }

    void saveOpenId(String openId) {
        KLOnInitDataListener listener = KlSdkVehicle.getInstance().getKLOnInitDataListener();
        // When the listener opts out, the id is kept only in memory and is lost when the process
        // ends.
        if (listener != null && listener.nonUseLocalOpenId()) {
            this.mOpenId = openId;
            isGetOpenIdSuccess = false;
        } else {
            SharedPreferences sp = KlSdkVehicle.getInstance().getContext().getSharedPreferences(OPENID_XML_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(OPENID_VALUE, openId);
            // commit writes synchronously, so a getOpenId that falls back to preferences right
            // afterwards sees the new value.
            editor.commit();
            this.mOpenId = openId;
            isGetOpenIdSuccess = false;
        }
    }

    /**
     * 获取openid,获取成功返回openid,失败返回null
     */
    public String getOpenId() {
        if (mOpenId != null && mOpenId.length() > 0) {
            return mOpenId;
        } else {
            // Reached when the cache is null or empty. An opted-out listener gets that cached
            // value back; otherwise the stored value, or null if none was saved, is read and
            // cached.
            KLOnInitDataListener listener = KlSdkVehicle.getInstance().getKLOnInitDataListener();
            if (listener != null && listener.nonUseLocalOpenId()) {
                return mOpenId;
            } else {
                SharedPreferences sp = KlSdkVehicle.getInstance().getContext().getSharedPreferences(OPENID_XML_NAME, Context.MODE_PRIVATE);
                // This local variable shadows the field; the assignment below is what updates the
                // cache.
                String mOpenId = sp.getString(OPENID_VALUE, null);
                this.mOpenId = mOpenId;
                return this.mOpenId;
            }
        }
    }

    /**
     * 清除保存的openid
     */
    public void clearOpenId() {
        mOpenId = null;
        SharedPreferences sp = KlSdkVehicle.getInstance().getContext().getSharedPreferences(OPENID_XML_NAME, Context.MODE_PRIVATE);
        // Putting null removes the key, and apply writes asynchronously; the file is cleared even
        // when the listener opts out of local storage.
        sp.edit().putString(OPENID_VALUE, null).apply();
        isGetOpenIdSuccess = false;
    }
}
