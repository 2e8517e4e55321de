/*
 * Reports a change to one of the user's favourites as a POST carrying id, type and source. It does
 * nothing when Api.getUseType() is 0 or 1. The reply is parsed as CommonResponse of String through
 * the TypeReference set on the callback, and the request runs at IMMEDIATE priority.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.HashMap;
import java.util.Map;

public class MyRadioListDao extends BaseDao{


    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";
    private static final String KEY_COME = "come";

    public MyRadioListDao(String tag) {
        super(tag);
        setPriority(Priority.IMMEDIATE);
    }

    /**
     * 用于更新我的收藏
     * @param id            收藏ID
     * @param type          收藏类型
     * @param come          来源
     * @param callback      回调
     */
    public void updateStateReport(long id, int type, int come, final JsonResultCallback callback) {

        // 使用类型 0、1 时不发送网络请求
        if(Api.getUseType() == 0 || Api.getUseType() == 1){
            return;
        }

        // All three numbers go as decimal strings, e.g. id 42, type 1, come 3 give id=42, type=1,
        // come=3.
        Map<String, String> params = new HashMap<>();
        params.put(KEY_ID, String.valueOf(id));
        params.put(KEY_TYPE, String.valueOf(type));
        params.put(KEY_COME, String.valueOf(come));

        callback.setTypeReference(new TypeReference<CommonResponse<String>>() {});
        addRequest(Request.Method.POST, params, "http://open.radio.example/v2/user/hisrecord", callback);
    }
}
