/*
 * Persists the ad mapping list as one Gson JSON string under a single key in a private
 * SharedPreferences file. The singleton and any separately created instance open the same
 * preference file, so they read and write the same data.
 */
package com.pelvolio.ad.ADDataHandle;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.kradio.common.http.api.ad.AdDataMapping;
import com.pelvolio.kradio.lib.base.AppDelegate;

import java.util.List;

/**
 * 工具类，用于缓存广告数据映射
 */
public class SaveADDataMap {
    static final String AD_DATA_KEY = "ad_data_key";
    Gson gson = new Gson();
    /**
     * The Application comes from AppDelegate when the object is constructed, so AppDelegate must
     * already hold it before the first instance is created.
     */
    Application context = AppDelegate.getInstance().getApplication();
    SharedPreferences sp = context.getSharedPreferences("kradio.ad.data", Context.MODE_PRIVATE);

    static volatile SaveADDataMap mInstance;

    static SaveADDataMap getInstance() {
        if (mInstance == null) {
            synchronized (SaveADDataMap.class) {
                if (mInstance == null) {
                    mInstance = new SaveADDataMap();
                }
            }
        }
        return mInstance;
    }

    public void saveAdDataMappingList(List<AdDataMapping> adDataMappingList) {
        String jsonData = gson.toJson(adDataMappingList);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this sees the new list.
        sp.edit().putString(AD_DATA_KEY, jsonData).apply();
    }

    public List<AdDataMapping> getAdDataMappingList() {
        String jsonData = sp.getString(AD_DATA_KEY, null);
        if (jsonData != null) {
            // The TypeToken keeps the generic element type, so Gson builds AdDataMapping objects
            // instead of generic maps.
            return gson.fromJson(jsonData, new TypeToken<List<AdDataMapping>>() {
            }.getType());
        }
        return null;
    }

    public void clearAll() {
        sp.edit().remove(AD_DATA_KEY).apply();
    }
}
