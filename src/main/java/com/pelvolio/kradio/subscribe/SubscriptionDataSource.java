package com.pelvolio.kradio.subscribe;

import com.pelvolio.kradio.common.ItemInfo;
import com.pelvolio.kradio.common.ResultCallback;

/**
 * 数据源操作接口
 */
public interface SubscriptionDataSource {

    /**
     * <p>获取订阅列表</p>
     * @param callback 数据返回回调接口
     */
    void fetchSubscriptions(SubscriptionCallback callback);

    /**
     * 判断是否已订阅
     * @param id 模块id
     * @param callback 数据返回回调接口
     */
    void isSubscribed(String id, ResultCallback callback);

    /**
     * 订阅
     * @param item 模块数据
     * @param callback 数据返回接口
     */
    void subscribe(ItemInfo item, ResultCallback callback);

    /**
     * <p>取消订阅</p>
     * @param item 模块项数据
     * @param callback 数据返回接口
     */
    void unsubscribe(ItemInfo item, ResultCallback callback);

    /**
     * 释放资源
     */
    void release();
}
