package com.pelvolio.opensdk.db;

/**
 * 查询监听
 */
public interface OnQueryListener<T> {

    /**
     * On query data.
     */
    void onQuery(T t);
}
