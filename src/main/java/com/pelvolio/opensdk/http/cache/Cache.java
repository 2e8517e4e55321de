/*
 * Key-value cache contract, with a factory whose build by cache type calls the plain build unless
 * an implementation overrides it.
 */
package com.pelvolio.opensdk.http.cache;

/**
 * A key-value cache.
 */
public interface Cache<K, V> {

    V get(K key);

    V put(K key, V value);

    boolean containsKey(K key);

    void clear();

    boolean isEmpty();

    long size();

    default V remove(K key) {
        return null;
    }

    interface Factory {

        Cache build();

        default Cache build(CacheType type) {
            return build();
        }
    }
}
