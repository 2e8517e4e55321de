/*
 * Uploads one stored statistics event and decides whether to remove it from the local store.
 * upload starts the request through executeRequest, which picks a transport by event type and by
 * Api.getUseType(): an RxJava Maybe, a Retrofit Call or a StatisticsDao request. Each transport's
 * callbacks are adapted onto the two Volley-style listeners. Those listeners share mIsSuccess and
 * mIsCalledBack with upload, which blocks on LOCK_OBJ for at most 2500 ms until one of them calls
 * notify. The event is deleted only after a success callback or a Throwable inside the upload
 * path; a transport error or a timeout leaves it stored.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.util.UrlUtil;
import com.pelvolio.sdk.library.gknetwork.base.MaybeSubcriber;
import com.pelvolio.sdk.library.gknetwork.base.NetError;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.library.gknetwork.factory.XApi;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One instance serves one event. mIsSuccess and mIsCalledBack are never reset, so a second call to
 * upload on the same instance sends again but skips the wait and repeats the earlier delete
 * decision.
 */
public class UploadTask {
    //logcat标记
    private final String TAG = UploadTask.class.getSimpleName();

    protected Context mContext;
    /**
     * Its type picks the request in executeRequest, and its id is what upload deletes from
     * StatisticsDbManager.
     */
    protected Event mEvent;

    /**
     * Private monitor shared by upload and both listeners. The zero-length array only serves as a
     * lock object.
     */
    private final Object LOCK_OBJ = new byte[0];
    // volley线程回调的请求是否成功
    private boolean mIsSuccess = false;
    // Set under LOCK_OBJ once any listener has been called
    private boolean mIsCalledBack = false;

    // 公共参数
    private static final String KEY_OS_VERSION = "osversion";
    private static final String KEY_APP_VERSION = "appversion";
    private static final String KEY_APPID = "appid";
    private static final String KEY_OPENID = "openid";
    private static final String KEY_UDID = "udid";
    private static final String KEY_SESSION_ID = "sessionid";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_IMSI = "imsi";
    private static final String KEY_OPERATOR = "operator";
    private static final String KEY_NETWORK = "network";
    private static final String KEY_LON = "lon";
    private static final String KEY_LAT = "lat";
    private static final String KEY_ACTION = "action";
    private static final String KEY_EVENT = "eventcode";
    private static final String KEY_PAGE = "page";
    private static final String KEY_PRIVATE_ID = "privateid";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_URL = "url";

    /**
     * The keys from KEY_EVENT_TYPE down, like KEY_PRIVATE_ID and KEY_URL above, are sent only for
     * common events; chargeErrorEventParams uses none of them.
     */
    private static final String KEY_EVENT_TYPE = "type";
    private static final String KEY_EVENT_ID = "eventid";
    private static final String KEY_RESULT = "result";
    private static final String KEY_RADIO_ID = "radioid";
    private static final String KEY_PLAY_ID = "playid";
    private static final String KEY_AUDIO_ID = "audioid";
    private static final String KEY_REFER = "refer";
    private static final String KEY_PLAY_TIME = "playtime";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_START_TIME = "starttime";
    private static final String KEY_END_TIME = "endtime";
    private static final String KEY_AREA_TAG = "areatag";
    private static final String KEY_MODELID = "modelid";
    private static final String KEY_REQUESTID = "requestid";
    private static final String KEY_REQUEST_AGENT = "request_agent";
    private static final String KEY_REMARKS1 = "remarks1";
    private static final String KEY_REMARKS2 = "remarks2";
    private static final String KEY_REMARKS3 = "remarks3";
    private static final String KEY_REMARKS4 = "remarks4";
    private static final String KEY_REMARKS5 = "remarks5";

    private static final String KEY_FLOW = "flow";
    private static final String KEY_SPEED = "speed";


    /**
     * executeRequest branches on 1, 2 and 3. Any other value sends nothing and calls no listener,
     * so upload waits the full 2500 ms and keeps the event.
     */
    public int getType() {
        return mEvent.getType();
    }

    /**
     * Only stores the references; no request starts until upload is called.
     */
    public UploadTask( Context context, Event event) {
        mContext = context;
        mEvent = event;


    }

    /**
     * 执行网络请求并阻塞等待回调
     */
    public void upload() {
        boolean isError = false;
        try {
            // The request is started before the lock is taken, so a fast callback may already have
            // set mIsCalledBack by the time the check below runs.
            executeRequest();
            synchronized (LOCK_OBJ) {
                try {
                    if (!mIsCalledBack) {
                        // This is a single timed wait, not a loop. It returns on the first notify,
                        // on the 2500 ms timeout or on a spurious wakeup, and upload tells these
                        // apart only through mIsSuccess. Because this blocks the calling thread, a
                        // type-3 event is counted as sent only when upload runs off the main
                        // thread: the runnable posted to the main looper cannot run while that
                        // thread is parked here.
                        LOCK_OBJ.wait(2500L);
                    }
                } catch (InterruptedException e) {
                    // The interrupted status is restored for the caller, and the method carries on
                    // to the delete check as if the wait had timed out.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Any Throwable from building parameters, subscribing or enqueuing lands here and
            // marks the event for deletion, the same as a success.
            isError = true;
        }

        // 只有请求返回结果成功，或者是已知的，程序内部出现的异常导致的请求取消，才从数据库删掉，而不是上传请求网络异常
        if (mIsSuccess || isError) {
            // A request that failed on the network, returned no usable body or ran past the
            // timeout skips this, and the row stays stored.
            StatisticsDbManager.getInstance(mContext).deleteEvents(mEvent.getId());
        }
    }

    /**
     * 不同的数据类型使用不同的上传请求。请求的监听器转换为监听字符串返回值。
     */
    private void executeRequest() {
        // Read once, so every branch below sees the same type even though Api.getUseType() is
        // queried again per branch.
        final int type = getType();
        // 1: 普通事件, 2: 错误事件, 3: 无需上传
        if (type == 1) {
            // 0 selects an RxJava Maybe, 1 a Retrofit Call, and any other value the StatisticsDao
            // request. The number passed to Api is 5940 for common events and 5941 for error
            // events on both of the first two paths.
            if (Api.getUseType() == 0) {
                Api.getNetMaybe(getCommonEventParam4Upload(), 5940).compose(XApi.getMaybeScheduler())
                        .subscribe(new MaybeSubcriber<String>() {
                            @Override
                            protected void onFail(NetError error) {
                                // Failures are passed on to the error listener so the waiting thread
                                // in upload is woken now instead of at the timeout.
                                mErrorListener.onErrorResponse(new VolleyError());
                            }

                            // Like onFail, this goes only to mErrorListener, so it ends the wait
                            // early but never sets mIsSuccess.
                            @Override
                            public void onError(Throwable t) {
                                mErrorListener.onErrorResponse(new VolleyError(t));
                            }

                            @Override
                            public void onSuccess(String response) {
                                mListener.onResponse(response);
                            }


                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (Api.getUseType() == 1) {
                // enqueue returns at once and the callback runs later. A response whose body is
                // null calls no listener, which includes an HTTP error status, since Retrofit
                // leaves body null then. upload then times out and keeps the event.
                Api.getNetCall(getCommonEventParam4Upload(), 5940).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        if (response != null&& response.body() != null) {
                            mListener.onResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures wake upload through mErrorListener but
                        // never mark success.
                        mErrorListener.onErrorResponse(new VolleyError(t));
                    }

                });
            } else {
                // This path sends one encoded string from chargeCommonEventParam instead of a map
                // and hands the listeners to StatisticsDao directly.
                String s = chargeCommonEventParam();
                StatisticsDao.getInstance(mContext, TAG).executeCommonEventUploadRequest(s, mListener, mErrorListener);
            }
        } else if (type == 2) {
            // Built once and shared by whichever transport is chosen below.
            Map<String, String> params = chargeErrorEventParams();
            if (Api.getUseType() == 0) {
                Api.getNetMaybe(params, 5941).compose(XApi.getMaybeScheduler()).subscribe(new MaybeSubcriber<String>() {
                    @Override
                    protected void onFail(NetError error) {
                        mErrorListener.onErrorResponse(new VolleyError());
                    }

                    @Override
                    public void onError(Throwable t) {
                        mErrorListener.onErrorResponse(new VolleyError(t));
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A null string calls no listener, which leaves upload waiting until the
                        // timeout.
                        if (response != null) {
                            mListener.onResponse(response);
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else if (Api.getUseType() == 1) {
                Api.getNetCall(params, 5941).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        // Same rule as the common-event Call: a null body calls no listener.
                        if (response != null && response.body() != null) {
                            mListener.onResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        mErrorListener.onErrorResponse(new VolleyError(t));
                    }
                });
            } else {
                // Unlike the common-event path, StatisticsDao gets the parameter map itself here,
                // not a string.
                StatisticsDao.getInstance(mContext, TAG).executeErrorEventUploadRequest(params, mListener, mErrorListener);
            }
        } else if (type == 3) {
            // Nothing is sent for type 3. Posting a null response still goes through mListener,
            // which sets mIsSuccess, so upload deletes the event.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onResponse(null);
                }
            });
        }
    }

    /**
     * Bound to the main looper when the instance is built; it is used only for the type-3
     * callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 请求收到回复后的回调
     */
    private Response.Listener<String> mListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // Set before notify so that the thread woken in upload sees the flag when it
                // rechecks. Any call to onResponse counts, including the null passed for type 3.
                mIsSuccess = true;
            } finally {
                synchronized (LOCK_OBJ) {
                    // The flag lets a call that lands before upload reaches wait skip the wait.
                    mIsCalledBack = true;
                    LOCK_OBJ.notify();
                }
            }
        }
    };

    /**
     * 请求出现异常后的回调
     */
    private Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Wakes upload without touching mIsSuccess, so the event stays stored; the VolleyError
            // argument is not read.
            synchronized (LOCK_OBJ) {
                mIsCalledBack = true;
                LOCK_OBJ.notify();
            }
        }
    };

    /**
     * Builds the parameter string by letting UrlUtil.appendValue add each key and value to one
     * StringBuilder in a fixed order. An event that is not a CommonEvent yields an empty string.
     * Unlike getCommonEventParam4Upload, it also adds car_type, and any handling of empty values
     * is left to appendValue.
     */
    private String chargeCommonEventParam() {
        StringBuilder sb = new StringBuilder();
        if (mEvent instanceof CommonEvent) {
            CommonEvent ev = (CommonEvent) mEvent;
            // App and device fields come from the KlSdkVehicle singleton and InitManager at send
            // time, not from the stored event.
            KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
            UrlUtil.appendValue(sb, "channel", klSdkVehicle.getChannel());
            UrlUtil.appendValue(sb, "child_channel", klSdkVehicle.getChildChannel());
            UrlUtil.appendValue(sb, KEY_APP_VERSION, klSdkVehicle.getAppVersion());
            UrlUtil.appendValue(sb, KEY_OS_VERSION, klSdkVehicle.getOsVersion());
            UrlUtil.appendValue(sb, KEY_APPID, klSdkVehicle.getAppId());
            UrlUtil.appendValue(sb, "app_type", klSdkVehicle.getAppType());
            UrlUtil.appendValue(sb, "car_type", klSdkVehicle.getCarType());
            UrlUtil.appendValue(sb, KEY_OPENID, InitManager.getInstance().getOpenId());

            // From here on, per-event values are read from the stored CommonEvent.
            UrlUtil.appendValue(sb, KEY_UDID, ev.getUdid());
            UrlUtil.appendValue(sb, KEY_SESSION_ID, ev.getSessionId());
            UrlUtil.appendValue(sb, KEY_IMSI, ev.getImsi());
            UrlUtil.appendValue(sb, KEY_OPERATOR, ev.getCarrierOperator());
            UrlUtil.appendValue(sb, KEY_NETWORK, ev.getNetwork());
            UrlUtil.appendValue(sb, KEY_LON, ev.getLongitude());
            UrlUtil.appendValue(sb, KEY_LAT, ev.getLat());
            UrlUtil.appendValue(sb, KEY_TIMESTAMP, ev.getTimestamp());

            UrlUtil.appendValue(sb, KEY_ACTION, ev.getActionIndex());
            UrlUtil.appendValue(sb, KEY_EVENT, ev.getEventCode());
            UrlUtil.appendValue(sb, KEY_PLAY_ID, ev.getPlayId());
            UrlUtil.appendValue(sb, KEY_PAGE, ev.getPageCode());
            UrlUtil.appendValue(sb, KEY_EVENT_TYPE, ev.getEventType());
            UrlUtil.appendValue(sb, KEY_EVENT_ID, ev.getEventId());
            UrlUtil.appendValue(sb, KEY_RESULT, ev.getResult());
            UrlUtil.appendValue(sb, KEY_RADIO_ID, ev.getRadioid());
            UrlUtil.appendValue(sb, KEY_AUDIO_ID, ev.getAudioid());
            UrlUtil.appendValue(sb, KEY_REFER, ev.getRefer());

            UrlUtil.appendValue(sb, KEY_PLAY_TIME, ev.getPlaytime());
            UrlUtil.appendValue(sb, KEY_DURATION, ev.getDuration());
            UrlUtil.appendValue(sb, KEY_START_TIME, ev.getStarttime());
            UrlUtil.appendValue(sb, KEY_END_TIME, ev.getEndtime());
            UrlUtil.appendValue(sb, KEY_AREA_TAG, ev.getAreaTag());
            UrlUtil.appendValue(sb, KEY_PRIVATE_ID, ev.getPrivateid());
            UrlUtil.appendValue(sb, KEY_MESSAGE, ev.getmMessage());
            UrlUtil.appendValue(sb, KEY_URL, ev.getmUrl());
            UrlUtil.appendValue(sb, KEY_MODELID, ev.getModelid());

            UrlUtil.appendValue(sb, KEY_REQUESTID, ev.getRequestId());
            UrlUtil.appendValue(sb, KEY_REQUEST_AGENT, ev.getRequest_agent());
            UrlUtil.appendValue(sb, KEY_REMARKS1, ev.getRemarks1());
            UrlUtil.appendValue(sb, KEY_REMARKS2, ev.getRemarks2());
            UrlUtil.appendValue(sb, KEY_REMARKS3, ev.getRemarks3());
            UrlUtil.appendValue(sb, KEY_REMARKS4, ev.getRemarks4());
            UrlUtil.appendValue(sb, KEY_REMARKS5, ev.getRemarks5());
            UrlUtil.appendValue(sb, KEY_FLOW, ev.getFlow());
            UrlUtil.appendValue(sb, KEY_SPEED, ev.getSpeed());
            // uid comes last and, like the app fields, from KlSdkVehicle rather than the event.
            UrlUtil.appendValue(sb, "uid", klSdkVehicle.getUid());
        }
        return sb.toString();
    }

    /**
     * Returns a raw HashMap, so key order is not kept. Each value is added only when
     * TextUtils.isEmpty finds it neither null nor empty, so a field without a value is left out
     * rather than sent blank. For example, an empty channel and an appid of "a1" give a map
     * holding appid and no channel key. A non-CommonEvent yields an empty map.
     */
    private Map getCommonEventParam4Upload() {
        Map<String, String> params = new HashMap<>();
        if (mEvent instanceof CommonEvent) {
            CommonEvent ev = (CommonEvent) mEvent;
            KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
            if (!TextUtils.isEmpty(klSdkVehicle.getChannel())) {
                params.put("channel", klSdkVehicle.getChannel());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getChildChannel())) {
                params.put("child_channel", klSdkVehicle.getChildChannel());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getAppVersion())) {
                params.put(KEY_APP_VERSION, klSdkVehicle.getAppVersion());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getOsVersion())) {
                params.put(KEY_OS_VERSION, klSdkVehicle.getOsVersion());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getAppId())) {
                params.put(KEY_APPID, klSdkVehicle.getAppId());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getAppType())) {
                params.put("app_type", klSdkVehicle.getAppType());
            }
            if (!TextUtils.isEmpty(InitManager.getInstance().getOpenId())) {
                params.put(KEY_OPENID, InitManager.getInstance().getOpenId());
            }

            if (!TextUtils.isEmpty(ev.getUdid())) {
                params.put(KEY_UDID, ev.getUdid());
            }
            if (!TextUtils.isEmpty(ev.getSessionId())) {
                params.put(KEY_SESSION_ID, ev.getSessionId());
            }
            if (!TextUtils.isEmpty(ev.getImsi())) {
                params.put(KEY_IMSI, ev.getImsi());
            }
            if (!TextUtils.isEmpty(ev.getCarrierOperator())) {
                params.put(KEY_OPERATOR, ev.getCarrierOperator());
            }
            if (!TextUtils.isEmpty(ev.getNetwork())) {
                params.put(KEY_NETWORK, ev.getNetwork());
            }
            if (!TextUtils.isEmpty(ev.getLongitude())) {
                params.put(KEY_LON, ev.getLongitude());
            }
            if (!TextUtils.isEmpty(ev.getLat())) {
                params.put(KEY_LAT, ev.getLat());
            }
            if (!TextUtils.isEmpty(ev.getTimestamp())) {
                params.put(KEY_TIMESTAMP, ev.getTimestamp());
            }
            if (!TextUtils.isEmpty(ev.getActionIndex())) {
                params.put(KEY_ACTION, ev.getActionIndex());
            }
            if (!TextUtils.isEmpty(ev.getEventCode())) {
                params.put(KEY_EVENT, ev.getEventCode());
            }
            if (!TextUtils.isEmpty(ev.getPlayId())) {
                params.put(KEY_PLAY_ID, ev.getPlayId());
            }
            if (!TextUtils.isEmpty(ev.getPageCode())) {
                params.put(KEY_PAGE, ev.getPageCode());
            }
            if (!TextUtils.isEmpty(ev.getEventType())) {
                params.put(KEY_EVENT_TYPE, ev.getEventType());
            }
            if (!TextUtils.isEmpty(ev.getEventId())) {
                params.put(KEY_EVENT_ID, ev.getEventId());
            }
            if (!TextUtils.isEmpty(ev.getResult())) {
                params.put(KEY_RESULT, ev.getResult());
            }
            if (!TextUtils.isEmpty(ev.getRadioid())) {
                params.put(KEY_RADIO_ID, ev.getRadioid());
            }
            if (!TextUtils.isEmpty(ev.getAudioid())) {
                params.put(KEY_AUDIO_ID, ev.getAudioid());
            }
            if (!TextUtils.isEmpty(ev.getRefer())) {
                params.put(KEY_REFER, ev.getRefer());
            }
            if (!TextUtils.isEmpty(ev.getPlaytime())) {
                params.put(KEY_PLAY_TIME, ev.getPlaytime());
            }
            if (!TextUtils.isEmpty(ev.getDuration())) {
                params.put(KEY_DURATION, ev.getDuration());
            }
            if (!TextUtils.isEmpty(ev.getStarttime())) {
                params.put(KEY_START_TIME, ev.getStarttime());
            }
            if (!TextUtils.isEmpty(ev.getEndtime())) {
                params.put(KEY_END_TIME, ev.getEndtime());
            }
            if (!TextUtils.isEmpty(ev.getAreaTag())) {
                params.put(KEY_AREA_TAG, ev.getAreaTag());
            }
            if (!TextUtils.isEmpty(ev.getPrivateid())) {
                params.put(KEY_PRIVATE_ID, ev.getPrivateid());
            }
            if (!TextUtils.isEmpty(ev.getmMessage())) {
                params.put(KEY_MESSAGE, ev.getmMessage());
            }
            if (!TextUtils.isEmpty(ev.getmUrl())) {
                params.put(KEY_URL, ev.getmUrl());
            }
            if (!TextUtils.isEmpty(ev.getModelid())) {
                params.put(KEY_MODELID, ev.getModelid());
            }
            if (!TextUtils.isEmpty(ev.getRequestId())) {
                params.put(KEY_REQUESTID, ev.getRequestId());
            }
            if (!TextUtils.isEmpty(ev.getRequest_agent())) {
                params.put(KEY_REQUEST_AGENT, ev.getRequest_agent());
            }
            if (!TextUtils.isEmpty(ev.getRemarks1())) {
                params.put(KEY_REMARKS1, ev.getRemarks1());
            }
            if (!TextUtils.isEmpty(ev.getRemarks2())) {
                params.put(KEY_REMARKS2, ev.getRemarks2());
            }
            if (!TextUtils.isEmpty(ev.getRemarks3())) {
                params.put(KEY_REMARKS3, ev.getRemarks3());
            }
            if (!TextUtils.isEmpty(ev.getRemarks4())) {
                params.put(KEY_REMARKS4, ev.getRemarks4());
            }
            if (!TextUtils.isEmpty(ev.getRemarks5())) {
                params.put(KEY_REMARKS5, ev.getRemarks5());
            }
            if (!TextUtils.isEmpty(ev.getFlow())) {
                params.put(KEY_FLOW, ev.getFlow());
            }
            if (!TextUtils.isEmpty(ev.getSpeed())) {
                params.put(KEY_SPEED, ev.getSpeed());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getUid())) {
                params.put("uid", klSdkVehicle.getUid());
            }
        }
        return params;
    }

    /**
     * Uses a LinkedHashMap, so the entries iterate in insertion order, with the same null-or-empty
     * filter as the common-event map. App and OS versions are put after the message rather than
     * first, and none of the play, timing, remark, flow or speed keys are included. A
     * non-ErrorEvent yields an empty map.
     */
    private Map<String, String> chargeErrorEventParams() {
        Map<String, String> params = new LinkedHashMap<>();
        if (mEvent instanceof ErrorEvent) {
            ErrorEvent ev = (ErrorEvent) mEvent;
            KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
            if (!TextUtils.isEmpty(klSdkVehicle.getChannel())) {
                params.put("channel", klSdkVehicle.getChannel());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getChildChannel())) {
                params.put("child_channel", klSdkVehicle.getChildChannel());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getAppId())) {
                params.put(KEY_APPID, klSdkVehicle.getAppId());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getAppType())) {
                params.put("app_type", klSdkVehicle.getAppType());
            }
            if (!TextUtils.isEmpty(InitManager.getInstance().getOpenId())) {
                params.put(KEY_OPENID, InitManager.getInstance().getOpenId());
            }

            if (!TextUtils.isEmpty(ev.getUdid())) {
                params.put(KEY_UDID, ev.getUdid());
            }
            if (!TextUtils.isEmpty(ev.getSessionId())) {
                params.put(KEY_SESSION_ID, ev.getSessionId());
            }
            if (!TextUtils.isEmpty(ev.getImsi())) {
                params.put(KEY_IMSI, ev.getImsi());
            }
            if (!TextUtils.isEmpty(ev.getCarrierOperator())) {
                params.put(KEY_OPERATOR, ev.getCarrierOperator());
            }
            if (!TextUtils.isEmpty(ev.getNetwork())) {
                params.put(KEY_NETWORK, ev.getNetwork());
            }
            if (!TextUtils.isEmpty(ev.getTimestamp())) {
                params.put(KEY_TIMESTAMP, ev.getTimestamp());
            }
            if (!TextUtils.isEmpty(ev.getLongitude())) {
                params.put(KEY_LON, ev.getLongitude());
            }
            if (!TextUtils.isEmpty(ev.getLat())) {
                params.put(KEY_LAT, ev.getLat());
            }
            if (!TextUtils.isEmpty(ev.getActionIndex())) {
                params.put(KEY_ACTION, ev.getActionIndex());
            }
            if (!TextUtils.isEmpty(ev.getEventCode())) {
                params.put(KEY_EVENT, ev.getEventCode());
            }
            if (!TextUtils.isEmpty(ev.getPlayId())) {
                params.put(KEY_PLAY_ID, ev.getPlayId());
            }
            if (!TextUtils.isEmpty(ev.getPageCode())) {
                params.put(KEY_PAGE, ev.getPageCode());
            }
            // ErrorEvent exposes its text through getMessage, where CommonEvent uses getmMessage.
            if (!TextUtils.isEmpty(ev.getMessage())) {
                params.put(KEY_MESSAGE, ev.getMessage());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getAppVersion())) {
                params.put(KEY_APP_VERSION, klSdkVehicle.getAppVersion());
            }
            if (!TextUtils.isEmpty(klSdkVehicle.getOsVersion())) {
                params.put(KEY_OS_VERSION, klSdkVehicle.getOsVersion());
            }

            if (!TextUtils.isEmpty(klSdkVehicle.getUid())) {
                params.put("uid", klSdkVehicle.getUid());
            }

        }
        return params;
    }
}
