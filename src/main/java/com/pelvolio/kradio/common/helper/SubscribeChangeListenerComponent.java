/*
 * Works like the QQ variant, but for the onSubscribesChanged request: the list stored under
 * resultOfOnSubscribesChanged is passed to the subclass's onSubscribesChanged on the shared pool
 * executor.
 */
package com.pelvolio.kradio.common.helper;

import android.util.Log;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.lib.utils.AppExecutors;

import java.util.List;

/**
 * 订阅数据改变回调动态组件
 */
public abstract class SubscribeChangeListenerComponent implements DynamicComponent {
    public static final String NAME = "SubscribeChangeListenerComponent";

    private static final String TAG = "subscribe";
    public static final String FUN_NAME = "onSubscribesChanged";

    /**
     * Taken from the clock when the instance is created, so two instances created in the same
     * millisecond report the same name.
     */
    private long listenerId = System.currentTimeMillis();// 唯一标识

    public SubscribeChangeListenerComponent() {

    }

    @Override
    public String getName() {
        return String.valueOf(listenerId);
    }

    @Override
    public boolean onCall(RealComponentCall realCall) {
        String actionName = realCall.getRequestName();

        Log.i(TAG, "[" + NAME + "]动态组件收到回调: actionName=" + actionName);

        if (FUN_NAME.equals(actionName)) {
            List<ContentInfo> list = (List<ContentInfo>) realCall.getParam("resultOfOnSubscribesChanged");
            // 在线程池中处理
            AppExecutors.getInstance().getPoolExecutor()
                    .execute(() -> onSubscribesChanged(list));
        }
        // Returns false for every request, even after the callback has been queued.
        return false;
    }

    protected abstract void onSubscribesChanged(List<ContentInfo> result);
}
