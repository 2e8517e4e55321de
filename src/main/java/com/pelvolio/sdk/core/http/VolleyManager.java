/*
 * Holds a process-wide singleton that lazily builds a Volley request queue from the SDK context
 * and tears it down on demand. Callers get the queue through getInstance().getRequestQueue().
 * destroyAllRequestQueue stops each existing queue, clears its cache and drops the reference, so
 * the next getRequestQueue call builds a fresh queue. The HTTPS queue field is also stopped and
 * cleared on destroy when it is set.
 */
package com.pelvolio.sdk.core.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * Volley的管理类
 * <p>
 * 作用：管理Volley的RequestQueue对象
 */
public class VolleyManager {
    private static final String TAG = "VolleyManager";
    private static VolleyManager mInstance;
    private RequestQueue mRequestQueue;
    private RequestQueue mHttpsRequestQueue;

    private VolleyManager() {

    }

    public static VolleyManager getInstance() {
        if (mInstance == null) {
            synchronized (VolleyManager.class) {
                if (mInstance == null) {
                    mInstance = new VolleyManager();
                }
            }
        }

        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(KlSdkVehicle.getInstance().getContext());
        }
        return mRequestQueue;
    }

    /**
     * Cancels by tag on the general queue only, and does nothing if that queue was never created
     * or has been destroyed.
     */
    public void cancelAllRequest(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public RequestQueue getHttpsRequestQueue(Context context, int connectTimeOut) {
        if (mHttpsRequestQueue == null) {
        }
        return mHttpsRequestQueue;
    }

    public void destroyAllRequestQueue() {

        if (mHttpsRequestQueue != null) {
            mHttpsRequestQueue.stop();
            Cache cache = mHttpsRequestQueue.getCache();
            if (null != cache) {
                cache.clear();
            }
            mHttpsRequestQueue = null;
        }

        // Nulling the field after stop lets getRequestQueue rebuild lazily; keeping the field
        // would keep handing out a stopped queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            Cache cache = mRequestQueue.getCache();
            Log.d(TAG, "destroyAllRequestQueue------->" + cache);
            if (null != cache) {
                cache.clear();
            }
            mRequestQueue = null;
        }

    }

}
