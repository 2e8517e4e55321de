package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioRequest extends BaseRequest {

    private RadioService mService = obtainRetrofitService(RadioService.class);

    /**
     * 获取电台详情
     *
     * @param radioId  电台id
     * @param callback 结果回调
     */
    public void getRadioDetails(long radioId, HttpCallback<RadioDetails> callback) {
        doHttpDeal(mService.getRadioDetails(radioId), BaseResult::getResult, callback);
    }

    /**
     * 获取电台节目单
     *
     * @param radioId  电台id
     * @param time     时间点(clockid)
     * @param callback 结果回调
     */
    public void getPlaylist(long radioId, String time, HttpCallback<List<AudioDetails>> callback) {
        // Delegates with no area code or city name.
        getPlaylist(radioId, time, null, null, callback);
    }

    /**
     * 获取电台节目单
     *
     * @param radioId  电台id
     * @param time     时间点(clockid)
     * @param code     地区编码
     * @param cityName 城市名
     * @param callback 结果回调
     */
    public void getPlaylist(long radioId, String time, String code, String cityName, HttpCallback<List<AudioDetails>> callback) {
        // A map is used so that optional keys can go through putNullParam. rid and clockid are
        // always put. Retrofit rejects null values in a QueryMap, so time must not be null.
        Map<String, Object> params = new HashMap<>();
        params.put("rid", radioId);
        params.put("clockid", time);
        // These two go through putNullParam instead of put because the public overload passes null
        // for them.
        putNullParam(params, "areaCode", code);
        putNullParam(params, "cityName", cityName);
        doHttpDeal(mService.getPlaylist(params), BaseResult::getResult, callback);
    }


}
