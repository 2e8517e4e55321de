/*
 * Appends third-party monitoring parameters to a url as query parameters. Event type 9 adds the
 * device model and a fresh random UUID; every other type adds device type, current time, OS
 * version and the last location set. Gson turns the parameter object into a JSON tree, and each
 * field becomes one query parameter.
 */
package com.pelvolio.ad.report;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelvolio.ad.report.parameter.MiaoZhenParameter;
import com.pelvolio.ad.report.parameter.TalkingDataParameter;

import java.util.Map;
import java.util.UUID;

/**
 * 第三方监测参数：把喵针（事件 9）或 Talking Data（事件 10）的参数拼到监测 url 上
 */
public class MonitorParameterManager {

    private String location;

    private MonitorParameterManager() {
    }

    public static MonitorParameterManager getInstance() {
        return Holder.INSTANCE;
    }

    public void setLocation(String longitude, String latitude) {
        // Stored as "longitude,latitude"; until this is called, location is null.
        location = longitude + "," + latitude;
    }

    public String getMonitorParameter(String url, int eventType) {
        // An empty url is returned unchanged, and a null url returns null.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Object parameter;
        if (eventType == 9) {
            MiaoZhenParameter miaoZhen = new MiaoZhenParameter();
            miaoZhen.setMo(Build.MODEL);
            miaoZhen.setNn(UUID.randomUUID().toString());
            parameter = miaoZhen;
        } else {
            TalkingDataParameter talkingData = new TalkingDataParameter();
            talkingData.setDevicetype("android");
            talkingData.setTime(System.currentTimeMillis());
            talkingData.setOsversion(Build.VERSION.RELEASE);
            talkingData.setLocation(location);
            parameter = talkingData;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Gson leaves null fields out by default, so an unset location adds no parameter. Every
        // other value is written as a string; for example, the long time becomes its decimal
        // digits. appendQueryParameter percent-encodes characters such as the comma in location.
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(parameter).getAsJsonObject().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue().getAsString());
        }
        return builder.build().toString();
    }

    private static class Holder {
        private static final MonitorParameterManager INSTANCE = new MonitorParameterManager();
    }
}
