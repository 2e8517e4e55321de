package com.pelvolio.sdk.core.statistics;

import com.a.a.a_2;
import com.a.a.d_2;
import com.a.a.e_2;

/**
 * 普通行为埋点事件
 */
public class CommonEvent extends EventBase {

    /**
     * These key names are used by both toJson and parse. Renaming one means events serialized
     * under the old name no longer read back into that field.
     */
    private static final String KEY_APP_ID = "appid";
    public static final String KEY_EVENT_TYPE = "type";
    private static final String KEY_EVENT_ID = "eventid";
    public static final String KEY_RESULT = "result";
    private static final String KEY_RADIO_ID = "radioid";
    private static final String KEY_AUDIO_ID = "audioid";
    private static final String KEY_REFER = "refer";
    private static final String KEY_PLAY_TIME = "playtime";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_START_TIME = "starttime";
    private static final String KEY_END_TIME = "endtime";
    private static final String KEY_AREA_TAG = "areatag";
    private static final String KEY_PRIVATE_ID = "privateid";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_URL = "url";
    private static final String KEY_REQUESTID = "requestid";
    private static final String KEY_REMARKS1 = "remarks1";
    private static final String KEY_REMARKS2 = "remarks2";
    private static final String KEY_REMARKS3 = "remarks3";
    private static final String KEY_REMARKS4 = "remarks4";
    private static final String KEY_REMARKS5 = "remarks5";
    private static final String KEY_REQUEST_AGENT = "request_agent";
    private static final String KEY_FLOW = "flow";
    private static final String KEY_SPEED = "speed";
    private static final String KEY_MODELID = "modelid";

    /**
     * Every field starts as "", so a new event writes every key, each with an empty value.
     */
    private String mAppId = "";
    private String mEventType = "";
    private String mEventId = "";
    private String mResult = "";
    private String mRadioid = "";
    private String mAudioid = "";
    private String mRefer = "";
    private String mPlayTime = "";
    private String mDuration = "";
    private String mStartTime = "";
    private String mEndTime = "";
    private String mAreatag = "";
    private String mPrivateid = "";
    private String mMessage = "";
    private String mUrl = "";
    private String requestId = "";
    private String request_agent = "";

    private String remarks1 = "";
    private String remarks2 = "";
    private String remarks3 = "";
    private String remarks4 = "";
    private String remarks5 = "";
    private String flow = "";
    private String speed = "";
    private String mModelid = "";

    public String getModelid() {
        return mModelid;
    }

    public void setModelid(String modelid) {
        mModelid = modelid;
    }

    /**
     * The EventBase constructor captures device, session and action-index values at this moment.
     */
    public CommonEvent() {
        super();
    }

    @Override
    public int getType() {
        // Fixed at TYPE_COMMON, so the type stored through Event.setType is ignored for this
        // class.
        return TYPE_COMMON;
    }

    @Override
    public e_2 toJson() throws d_2 {
        // Base keys are written first, then this class's keys. A null field is written as "", so
        // every key is always present in the output.
        e_2 jsonObject = super.toJson();
        jsonObject.a(KEY_APP_ID, mAppId == null ? "" : mAppId);
        jsonObject.a(KEY_EVENT_TYPE, mEventType == null ? "" : mEventType);
        jsonObject.a(KEY_EVENT_ID, mEventId == null ? "" : mEventId);
        jsonObject.a(KEY_RESULT, mResult == null ? "" : mResult);
        jsonObject.a(KEY_RADIO_ID, mRadioid == null ? "" : mRadioid);
        jsonObject.a(KEY_AUDIO_ID, mAudioid == null ? "" : mAudioid);
        jsonObject.a(KEY_REFER, mRefer == null ? "" : mRefer);
        jsonObject.a(KEY_PLAY_TIME, mPlayTime == null ? "" : mPlayTime);
        jsonObject.a(KEY_DURATION, mDuration == null ? "" : mDuration);
        jsonObject.a(KEY_START_TIME, mStartTime == null ? "" : mStartTime);
        jsonObject.a(KEY_END_TIME, mEndTime == null ? "" : mEndTime);
        jsonObject.a(KEY_AREA_TAG, mAreatag == null ? "" : mAreatag);
        jsonObject.a(KEY_PRIVATE_ID, mPrivateid == null ? "" : mPrivateid);
        jsonObject.a(KEY_MESSAGE, mMessage == null ? "" : mMessage);
        jsonObject.a(KEY_URL, mUrl == null ? "" : mUrl);
        jsonObject.a(KEY_MODELID, mModelid == null ? "" : mModelid);
        jsonObject.a(KEY_REQUESTID, requestId == null ? "" : requestId);
        jsonObject.a(KEY_REQUEST_AGENT, request_agent == null ? "" : request_agent);
        jsonObject.a(KEY_REMARKS1, remarks1 == null ? "" : remarks1);
        jsonObject.a(KEY_REMARKS2, remarks2 == null ? "" : remarks2);
        jsonObject.a(KEY_REMARKS3, remarks3 == null ? "" : remarks3);
        jsonObject.a(KEY_REMARKS4, remarks4 == null ? "" : remarks4);
        jsonObject.a(KEY_REMARKS5, remarks5 == null ? "" : remarks5);
        jsonObject.a(KEY_FLOW, flow == null ? "" : flow);
        jsonObject.a(KEY_SPEED, speed == null ? "" : speed);
        return jsonObject;
    }

    @Override
    public void parse(String json) {
        // super.parse reads the shared fields from the same string, then this class parses it
        // again for its own keys.
        super.parse(json);
        try {
            e_2 jsonObject = a_2.b(json);
            mAppId = jsonObject.c(KEY_APP_ID);
            mEventType = jsonObject.c(KEY_EVENT_TYPE);
            mEventId = jsonObject.c(KEY_EVENT_ID);
            mResult = jsonObject.c(KEY_RESULT);
            mRadioid = jsonObject.c(KEY_RADIO_ID);
            mAudioid = jsonObject.c(KEY_AUDIO_ID);
            mRefer = jsonObject.c(KEY_REFER);
            mPlayTime = jsonObject.c(KEY_PLAY_TIME);
            mDuration = jsonObject.c(KEY_DURATION);
            mStartTime = jsonObject.c(KEY_START_TIME);
            mEndTime = jsonObject.c(KEY_END_TIME);
            mAreatag = jsonObject.c(KEY_AREA_TAG);
            mPrivateid = jsonObject.c(KEY_PRIVATE_ID);
            mMessage = jsonObject.c(KEY_MESSAGE);
            mUrl = jsonObject.c(KEY_URL);
            mModelid = jsonObject.c(KEY_MODELID);
            requestId = jsonObject.c(KEY_REQUESTID);
            request_agent = jsonObject.c(KEY_REQUEST_AGENT);
            remarks1 = jsonObject.c(KEY_REMARKS1);
            remarks2 = jsonObject.c(KEY_REMARKS2);
            remarks3 = jsonObject.c(KEY_REMARKS3);
            remarks4 = jsonObject.c(KEY_REMARKS4);
            remarks5 = jsonObject.c(KEY_REMARKS5);
            flow = jsonObject.c(KEY_FLOW);
            speed = jsonObject.c(KEY_SPEED);

        } catch (d_2 e) {
            // A parse failure is only printed. Fields assigned before the failure keep their new
            // values, and the rest keep their previous ones.
            e.printStackTrace();
        }
    }

    public String getmAppId() {
        return mAppId;
    }

    /**
     * Setters store null as given. Only toJson turns it into "".
     */
    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    
    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String mEventId) {
        this.mEventId = mEventId;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String mResult) {
        this.mResult = mResult;
    }

    public String getRadioid() {
        return mRadioid;
    }

    public void setRadioid(String mRadioid) {
        this.mRadioid = mRadioid;
    }

    public String getAudioid() {
        return mAudioid;
    }

    public void setAudioid(String mAudioid) {
        this.mAudioid = mAudioid;
    }

    public String getRefer() {
        return mRefer;
    }

    public void setRefer(String mRefer) {
        this.mRefer = mRefer;
    }

    public String getPlaytime() {
        return mPlayTime;
    }

    public void setPlaytime(String mPlaytime) {
        this.mPlayTime = mPlaytime;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getStarttime() {
        return mStartTime;
    }

    public void setStarttime(String mStarttime) {
        this.mStartTime = mStarttime;
    }

    public String getEndtime() {
        return mEndTime;
    }

    public void setEndtime(String mEndtime) {
        this.mEndTime = mEndtime;
    }

    public String getEventType() {
        return mEventType;
    }

    public void setEventType(String mEventType) {
        this.mEventType = mEventType;
    }
    
    public String getAreaTag() {
        return mAreatag;
    }

    public void setAreaTag(String areatag) {
        this.mAreatag = areatag;
    }

    public String getPrivateid() {
        return mPrivateid;
    }

    public void setPrivateid(String mPrivateid) {
        this.mPrivateid = mPrivateid;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public String getRemarks3() {
        return remarks3;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }

    public String getRemarks4() {
        return remarks4;
    }

    public void setRemarks4(String remarks4) {
        this.remarks4 = remarks4;
    }

    public String getRemarks5() {
        return remarks5;
    }

    public void setRemarks5(String remarks5) {
        this.remarks5 = remarks5;
    }

    public String getRequest_agent() {
        return request_agent;
    }

    public void setRequest_agent(String request_agent) {
        this.request_agent = request_agent;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
