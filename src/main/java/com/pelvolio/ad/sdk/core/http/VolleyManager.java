/*
 * Keeps one process-wide Volley request queue, built lazily from an application context and shared
 * through getInstance and getRequestQueue. cancelAllRequest cancels tagged requests on that queue.
 * destroyAllRequestQueue stops both queue fields, clears their caches and drops them, so the next
 * getRequestQueue builds a fresh queue.
 */
package com.pelvolio.ad.sdk.core.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Volley 统一管理类
 */

public class VolleyManager {

    private static final String TAG = "VolleyManager";

    // 单例
    private static volatile VolleyManager mInstance;
    // 上下文
    private Context mContext;
    // 全局的http请求队列
    private RequestQueue mRequestQueue;
    // 全局的https请求队列
    private RequestQueue mHttpsRequestQueue;

    /**
     * 构造方法
     *
     * @param context context
     */
    private VolleyManager(Context context) {
        mContext = context;
        // Only an Activity is swapped for its application context, so the singleton does not keep
        // a finished Activity alive; any other context is stored as given.
        if (mContext instanceof Activity) {
            mContext = ((Activity) mContext).getApplicationContext();
        }
    }

    /**
     * 获取单例
     */
    public static VolleyManager getInstance(Context context) {
        // Double-checked locking; the volatile field makes the built instance visible to other
        // threads. The context argument is used only by the first call, and later calls ignore it.
        if (mInstance == null) {
            synchronized (VolleyManager.class) {
                if (mInstance == null) {
                    mInstance = new VolleyManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取请求队列，无则创建
     *
     */
    public RequestQueue getRequestQueue() {
        // 若未创建则创建一个请求队列
        if (mRequestQueue == null) {
            // After destroyAllRequestQueue sets this field to null, the next call creates a new
            // queue here.
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    /**
     * 取消所有请求
     *
     */
    public void cancelAllRequest(String tag){
        if (mRequestQueue != null) {
            // Cancels only requests whose tag equals the given tag, and does nothing if no queue
            // has been created yet.
            mRequestQueue.cancelAll(tag);
        }
    }


    /**
     * 取消所有的请求并销毁
     */
    public void destroyAllRequestQueue() {
        if (mHttpsRequestQueue != null) {
            mHttpsRequestQueue.stop();
            Cache httpsCache = mHttpsRequestQueue.getCache();
            if (httpsCache != null) {
                httpsCache.clear();
            }
            mHttpsRequestQueue = null;
        }

        // The queue is stopped before its cache is cleared, then the reference is dropped so
        // getRequestQueue rebuilds it.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            Cache cache =  mRequestQueue.getCache();
            Log.d(TAG,"destroyAllRequestQueue------->"+cache);
            if (cache != null) {
                cache.clear();
            }
            mRequestQueue = null;
        }
    }
}
