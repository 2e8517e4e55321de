package com.pelvolio.kradio.subscribe;

import com.pelvolio.kradio.common.ItemInfo;

import java.util.List;

/**
 * 监听订阅列表的变化
 */
public interface SubscriptionListListener {
    /**
     * 订阅列表变化回调
     */
    void onListLoaded(List<ItemInfo> list);
}
