/*
 * Asks an ad-engine endpoint for ads over Volley and delivers the parsed AdResult asynchronously
 * to the listener given at construction. showAd stamps the device with the app id and package name
 * from KlAdSdkLoader, builds a GET URL with genUrl, sends it with a Referer header, and returns
 * null at once. ResponseListener parses the body with fastjson and hands the result to the
 * listener. When a parsed result reports failure, it also logs the error through an
 * AdEngineLogServiceImpl that shares the same queue and tag.
 */
package com.pelvolio.ad.sdk.core.log;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pelvolio.ad.engine.api.AdEngineLogService;
import com.pelvolio.ad.engine.api.AdEngineService;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResult;
import com.pelvolio.ad.engine.api.entity.Device;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;
import com.pelvolio.ad.sdk.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AdEngineServiceImpl implements AdEngineService {

    private RequestQueue mQueue;
    private String mTag;
    private Response.Listener<AdResult> listener;
    private Response.ErrorListener errorListener;
    private static final long NATIVIE_AD_ZONE=13L;
    private AdEngineLogService adEngineLogService;

    private static final String LOG_TAG =
            "com.pelvolio.ad.sdk";

    public AdEngineServiceImpl(RequestQueue queue, Response.Listener<AdResult> listener, Response.ErrorListener errorListener,
                               String tag) {
        this.mQueue = queue;
        this.listener = listener;
        this.errorListener = errorListener;
        this.mTag = tag;
        // The log service is built on the same queue, so its error reports go through the same
        // Volley pipeline as the ad requests.
        adEngineLogService = new AdEngineLogServiceImpl(this.mQueue, tag);
    }

    @Override
    public AdResult showAd(final AdRequest adRequest) {
        Device device = adRequest.getDevice();
        // A missing device is created and attached so that genUrl and the header override can
        // dereference adRequest.getDevice() without a null check.
        if (device == null) {
            device = new Device();
            adRequest.setDevice(device);
        }
        device.setAppId(KlAdSdkLoader.getInstance().getAppId());
        device.setAppMainPackageName(KlAdSdkLoader.getInstance().getAppPackageName());
        // genUrl runs twice, once for logging and once for the request, and each run sets the OS
        // type again with the same result.
        LogUtil.i(LOG_TAG,genUrl(adRequest));
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET,
                genUrl(adRequest), new ResponseListener(adEngineLogService,adRequest), errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Read when Volley sends the request, so it uses the package name stamped on the
                // device above.
                headers.put("Referer", adRequest.getDevice().getAppMainPackageName());
                return headers;
            }
        };

        // 10000 ms timeout, 0 retries and a backoff multiplier of 1.0, so a slow server produces a
        // single timeout error with no retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

        mQueue.add(stringRequest);
        // The real result arrives later through the listener or errorListener, so this method
        // always returns null.
        return null;
    }

    /**
     * As a side effect it sets the device OS type to ANDROID. Ids and versions are appended raw,
     * while models and config entries are URL-encoded. The ad zone, user, channel and device type
     * must all be non-null, or this throws NullPointerException.
     */
    private String genUrl(AdRequest adRequest) {
        adRequest.getDevice().setOsType(Device.OsType.ANDROID);
        String url = String.format("http://ads.example/%s/ad_engine?adzoneId=",
                adRequest.getVersion()) + adRequest.getAdZone().getAdZoneId();
        url += "&deviceId=" + adRequest.getDevice().getDeviceId();
        url += "&userId=" + adRequest.getUser().getUserId();
        url += "&deviceType=" + adRequest.getDevice().getDeviceType().getDeviceType();
        url += "&osType=" + adRequest.getDevice().getOsType().getOsType();
        url += "&appId=" + adRequest.getDevice().getAppId();
        url += "&appVersion=" + adRequest.getDevice().getAppVersion();
        url += "&sdkVersion=" + adRequest.getDevice().getSdkVersion();
        url += "&channelId=" + adRequest.getChannel().getChannelId();
        // String.valueOf turns a null models value into the text "null" before encoding.
        url += "&models=" + Uri.encode(String.valueOf(adRequest.getDevice().getModels()));
        if(null != adRequest.getConfig() && !adRequest.getConfig().isEmpty()){
            for (Map.Entry<String, String> entry : adRequest.getConfig().entrySet()) {
                // Each config entry becomes a c_-prefixed parameter, for example key "a b" with
                // value "1" gives "&c_a%20b=1"; a null or empty config adds nothing.
                url += "&c_" + Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue());
            }
        }
        return url;
    }


    /**
     * Carries the originating request so a failure result can be logged with its request details.
     */
    class ResponseListener implements Response.Listener<String> {

        private AdEngineLogService adEngineLogService;

        private AdRequest adRequest;

        ResponseListener(AdEngineLogService adEngineLogService,AdRequest adRequest){
            this.adEngineLogService = adEngineLogService;
            this.adRequest=adRequest;
        }

        @Override
        public void onResponse(String response) {
            // The anonymous TypeReference subclass keeps the generic AdResult type at runtime for
            // fastjson.
            TypeReference<AdResult> typeToken = new TypeReference<AdResult>() {
            };
            AdResult adResult=null;
            try {
                adResult = JSON.parseObject(response, typeToken.getType());
            } catch (Exception e){
                // A malformed body is logged and adResult stays null instead of the exception
                // reaching Volley.
                Log.e(LOG_TAG,e.getMessage(),e);
            }
            Log.d(LOG_TAG,"adResult------->"+adResult);
            // The listener gets null for an unparseable body. errorlog runs only for a parsed
            // result whose isSuccess is false, and only after the listener has been called.
            if (adResult == null) {
                listener.onResponse(null);
            } else {
                listener.onResponse(adResult);
                if(!adResult.isSuccess()){
                    adEngineLogService.errorlog(adRequest,adResult.getResult(),adResult.getStatus());
                }
            }
        }
    }


}
