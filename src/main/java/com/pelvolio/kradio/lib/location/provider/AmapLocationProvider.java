/*
 * Wraps the AMap location client. Constructing the object immediately starts continuous
 * high-accuracy positioning against the application context. Each successful fix overwrites the
 * latitude and longitude of one shared LocationData, and every registered callback is then handed
 * that same object. Failed fixes are only logged, so the last good position stays in place.
 */
package com.pelvolio.kradio.lib.location.provider;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.data.DataConfig;

/**
 * @desc 高德地图位置信息提供对象
 */
public class AmapLocationProvider implements DataConfig {
    private AMapLocationClient locationClient;
    private LocationNotifier notifier;
    /**
     * A single instance mutated in place: getLocation and every callback receive this same object,
     * not a snapshot.
     */
    LocationData locationData = new LocationData();

    public AmapLocationProvider() {
        init();
    }

    private void init() {
        // The notifier is created before start, so a fix delivered as soon as positioning begins
        // already has a notifier to go through.
        notifier = new LocationNotifier();
        start(AppDelegate.getInstance().getApplication());
    }

    @Override
    public LocationData getLocation() {
        return locationData;
    }

    @Override
    public void addListener(LocationCallback callback) {
        notifier.addListener(callback);
    }

    private void notifyLocation() {
        Log.i("GaoDeLocation","notifyLocation:" + locationData.getLatitude()+"/"+locationData.getLongitude());
        notifier.notifyListeners(locationData);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor's call to start registers it.
     */
    private AMapLocationListener locationListener = location -> {
        if (location == null) {
            return;
        }

        // 错误码为0表示定位成功
        if (location.getErrorCode() == 0) {
            //解析定位结果,经纬度
            locationData.setLatitude(location.getLatitude());
            locationData.setLongitude(location.getLongitude());

            // Notification happens only on a successful fix, so callbacks never see error results.
            notifyLocation();
        } else {
            //定位失败
            Log.i("GaoDeLocation","location_error:" + location.getErrorCode() + " info:"+location.getErrorInfo());
        }
    };

    public void start(Context context) {
        //初始化定位
        locationClient = new AMapLocationClient(context);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption locationOption = null;
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置为持续定位
        locationOption.setOnceLocation(false);

        //设置强制刷新WIFI
        locationOption.setWifiActiveScan(true);

        //设置不允许模拟位置
        locationOption.setMockEnable(false);

        //设置定位间隔为5分钟,单位毫秒
        locationOption.setInterval(5 * 60 * 1000);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        //启动定位
        locationClient.startLocation();
    }
}
