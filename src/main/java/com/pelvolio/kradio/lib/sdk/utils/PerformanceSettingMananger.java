/*
 * A process-wide singleton for image and display performance settings, backed by a private
 * preference store named "performanceSetting" that is opened in the constructor. Each boolean flag
 * is read from and written to the store on every call, each with its own default. The two image
 * sizes are cached in fields after their first non-zero read. Two static tables map a size level
 * from 0 to 2 to a value, and getMappedImageSize looks up the home level in whichever table it is
 * given.
 */
package com.pelvolio.kradio.lib.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.PreferenceStore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 性能设置 相关
 *
 */
public class PerformanceSettingMananger {

    /**
     * Keyed by level. For example, home level 1 gives 340, and the same level in categorySizeMap
     * gives 150.
     */
    public static final HashMap<Integer, Integer> homeSizeMap = new HashMap<>();
    public static final HashMap<Integer, Integer> categorySizeMap = new HashMap<>();

    static {
        homeSizeMap.put(0, 250);
        homeSizeMap.put(1, 340);
        homeSizeMap.put(2, 550);

        categorySizeMap.put(0, 150);
        categorySizeMap.put(1, 150);
        categorySizeMap.put(2, 250);
    }

    /**
     * 0 means "not loaded yet" for both cached sizes.
     */
    private int categoriesImageSize = 0;
    private int homeImageSize = 0;

    private PreferenceStore prefs;

    /**
     * The store is opened here, so AppDelegate must already hold the application when getInstance
     * is first called.
     */
    private PerformanceSettingMananger() {
        loadPrefs();
    }

    /**
     * The holder class creates the instance lazily on the first call, and JVM class initialization
     * makes that creation happen only once.
     */
    public static PerformanceSettingMananger getInstance() {
        return SingletonHolder.instance;
    }

    private void loadPrefs() {
        prefs = PreferenceStore
                .createFromPrefs(AppDelegate.getInstance().getApplication(), "performanceSetting", Context.MODE_PRIVATE);
    }

    public boolean isShowConfig() {
        return prefs.getBoolean("showConfig", false);
    }

    public void setHomeImageSize(int size) {
        homeImageSize = size;
        prefs.putInt("homeImageSize", size);
    }

    public int getHomeImageSize() {
        // A stored 0 cannot be told apart from "not loaded", so while the value is 0 the store is
        // read again on every call.
        if (homeImageSize == 0) {//如果value为0 说明是第一次进来
            homeImageSize = prefs.getInt("homeImageSize", 0);
        }
        return homeImageSize;
    }

    public void setCategoriesImageSize(int size) {
        categoriesImageSize = size;
        prefs.putInt("categoriesImageSize", size);
    }

    public int getCategoriesImageSize() {
        if (categoriesImageSize == 0) {//如果value为0 说明是第一次进来
            categoriesImageSize = prefs.getInt("categoriesImageSize", 0);
        }
        return categoriesImageSize;
    }

    public void setNeedBlur(boolean needBlur) {
        prefs.putBoolean("isNeedBlur", needBlur);
    }

    public boolean isNeedBlur() {
        return prefs.getBoolean("isNeedBlur", true);
    }

    public void setHomeNeedMongolia(boolean needMongolia) {
        prefs.putBoolean("homeIsNeedMongolia", needMongolia);
    }

    public boolean isHomeNeedMongolia() {
        return prefs.getBoolean("homeIsNeedMongolia", true);
    }

    public void setHomeJpgOrWebp(boolean isJpg) {
        prefs.putBoolean("homeIsJpgOrWebp", isJpg);
    }

    public boolean isHomeJpgOrWebp() {
        return prefs.getBoolean("homeIsJpgOrWebp", true);
    }

    public void setHomeStartSplash(boolean needStart) {
        prefs.putBoolean("homeIsStartSplash", needStart);
    }

    public boolean isHomeStartSplash() {
        return prefs.getBoolean("homeIsStartSplash", false);
    }

    public void setPlayerNeedMongolia(boolean needMongolia) {
        prefs.putBoolean("playerIsNeedMongolia", needMongolia);
    }

    public boolean isPlayerNeedMongolia() {
        return prefs.getBoolean("playerIsNeedMongolia", true);
    }

    public void setNeedAnimation(boolean needAnimation) {
        prefs.putBoolean("isNeedAnimation", needAnimation);
    }

    public boolean isNeedAnimation() {
        return prefs.getBoolean("isNeedAnimation", false);
    }

    /**
     * The key is always the home image size, even when categorySizeMap is passed. For example,
     * level 2 with categorySizeMap gives 250, while an unmapped level such as 5 falls back to 10.
     */
    public int getMappedImageSize(HashMap<Integer, Integer> map) {
        int imageSize = getHomeImageSize();
        int mappedImageSize = 10;
        if (map.containsKey(imageSize)) {
            mappedImageSize = map.get(imageSize);
        }
        Log.i("PerformanceSetting", " imgSize = " + mappedImageSize);
        return mappedImageSize;
    }

    private static final class SingletonHolder {
        private static final PerformanceSettingMananger instance = new PerformanceSettingMananger();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Size {
    }

}
