/*
 * Two notifications with no arguments; the mapped data itself is not passed through either method.
 */
package com.pelvolio.ad.ADDataHandle;

/**
 * 广告数据映射请求结果的回调
 */
public interface ADMapCallback {

    void updateADMapData();

    void handleFail();
}
