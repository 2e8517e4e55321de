/*
 * Callback that receives one success flag when a free-flow data fetch finishes.
 */
package com.pelvolio.sdk.core.flavor.inter;

public interface IGetFreeFlowCallBack {

    /**
     * 同步获取免流信息结果（是否成功）
     * true:同步成功
     * false:同步失败
     */
    void onGetFreeFlowResult(boolean isSuccess);

}
