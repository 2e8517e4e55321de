/*
 * Thread-safe cache that holds at most a fixed number of entries and evicts the least recently
 * used one on insert.
 */
package com.pelvolio.opensdk.http.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most {@code size} entries and drops the least recently used one first.
 */
public class IntelligentCache<K, V> implements Cache<K, V> {

    private final Map<K, V> mMap;

    public IntelligentCache(int size) {
        // The access-order flag (true) moves an entry to the end on every get or put, so the
        // eldest entry is the least recently used one.
        mMap = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // The outer size() is the map's own count and the bare size is the constructor
                // limit. With limit 2, putting a and b, reading a and then putting c evicts b. A
                // limit of 0 or less drops every entry right after its put.
                return size() > size;
            }
        };
    }

    /**
     * Synchronized even for reads, because get reorders the access-ordered map.
     */
    @Override
    public synchronized V get(K key) {
        return mMap.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return mMap.containsKey(key);
    }

    @Override
    public synchronized void clear() {
        mMap.clear();
    }

    @Override
    public synchronized boolean isEmpty() {
        return mMap.isEmpty();
    }

    @Override
    public synchronized long size() {
        return mMap.size();
    }

    @Override
    public synchronized V remove(K key) {
        return mMap.remove(key);
    }
}
