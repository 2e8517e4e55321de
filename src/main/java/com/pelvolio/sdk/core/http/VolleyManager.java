package com.pelvolio.sdk.core.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.b_2;
import com.android.volley.n;
import com.android.volley.toolbox.k;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * Volley的管理类
 * <p>
 * 作用：管理Volley的RequestQueue对象
 */
public class VolleyManager {
    private static final String TAG = "VolleyManager";
    private static VolleyManager mInstance;
    private n mRequestQueue;
    private n mHttpsRequestQueue;

    private VolleyManager() {

    }

    /**
     * Lazily creates the single instance on first call, locking only while it is still null.
     */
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

    /**
     * Created on first use from the SDK context, so KlSdkVehicle must hold a context before the
     * first request.
     */
    public n getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = k.a(KlSdkVehicle.getInstance().getContext());
        }
        return mRequestQueue;
    }

    /**
     * Does nothing before the queue exists; only the plain queue is covered here.
     */
    public void cancelAllRequest(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.a(tag);
        }
    }

    public n getHttpsRequestQueue(Context context, int connectTimeOut) {
        if (mHttpsRequestQueue == null) {
        }
        return mHttpsRequestQueue;
    }

    /**
     * Both fields end up null, so the next getRequestQueue call builds a new queue.
     */
    public void destroyAllRequestQueue() {

        if (mHttpsRequestQueue != null) {
            mHttpsRequestQueue.b();
            b_2 cache = mHttpsRequestQueue.d();
            if (null != cache) {
                cache.b();
            }
            mHttpsRequestQueue = null;
        }

        if (mRequestQueue != null) {
            mRequestQueue.b();
            b_2 cache = mRequestQueue.d();
            Log.d(TAG, "destroyAllRequestQueue------->" + cache);
            if (null != cache) {
                cache.b();
            }
            mRequestQueue = null;
        }

    }

}
