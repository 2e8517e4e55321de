/*
 * Provides no-op subscription methods: every body is empty, so calls return without using
 * SubscribeService or invoking the callback.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 订阅相关方法的空实现
 */
public class SubscribeSupport {

    public void getSubscribeList(SubscribeService subscribeService) {

    }

    public void unsubscribe(long albumId, HttpCallback<Boolean> callback) {

    }

    public void isSubscribed(SubscribeService subscribeService) {

    }

    public void getUserFollowRadio() {

    }
}
