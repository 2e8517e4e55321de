/*
 * Bound service that exposes the outside control API: onCreate builds one ClientImpl with the
 * application context, and onBind returns that same binder for every intent.
 */
package com.pelvolio.kradio.clientControlerForKradio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pelvolio.sdk.client.IClientAPI;

/**
 * 外部通过aidl 加载为service控制播放
 */
public class ClientService extends Service {

    private IClientAPI.Stub clientBinder;

    @Override
    public void onCreate() {
        Log.i("ClientService", "onCreate");
        super.onCreate();
        //获取IClientAPI.Stub的实现服务
        clientBinder = new ClientImpl(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("ClientService", "onBind: intent=" + intent);
        //返回clientBinder
        return clientBinder;
    }

}
