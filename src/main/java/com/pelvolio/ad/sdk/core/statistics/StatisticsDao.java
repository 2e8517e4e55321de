/*
 * Sends one statistics URL as a Volley GET request through the shared request queue and passes the
 * outcome to the caller's listeners. One lazily built instance is shared by all callers.
 */
package com.pelvolio.ad.sdk.core.statistics;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;

/**
 * 上报的Dao层
 */
public class StatisticsDao {
	/**
	 * 请求超时：5秒
	 */
	public static final int STATISTIC_REQUEST_TIMEOUT_MS = 5000;
	public static final int STATISTIC_REQUEST_MAX_RETRIES = 1;

	/**
	 * This is a double-checked singleton, so the tag from the first caller is kept and later tags
	 * are ignored.
	 */
	private static volatile StatisticsDao mInstance;
	private DefaultRetryPolicy mStatisticsRetryPolicy = new DefaultRetryPolicy(
			STATISTIC_REQUEST_TIMEOUT_MS,
			STATISTIC_REQUEST_MAX_RETRIES,
			1.0F);
	private String mTag;
	
	private StatisticsDao(String tag) {
		mTag = tag;
	}

	/**
	 * The context argument is never used; only tag reaches the constructor, and only on the first
	 * call.
	 */
	public static StatisticsDao getInstance(Context context, String tag) {
		if (mInstance == null) {
			synchronized (StatisticsDao.class) {
				if (mInstance == null) {
					mInstance = new StatisticsDao(tag);
				}
			}
		}
		
		return mInstance;
	}

	/**
	 * 通用的埋点上报请求
	 * @param listener 请求成功的监听
	 * @param errorListener 请求失败的监听
	 */
	public void executeCommonEventUploadRequest(String mUrl, Response.Listener<String> listener, Response.ErrorListener errorListener) {

		// A null URL becomes an empty string before the request is built.
		String url = "";
		if (mUrl != null) {
			url = mUrl;
		}
		sendHttpRequest(url, listener, errorListener);
	}

	/**
	 * 发送上报请求
	 * @param url 上报的URL
	 * @param listener 请求成功的监听
	 * @param errorListener 请求失败的监听
	 */
	private void sendHttpRequest(String url, final Response.Listener<String> listener,
			final Response.ErrorListener errorListener) {

		// 0 为 GET 请求
		StringRequest stringRequest = new StringRequest(0,
				url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						listener.onResponse(response);
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						errorListener.onErrorResponse(error);
					}
				});
		
		// Volley's DefaultRetryPolicy adds timeout times backoff on each retry. With 5000 ms, one
		// retry and a multiplier of 1.0, the first attempt waits 5000 ms and the retry waits 10000
		// ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				STATISTIC_REQUEST_TIMEOUT_MS, STATISTIC_REQUEST_MAX_RETRIES, 1.0F));

		// The queue is taken from the SDK loader's context, not from the context passed to
		// getInstance.
		VolleyManager.getInstance(
				KlAdSdkLoader.getInstance().getContext()).getRequestQueue().add(stringRequest);
	}
}
