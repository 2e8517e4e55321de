/*
 * Receives component calls and, only for the onQQSubscribesChanged request, hands the delivered
 * ContentInfo list to the subclass's onSubscribesChanged on the shared pool executor, so the
 * subclass runs off the calling thread. The component name is the listener id passed to the
 * constructor, which is how a caller addresses this instance.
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
public abstract class QqSubscribeChangeListenerComponent implements DynamicComponent {
    public static final String NAME = "QqSubscribeChangeListenerComponent";

    private static final String TAG = "subscribe.cb";
    public static final String FUN_NAME = "onQQSubscribesChanged";

    private long listenerId;

    public QqSubscribeChangeListenerComponent(long listenerId) {
        this.listenerId = listenerId;
    }

    @Override
    public String getName() {
        return String.valueOf(listenerId);
    }

    @Override
    public boolean onCall(RealComponentCall realCall) {
        String actionName = realCall.getRequestName();
        // The list is read before the request name is checked, so every call fetches it, and it is
        // final so the Runnable below can capture it.
        final List<ContentInfo> list = (List<ContentInfo>) realCall.getParam("resultOfOnQQSubscribesChanged");
        Log.i(TAG, "[" + NAME + "]动态组件收到回调: actionName=" + actionName);
        if (FUN_NAME.equals(actionName)) {
            // 在线程池中处理
            AppExecutors.getInstance().getPoolExecutor()
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            onSubscribesChanged(list);
                        }
                    });

        }
        // Returns true for every request, whether or not the name matched.
        return true;
    }

    protected abstract void onSubscribesChanged(List<ContentInfo> result);
}
