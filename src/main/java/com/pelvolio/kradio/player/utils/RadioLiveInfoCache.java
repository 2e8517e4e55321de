package com.pelvolio.kradio.player.utils;

import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播信息缓存
 */

public class RadioLiveInfoCache {

    private Map<String, RadioLiveInfo> infoMap;

    public RadioLiveInfoCache() {
        infoMap = new HashMap<>();
    }

    private static final class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, and the JVM makes that
         * initialisation thread-safe.
         */
        private static final RadioLiveInfoCache INSTANCE = new RadioLiveInfoCache();
    }

    public static RadioLiveInfoCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void putInfo(String albumId, RadioLiveInfo liveInfo) {
        infoMap.put(albumId, liveInfo);
    }

    /**
     * Returns null when nothing is stored for albumId.
     */
    public RadioLiveInfo getInfo(String albumId) {
        return infoMap.get(albumId);
    }
}
