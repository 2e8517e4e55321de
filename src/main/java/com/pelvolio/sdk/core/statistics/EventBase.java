/*
 * Abstract base for tracked events that gathers device, network, session and location context when
 * an event is constructed and writes it into JSON. The constructor pulls values from KlSdkVehicle,
 * DeviceUtil, StatisticsManager, AppLaunchManager and NetworkUtil. Each construction takes the
 * next action index from the shared StatisticsManager. toJson adds fourteen camelCase keys and
 * parse reads the same keys back. Subclasses extend both by calling super first.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * 打点事件抽象层
 */
public abstract class EventBase extends Event {
    /**
     * The base uses camelCase keys, while CommonEvent uses lowercase keys.
     */
    private static final String KEY_EVENT_CODE = "eventCode";
    private static final String KEY_UID = "uid";
    private static final String KEY_UDID = "udid";
    private static final String KEY_INSTALL_ID = "installId";
    private static final String KEY_CARRIER_OPERATOR = "carrierOperator";
    private static final String KEY_IMSI = "imsi";
    private static final String KEY_ACTION_INDEX = "actionIndex";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_PLAY_ID = "playId";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_PAGE = "page";
    private static final String KEY_NETWORK = "network";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LAT = "lat";

    /**
     * mUid and mInstallId are assigned only by parse, so a freshly built event exports them as "".
     */
    private String mUid = "";
    private String mUdid = "";
    private String mInstallId = "";
    private String mTimestamp = "";
    private String mSessionId = "";
    private String mPlayId = "";
    private String mPageCode = "";

    private String mCarrierOperator = "";
    private String mNetwork = "";
    private String mEventCode = "";
    private String mActionIndex = "";
    private String mLongitude = "";
    private String mLat= "";
    private String mImsi = "";


    
    public EventBase() {
        super();
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        Context context = klSdkVehicle.getContext();
        StatisticsManager sm = StatisticsManager.getInstance();

        mUdid = klSdkVehicle.getUdid();

        // Appending "" turns the result into a String; a null result becomes the text "null", not
        // an empty value.
        mCarrierOperator = DeviceUtil.getProvidersName(context) + "";
        mImsi = DeviceUtil.getIMSI(context);
        // Every construction takes a fresh index from the shared manager, even for an event that
        // is never sent.
        mActionIndex = sm.inCreaseActionIndex() + "";
        // Taken from the process-wide AppLaunchManager, so all events share one session id.
        mSessionId = AppLaunchManager.getInstance(context).getSessionId();
        mPlayId = sm.getPlayId();
        // Seconds, not milliseconds: 1700000123456 ms becomes "1700000123".
        mTimestamp = (System.currentTimeMillis() / 1000) + "";
        // The network value is made a String the same way, so null becomes "null".
        mNetwork = NetworkUtil.getNetwork(context) + "";
        mLat = klSdkVehicle.getLat();
        mLongitude = klSdkVehicle.getLon();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Event.toJson supplies a new empty object, which the base fills.
        JSONObject jsonObject = super.toJson();
        jsonObject.put(KEY_EVENT_CODE, mEventCode == null ? "" : mEventCode);
        jsonObject.put(KEY_UID, mUid == null ? "" : mUid);
        jsonObject.put(KEY_UDID, mUdid == null ? "" : mUdid);
        jsonObject.put(KEY_INSTALL_ID, mInstallId == null ? "" : mInstallId);
        jsonObject.put(KEY_CARRIER_OPERATOR, mCarrierOperator == null ? "" : mCarrierOperator);
        jsonObject.put(KEY_IMSI, mImsi == null ? "" : mImsi);
        jsonObject.put(KEY_ACTION_INDEX, mActionIndex == null ? "" : mActionIndex);
        jsonObject.put(KEY_SESSION_ID, mSessionId == null ? "" : mSessionId);
        jsonObject.put(KEY_PLAY_ID, mPlayId == null ? "" : mPlayId);
        jsonObject.put(KEY_PAGE, mPageCode == null ? "" : mPageCode);
        jsonObject.put(KEY_TIMESTAMP, mTimestamp == null ? "" : mTimestamp);
        jsonObject.put(KEY_NETWORK, mNetwork == null ? "" : mNetwork);
        jsonObject.put(KEY_LONGITUDE, mLongitude == null ? "" : mLongitude);
        jsonObject.put(KEY_LAT, mLat == null ? "" : mLat);
        return jsonObject;
    }

    @Override
    public void parse(String json) {
        // Replaces the values captured at construction with what the JSON holds; an absent key
        // sets the field to null, which toJson writes as "".
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            mEventCode = jsonObject.getString(KEY_EVENT_CODE);
            mUid = jsonObject.getString(KEY_UID);
            mUdid = jsonObject.getString(KEY_UDID);
            mInstallId = jsonObject.getString(KEY_INSTALL_ID);
            mCarrierOperator = jsonObject.getString(KEY_CARRIER_OPERATOR);
            mImsi = jsonObject.getString(KEY_IMSI);
            mActionIndex = jsonObject.getString(KEY_ACTION_INDEX);
            mSessionId = jsonObject.getString(KEY_SESSION_ID);
            mPlayId = jsonObject.getString(KEY_PLAY_ID);
            mPageCode = jsonObject.getString(KEY_PAGE);
            mTimestamp = jsonObject.getString(KEY_TIMESTAMP);
            mNetwork = jsonObject.getString(KEY_NETWORK);
            mLongitude = jsonObject.getString(KEY_LONGITUDE);
            mLat = jsonObject.getString(KEY_LAT);
        } catch (JSONException e) {
            // Errors are only printed; the fields assigned before the failure keep their new
            // values.
            e.printStackTrace();
        }
    }

    public String getEventCode() {
        return mEventCode;
    }

    /**
     * Apart from parse, this setter is the only way the event code gets a value; otherwise it is
     * sent as "".
     */
    public void setEventCode(String eventCode) {
        mEventCode = eventCode;
    }

    public String getUid() {
        return mUid;
    }

    public String getUdid() {
        return mUdid;
    }

    public String getCarrierOperator() {
        return mCarrierOperator;
    }

    public String getImsi() {
        return mImsi;
    }

    public String getActionIndex() {
        return mActionIndex;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getNetwork() {
        return mNetwork;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getLat() {
        return mLat;
    }

    public String getPlayId() {
        return mPlayId;
    }

    public void setPlayId(String mPlayId) {
        this.mPlayId = mPlayId;
    }

    public String getInstallId() {
        return mInstallId;
    }

    public String getPageCode() {
        return mPageCode;
    }

    /**
     * Sent under the key "page".
     */
    public void setPageCode(String mPageCode) {
        this.mPageCode = mPageCode;
    }
}
