package com.pelvolio.base.udid;

import android.content.Context;

import java.util.List;

/**
 * UDID的提供者接口。
 */
public interface UdidProvider {

    /**
     * 获取UDID，此方法由外部调用
     * @param context
     * @return udid string
     */
    String getUdid(Context context);

    /**
     * 配置当前UID提供者，链内部调用
     *
     * @param udid 之前Provider获取的UID值
     * @param chain UID提供者链
     * @param index 当前的Provider索引
     *
     */
    void configure(String udid, List<UdidProvider> chain, int index);

    /**
     * 向链的前面传递UID值
     *
     * @param udid UDID值
     * @param sourceIdx 来自哪一个Provider
     */
    void propagate(String udid, int sourceIdx);
}
