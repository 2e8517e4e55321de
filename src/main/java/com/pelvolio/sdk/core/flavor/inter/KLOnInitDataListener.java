package com.pelvolio.sdk.core.flavor.inter;

/**
 * Supplies device identifiers at init. When nonUseLocalOpenId returns true, the openId is fetched
 * via request instead of read locally.
 */
public interface KLOnInitDataListener {
    /**
     * 获取openudid
     * @return openudid
     */
    String initUdid();


    /**
     * * 用来获取设备序列号
     *
     * @return 设备序列号
     */
    String onObtainDeviceSerialNo();


    /**
     * 是否不使用本地保存的openId
     * @return  true 代表不使用，调用接口获取openID，false 使用本地保存的openId
     */
    boolean nonUseLocalOpenId();
}
