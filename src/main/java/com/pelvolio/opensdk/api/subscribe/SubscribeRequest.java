package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * For subscribe related data
 */
public class SubscribeRequest extends BaseRequest {

    /**
     * Only the two-argument overloads send this value. The three-argument ones pass the caller's
     * type through unchecked.
     */
    public static final int TYPE_ALL = 0;

    /**
     * 专辑
     */
    public static final int TYPE_ALBUM = 1;

    /**
     * 广播
     */
    public static final int TYPE_RADIO = 2;

    /**
     * ugc广播电台
     */
    public static final int TYPE_BROADCAST = 3;

    /**
     * 新版采编直播节目
     */
    public static final int TYPE_BROADCAST_NEW = 4;

    /**
     * 歌曲单曲
     */
    public static final int TYPE_SONG = 5;

    /**
     * 专辑心动电台
     */
    public static final int TYPE_ALBUM_AI_RADIO = 6;

    /**
     * One service instance is created with each request object and shared by all of its calls.
     */
    private SubscribeService mService = obtainRetrofitService(SubscribeService.class);

    /**
     * Get subscribe data list
     *
     * @param type     1:专辑 2:广播电台
     * @param pageNum  页码
     * @param pageSize 单页数量
     * @param callback
     */
    public void getSubscribeList(int type, int pageNum, int pageSize,
                                 HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // The callback receives only the unwrapped result from BaseResult::getResult, not the
        // envelope.
        doHttpDeal(mService.getSubscribeList(
                        type,
                        pageNum,
                        pageSize), BaseResult::getResult, callback);
    }

    /**
     * Get subscribe data list
     * This will include all the data of the current user
     *
     * @param pageNum  页码
     * @param pageSize 单页数量
     * @param callback
     */
    public void getSubscribeList(int pageNum, int pageSize,
                                 HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        doHttpDeal(mService.getSubscribeList(
                        TYPE_ALL,
                        pageNum,
                        pageSize), BaseResult::getResult, callback);
    }

    /**
     * Get subscribe data list synchronized
     *
     * @param type     1:专辑 2:广播电台
     * @param pageNum  页码
     * @param pageSize 单页数量
     * @return subscribe data list synchronized
     */
    private BasePageResult<List<SubscribeInfo>> getSubscribeListSync(int type, int pageNum, int pageSize) {
        // The type is sent as given. Pass TYPE_ALL, or use the two-argument overload, to get every
        // type.
        BaseResult<BasePageResult<List<SubscribeInfo>>> baseResult = doHttpDealSync(
                mService.getSubscribeListSync(
                        type,
                        pageNum,
                        pageSize));
        // This returns null both when doHttpDealSync yields nothing and when the envelope carries
        // no result, so callers cannot tell the two apart.
        return baseResult != null ? baseResult.getResult() : null;
    }

    /**
     * Get subscribe data list synchronized
     * This will include all the data of the current user
     *
     * @param pageNum  页码
     * @param pageSize 单页数量
     * @return subscribe data list synchronized
     */
    private BasePageResult<List<SubscribeInfo>> getSubscribeListSync(int pageNum, int pageSize) {
        BaseResult<BasePageResult<List<SubscribeInfo>>> baseResult = doHttpDealSync(
                mService.getSubscribeListSync(
                        TYPE_ALL,
                        pageNum,
                        pageSize));
        return baseResult != null ? baseResult.getResult() : null;
    }

    /**
     * Subscribe by id
     *
     * @param objectId object id
     * @param callback
     */
    public void subscribe(long objectId, HttpCallback<SubscribeStatus> callback) {
        doHttpDeal(mService.subscribe(objectId), BaseResult::getResult, callback);
    }

    /**
     * Subscribe by id
     *
     * @param objectId object id
     * @return subscribe status synchronized
     */
    private SubscribeStatus subscribeSync(long objectId) {
        // As with the list calls, a missing envelope and a missing result both come back as null.
        BaseResult<SubscribeStatus> baseResult = doHttpDealSync(mService.subscribeSync(objectId));
        return baseResult != null ? baseResult.getResult() : null;
    }

    /**
     * Unsubscribe by id
     *
     * @param objectId object id
     * @param callback
     */
    public void unsubscribe(long objectId, HttpCallback<Boolean> callback) {
        // The Boolean is true only when a status comes back and getStatus() is non-zero. A missing
        // status maps to false. The rule matches isSubscribed.
        doHttpDeal(mService.unsubscribe(objectId), result -> {
            SubscribeStatus subscribeStatus = result.getResult();
            return subscribeStatus != null && subscribeStatus.getStatus() != 0;
        }, callback);
    }

    /**
     * Unsubscribe by id
     *
     * @param objectId object id
     * @return subscribe status synchronized
     */
    private SubscribeStatus unsubscribeSync(long objectId) {
        BaseResult<SubscribeStatus> baseResult = doHttpDealSync(mService.unsubscribeSync(objectId));
        return baseResult != null ? baseResult.getResult() : null;
    }

    /**
     * Is it subscribed by id
     *
     * @param objectId object id
     * @param callback
     */
    public void isSubscribed(long objectId, HttpCallback<Boolean> callback) {
        // This is true only for a non-null status with getStatus() != 0. A missing result is
        // reported as false, not as an error.
        doHttpDeal(mService.isSubscribed(objectId), result -> {
            SubscribeStatus subscribeStatus = result.getResult();
            return subscribeStatus != null && subscribeStatus.getStatus() != 0;
        }, callback);
    }

    /**
     * Is it subscribed by id
     *
     * @param objectId object id
     * @return subscribe status synchronized
     */
    private SubscribeStatus isSubscribedSync(long objectId) {
        BaseResult<SubscribeStatus> baseResult = doHttpDealSync(mService.isSubscribedSync(objectId));
        return baseResult != null ? baseResult.getResult() : null;
    }

    /**
     * 获取用户关注广播列表
     *
     * @param userId   : 用户id
     * @param callback
     */
    public void getUserFollowRadio(String userId, HttpCallback<List<AudioDetails>> callback) {
        // The userId string is passed to the service as-is, with no null or empty check here.
        doHttpDeal(mService.getUserFollowRadio(userId), BaseResult::getResult, callback);
    }

}
