/*
 * Process-wide singleton holding one mutable car type string, which stays null until a setter
 * runs. setDevice stores the device model as the car type, and getAppVersion asks AppInfo for the
 * version name.
 */
package com.pelvolio.kradio.common.http.cartype;

import android.content.Context;

import com.pelvolio.kradio.common.http.info.AppInfo;

/**
 * 保存车型（设备型号），供请求参数和上报使用
 */
public class CarTypeHolder {

    private static final CarTypeHolder INSTANCE = new CarTypeHolder();

    private String carType;

    public static CarTypeHolder getInstance() {
        return INSTANCE;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * 以设备型号作为车型
     */
    public void setDevice(String device) {
        setCarType(device);
    }

    public String getAppVersion(Context context) {
        return AppInfo.getInstance().getVersionName(context);
    }
}
