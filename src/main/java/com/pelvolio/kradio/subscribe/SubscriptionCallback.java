package com.pelvolio.kradio.subscribe;

import com.pelvolio.kradio.common.ErrorInfo;
import com.pelvolio.kradio.common.ItemInfo;

import java.util.List;

/**
 * 数据源操作回调接口
 */

public interface SubscriptionCallback {

    /**
     * 数据返回
     * @param items 数据
     */
    void onSuccess(List<ItemInfo> items);


    /**
     * 请求失败
     * @param error 错误信息
     */
    void onFailure(ErrorInfo error);
}
