/*
 * Generic single-method callback that delivers a value of type T through onResult.
 */
package com.pelvolio.sdk.client.ex;

/**
 * 根据命令返回的数据，转化为T类型
 */
public interface Result<T> {
    void onResult(T result);
}
