/*
 * Sends report requests as Volley GET calls and delivers the parsed ReportResult to the listener
 * given at construction. report stamps the device with app id and package name, builds the URL
 * with genUrl, adds a Referer header and tags the request with mTag. Unlike AdEngineServiceImpl, a
 * failure result is passed to the listener with no extra error logging.
 */
package com.pelvolio.ad.sdk.core.log;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pelvolio.ad.engine.api.entity.Device;
import com.pelvolio.ad.sdk.core.bean.ReportRequest;
import com.pelvolio.ad.sdk.core.bean.ReportResult;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;

import java.util.HashMap;
import java.util.Map;

public class ReportEngineServiceImpl {

    private RequestQueue mQueue;
    private String mTag;
    private Response.Listener<ReportResult> listener;
    private Response.ErrorListener errorListener;

    private static final String REPORT_URL="";
    private static final String LOG_TAG =
            "com.pelvolio.ad.sdk:report";

    public ReportEngineServiceImpl(RequestQueue queue, Response.Listener<ReportResult> listener, Response.ErrorListener errorListener,
                                   String tag) {
        this.mQueue = queue;
        this.listener = listener;
        this.errorListener = errorListener;
        this.mTag = tag;
    }

    public void report(final ReportRequest reportRequest) {
        Device device = reportRequest.getDevice();
        // A missing device is created so genUrl and the header override can use
        // reportRequest.getDevice() safely.
        if (device == null) {
            device = new Device();
            reportRequest.setDevice(device);
        }
        device.setAppId(KlAdSdkLoader.getInstance().getAppId());
        device.setAppMainPackageName(KlAdSdkLoader.getInstance().getAppPackageName());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET,
                genUrl(reportRequest), new ResponseListener(), errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Referer", reportRequest.getDevice().getAppMainPackageName());
                return headers;
            }
        };
        // Tagging lets the queue's cancelAll(mTag) drop pending reports, for example through
        // VolleyManager.cancelAllRequest.
        stringRequest.setTag(mTag);
        mQueue.add(stringRequest);
    }


    private String genUrl(ReportRequest reportRequest) {
        // Sets the OS type on the caller's device as a side effect before reading it back.
        reportRequest.getDevice().setOsType(Device.OsType.ANDROID);
        String url = String.format(REPORT_URL,
                reportRequest.getVersion());
        // String values pass through enc, while deviceType and osType are appended unencoded. User
        // and device type must be non-null or this throws NullPointerException.
        url += "&deviceId=" + enc(reportRequest.getDevice().getDeviceId());
        url += "&userId=" + enc(reportRequest.getUser().getUserId());
        url += "&deviceType=" + reportRequest.getDevice().getDeviceType().getDeviceType();
        url += "&osType=" + reportRequest.getDevice().getOsType().getOsType();
        url += "&appId=" + enc(reportRequest.getDevice().getAppId());
        url += "&appVersion=" + enc(reportRequest.getDevice().getAppVersion());
        url += "&sdkVersion=" + enc(reportRequest.getDevice().getSdkVersion());
        if (null != reportRequest.getConfig() && !reportRequest.getConfig().isEmpty()) {
            for (Map.Entry<String, String> entry : reportRequest.getConfig().entrySet()) {
                // Each config entry becomes an encoded c_-prefixed parameter; a null or empty
                // config adds nothing.
                url += "&c_" + enc(entry.getKey()) + "=" + enc(entry.getValue());
            }
        }
        return url;
    }

    /**
     * String.valueOf runs first, so a null becomes "null", and "a b" becomes "a%20b".
     */
    private static String enc(Object value) {
        return Uri.encode(String.valueOf(value));
    }


    class ResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            TypeReference<ReportResult> typeToken = new TypeReference<ReportResult>() {
            };
            ReportResult reportResult = null;
            try {
                // Parse errors are swallowed silently and leave reportResult null.
                reportResult = JSON.parseObject(response, typeToken.getType());
            } catch (Exception e) {
            }
            Log.d(LOG_TAG,"reportResult-------->"+reportResult);
            // The listener receives null when the body could not be parsed.
            if (reportResult == null) {
                listener.onResponse(null);
            } else {
                listener.onResponse(reportResult);
            }
        }
    }


}
