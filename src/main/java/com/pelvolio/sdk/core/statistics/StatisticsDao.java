/*
 * Sends tracking data through BaseDao using one shared retry policy, with no response caching.
 * Common events go as a GET with the payload appended to the query string; error events go as a
 * POST with form parameters. The instance is created once, and the base URL from the first
 * getInstance call is the one kept.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pelvolio.sdk.core.dao.BaseDao;
import com.pelvolio.sdk.core.util.StringUtil;

import java.util.Map;

/**
 * 统计模块Dao
 *
 */
public class StatisticsDao extends BaseDao {

    /**
     * 统计请求超时时间
     * 
     */
    public static final int STATISTIC_REQUEST_TIMEOUT_MS = 5000;

    /**
     * 统计请求最大重试次数
     * 
     */
    public static final int STATISTIC_REQUEST_MAX_RETRIES = 1;

    /**
     * volatile so that other threads see a fully built instance under double-checked locking.
     */
    private static volatile StatisticsDao mInstance;

    private DefaultRetryPolicy mStatisticsRetryPolicy;

    /**
     * StatisticsDao
     * @param baseUrl URL
     */
    private StatisticsDao(String baseUrl) {
        super(baseUrl);

        // With Volley's DefaultRetryPolicy a multiplier of 1.0 doubles the timeout on each retry,
        // so one retry gives at most two tries: 5000 ms, then 10000 ms.
        mStatisticsRetryPolicy =
                new DefaultRetryPolicy(STATISTIC_REQUEST_TIMEOUT_MS,
                        STATISTIC_REQUEST_MAX_RETRIES, 1.0f);
    }

    /**
     * 获取实例
     * @param context Context对象
     * @param baseUrl 基础URL
     * @return StatisticsDao
     */
    public static StatisticsDao getInstance(Context context, String baseUrl) {
        // The context parameter is not used, and later calls ignore their baseUrl.
        if (mInstance == null) {
            synchronized (StatisticsDao.class) {
                if (mInstance == null) {
                    mInstance = new StatisticsDao(baseUrl);
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送普通打点数据
     * @param jsonArrayInfo 信息字符串
     * @param listener 回调接口
     * @param errorListener 异常回调接口
     */
    public void executeCommonEventUploadRequest(String jsonArrayInfo, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {

        // The payload is placed after "?" as given, with no encoding here; null leaves an empty
        // query, so "a=1" yields ".../c.gif?a=1".
        String url = StringUtil.format("http://stats.example/c.gif?%s",
                jsonArrayInfo == null ? "" : jsonArrayInfo);

        // Volley's three-argument StringRequest sends a GET.
        StringRequest request = new StringRequest(url,
                listener, errorListener);

        // Caching is off, so every upload goes to the network.
        request.setShouldCache(false);
        addRequest(request, mStatisticsRetryPolicy, false, null);
    }

    /**
     * 发送异常打点数据
     * @param params 参数object
     * @param listener 回调接口
     * @param errorListener 异常回调接口
     */
    public void executeErrorEventUploadRequest(final Map<String, String> params, Response.Listener<String> listener,
                                                Response.ErrorListener errorListener) {
        // A null or empty map is never sent; instead errorListener is called at once with a null
        // error, so errorListener must not be null and must handle a null argument.
        if (params != null && !params.isEmpty()) {
            // 1 = POST
            StringRequest request = new StringRequest(1,
                    "http://stats.example/e.gif", listener, errorListener) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                	// Volley encodes the caller's map as the form body when the request is sent.
                	return params;
                }
            };
            request.setShouldCache(false);
            addRequest(request, mStatisticsRetryPolicy, false, null);
        } else {
            errorListener.onErrorResponse(null);
        }
    }
}
