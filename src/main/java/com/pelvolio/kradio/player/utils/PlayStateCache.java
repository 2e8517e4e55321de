/*
 * Process-wide map from a long id to a boolean play state, created on the first getInstance call.
 */
package com.pelvolio.kradio.player.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放状态缓存
 */
public class PlayStateCache {

    private static PlayStateCache instance;

    private Map<Long, Boolean> stateMap;

    public static PlayStateCache getInstance() {
        if (instance == null) {
            instance = new PlayStateCache();
        }
        return instance;
    }

    private PlayStateCache() {
        stateMap = new ConcurrentHashMap<Long, Boolean>();
    }

    public void setState(long id, boolean state) {
        stateMap.put(id, state);
    }

    public boolean getState(long id) {
        // Call hasState first, because an id with no entry yields null and unboxing that null
        // throws NullPointerException.
        return stateMap.get(id);
    }

    public boolean hasState(long id) {
        return stateMap.containsKey(id);
    }

    public void clear() {
        stateMap.clear();
    }
}
