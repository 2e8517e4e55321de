/*
 * Makes the live-play HTTP calls through a LiveService obtained from the base request class. Each
 * Retrofit Single goes to doHttpDeal with BaseResult::getResult, which takes the payload out of
 * the response wrapper before it reaches the callback. Live details use a single query parameter,
 * and a chat room token can be requested either with a query map or with a JSON body.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveRequest extends BaseRequest {
    private final LiveService mLiveService;
    public static final String KEY_PROGRAM_ID = "programid";
    public static final String KEY_KRADIO_ID = "kradioId";
    public static final String KEY_PHONE_NUM = "phoneNum";

    public LiveRequest() {
        mLiveService = obtainRetrofitService(LiveService.class);
    }

    public void getLiveInfo(String mId, HttpCallback<LiveInfoDetail> callback) {
        // mId is sent as the programid query parameter; Retrofit leaves out a @Query parameter
        // whose value is null.
        doHttpDeal(mLiveService.getLiveInfo(mId), BaseResult::getResult, callback);
    }

    public void getChatRoomToken(String kRadioId, String phoneNum,
                                 HttpCallback<ChatRoomTokenDetail> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_KRADIO_ID, kRadioId);
        params.put(KEY_PHONE_NUM, phoneNum);
        // Retrofit rejects null values in a @QueryMap, so kRadioId and phoneNum must both be
        // non-null or the request cannot be built.
        doHttpDeal(mLiveService.getChatRoomToken(params), BaseResult::getResult, callback);
    }

    /**
     * 通过客户端传递的唯一id获取聊天室信息
     *
     * @param otherId  客户端传递的唯一id
     * @param avatar   用户头像
     * @param nickName 用户昵称
     * @param callback 回调
     */
    public void getChatRoomToken(String otherId, String avatar, String nickName,
                                 HttpCallback<ChatRoomTokenDetail> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("otherId", otherId);
        params.put("avatar", avatar);
        params.put("nickName", nickName);
        // The injected Gson turns the map into a JSON object with otherId, avatar and nickName
        // keys, e.g. {"otherId":"a1","avatar":"u.png","nickName":"Li"}. This overload differs from
        // the query version only in having three strings instead of two.
        String json = mGsonLazy.get().toJson(params);
        // Without a charset in the media type, OkHttp encodes the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        doHttpDeal(mLiveService.getChatRoomTokenByUnique(body), BaseResult::getResult, callback);
    }

}
