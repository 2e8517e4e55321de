/*
 * Tracks a behaviour event of type TYPE_COMMON that adds about two dozen string fields to the
 * device and session context gathered by EventBase. toJson starts from the base object and adds
 * each field under a fixed lowercase key, writing "" in place of null. parse reads the same keys
 * back after the base has parsed its own, so a toJson result fed to parse restores every field.
 * All values are kept and sent as strings, exactly as callers set them.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 普通行为埋点事件
 */
public class CommonEvent extends EventBase {

    /**
     * Keys written into the JSON; none collides with an EventBase key, so no base value is
     * overwritten. KEY_EVENT_TYPE and KEY_RESULT are public so other code can read those entries.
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
     * Every field starts as "" so toJson emits each key even when nothing was set.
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
     * The base constructor snapshots timestamp, action index, session and location now, so build
     * the event when the action happens, not ahead of time.
     */
    public CommonEvent() {
        super();
    }

    /**
     * Returns the fixed category regardless of anything passed to Event.setType, and widens the
     * inherited package-private method to public.
     */
    @Override
    public int getType() {
        return TYPE_COMMON;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The base keys are added first and this class's keys follow; an unset field such as
        // mAppId comes out as "appid":"".
        JSONObject jsonObject = super.toJson();
        jsonObject.put(KEY_APP_ID, mAppId == null ? "" : mAppId);
        jsonObject.put(KEY_EVENT_TYPE, mEventType == null ? "" : mEventType);
        jsonObject.put(KEY_EVENT_ID, mEventId == null ? "" : mEventId);
        jsonObject.put(KEY_RESULT, mResult == null ? "" : mResult);
        jsonObject.put(KEY_RADIO_ID, mRadioid == null ? "" : mRadioid);
        jsonObject.put(KEY_AUDIO_ID, mAudioid == null ? "" : mAudioid);
        jsonObject.put(KEY_REFER, mRefer == null ? "" : mRefer);
        jsonObject.put(KEY_PLAY_TIME, mPlayTime == null ? "" : mPlayTime);
        jsonObject.put(KEY_DURATION, mDuration == null ? "" : mDuration);
        jsonObject.put(KEY_START_TIME, mStartTime == null ? "" : mStartTime);
        jsonObject.put(KEY_END_TIME, mEndTime == null ? "" : mEndTime);
        jsonObject.put(KEY_AREA_TAG, mAreatag == null ? "" : mAreatag);
        jsonObject.put(KEY_PRIVATE_ID, mPrivateid == null ? "" : mPrivateid);
        jsonObject.put(KEY_MESSAGE, mMessage == null ? "" : mMessage);
        jsonObject.put(KEY_URL, mUrl == null ? "" : mUrl);
        jsonObject.put(KEY_MODELID, mModelid == null ? "" : mModelid);
        jsonObject.put(KEY_REQUESTID, requestId == null ? "" : requestId);
        jsonObject.put(KEY_REQUEST_AGENT, request_agent == null ? "" : request_agent);
        jsonObject.put(KEY_REMARKS1, remarks1 == null ? "" : remarks1);
        jsonObject.put(KEY_REMARKS2, remarks2 == null ? "" : remarks2);
        jsonObject.put(KEY_REMARKS3, remarks3 == null ? "" : remarks3);
        jsonObject.put(KEY_REMARKS4, remarks4 == null ? "" : remarks4);
        jsonObject.put(KEY_REMARKS5, remarks5 == null ? "" : remarks5);
        jsonObject.put(KEY_FLOW, flow == null ? "" : flow);
        jsonObject.put(KEY_SPEED, speed == null ? "" : speed);
        return jsonObject;
    }

    @Override
    public void parse(String json) {
        // The same string is parsed twice, once by the base for its fields and once here.
        super.parse(json);
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // fastjson's getString returns null for an absent key, so a missing "appid" leaves
            // mAppId null; toJson later writes it as "".
            mAppId = jsonObject.getString(KEY_APP_ID);
            mEventType = jsonObject.getString(KEY_EVENT_TYPE);
            mEventId = jsonObject.getString(KEY_EVENT_ID);
            mResult = jsonObject.getString(KEY_RESULT);
            mRadioid = jsonObject.getString(KEY_RADIO_ID);
            mAudioid = jsonObject.getString(KEY_AUDIO_ID);
            mRefer = jsonObject.getString(KEY_REFER);
            mPlayTime = jsonObject.getString(KEY_PLAY_TIME);
            mDuration = jsonObject.getString(KEY_DURATION);
            mStartTime = jsonObject.getString(KEY_START_TIME);
            mEndTime = jsonObject.getString(KEY_END_TIME);
            mAreatag = jsonObject.getString(KEY_AREA_TAG);
            mPrivateid = jsonObject.getString(KEY_PRIVATE_ID);
            mMessage = jsonObject.getString(KEY_MESSAGE);
            mUrl = jsonObject.getString(KEY_URL);
            mModelid = jsonObject.getString(KEY_MODELID);
            requestId = jsonObject.getString(KEY_REQUESTID);
            request_agent = jsonObject.getString(KEY_REQUEST_AGENT);
            remarks1 = jsonObject.getString(KEY_REMARKS1);
            remarks2 = jsonObject.getString(KEY_REMARKS2);
            remarks3 = jsonObject.getString(KEY_REMARKS3);
            remarks4 = jsonObject.getString(KEY_REMARKS4);
            remarks5 = jsonObject.getString(KEY_REMARKS5);
            flow = jsonObject.getString(KEY_FLOW);
            speed = jsonObject.getString(KEY_SPEED);

        } catch (JSONException e) {
            // Parse errors are only printed; the caller gets no signal and the fields keep their
            // previous values.
            e.printStackTrace();
        }
    }

    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    
    /**
     * Sent under "eventid".
     */
    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String mEventId) {
        this.mEventId = mEventId;
    }

    /**
     * Sent under "result", the public KEY_RESULT.
     */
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

    /**
     * Stored under mPlayTime and sent as "playtime"; no unit conversion is done, so callers choose
     * the format.
     */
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

    /**
     * A string sent under "type", separate from getType(), which is the int category of the event.
     */
    public String getEventType() {
        return mEventType;
    }

    public void setEventType(String mEventType) {
        this.mEventType = mEventType;
    }
    
    /**
     * Stored in mAreatag and sent as "areatag".
     */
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

    /**
     * Sent under "requestid".
     */
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Remarks one to five are free-form strings sent verbatim under "remarks1" to "remarks5".
     */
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

    /**
     * Sent under the key "request_agent", the only key here with an underscore.
     */
    public String getRequest_agent() {
        return request_agent;
    }

    public void setRequest_agent(String request_agent) {
        this.request_agent = request_agent;
    }

    /**
     * Sent under "flow".
     */
    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    /**
     * Sent under "speed" as given, with no unit conversion.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
