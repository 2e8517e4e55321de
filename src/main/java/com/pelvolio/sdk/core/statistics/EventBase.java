package com.pelvolio.sdk.core.statistics;

import android.content.Context;

import com.a.a.a_2;
import com.a.a.d_2;
import com.a.a.e_2;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * 打点事件抽象层
 */
public abstract class EventBase extends Event {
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


    
    /**
     * Captures device, session, network and location values when the event is built, not when it
     * is sent. Every construction advances the shared action index, even for an event that is
     * never uploaded.
     */
    public EventBase() {
        super();
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        Context context = klSdkVehicle.getContext();
        StatisticsManager sm = StatisticsManager.getInstance();

        mUdid = klSdkVehicle.getUdid();

        // Appending "" turns a null result into the text "null" instead of null. The same applies
        // to the network value below.
        mCarrierOperator = DeviceUtil.getProvidersName(context) + "";
        // There is no "" suffix here, so a null result stays null and toJson writes it as "".
        mImsi = DeviceUtil.getIMSI(context);
        mActionIndex = sm.inCreaseActionIndex() + "";
        // The first event created also creates the AppLaunchManager instance if none exists yet.
        mSessionId = AppLaunchManager.getInstance(context).getSessionId();
        mPlayId = sm.getPlayId();
        // Seconds, not milliseconds. For example, 1700000000123 ms becomes "1700000000".
        mTimestamp = (System.currentTimeMillis() / 1000) + "";
        mNetwork = NetworkUtil.getNetwork(context) + "";
        mLat = klSdkVehicle.getLat();
        mLongitude = klSdkVehicle.getLon();
    }

    @Override
    public e_2 toJson() throws d_2 {
        // Event.toJson returns an empty object. The base keys are added here, and subclasses add
        // theirs after this.
        e_2 jsonObject = super.toJson();
        jsonObject.a(KEY_EVENT_CODE, mEventCode == null ? "" : mEventCode);
        jsonObject.a(KEY_UID, mUid == null ? "" : mUid);
        jsonObject.a(KEY_UDID, mUdid == null ? "" : mUdid);
        jsonObject.a(KEY_INSTALL_ID, mInstallId == null ? "" : mInstallId);
        jsonObject.a(KEY_CARRIER_OPERATOR, mCarrierOperator == null ? "" : mCarrierOperator);
        jsonObject.a(KEY_IMSI, mImsi == null ? "" : mImsi);
        jsonObject.a(KEY_ACTION_INDEX, mActionIndex == null ? "" : mActionIndex);
        jsonObject.a(KEY_SESSION_ID, mSessionId == null ? "" : mSessionId);
        jsonObject.a(KEY_PLAY_ID, mPlayId == null ? "" : mPlayId);
        jsonObject.a(KEY_PAGE, mPageCode == null ? "" : mPageCode);
        jsonObject.a(KEY_TIMESTAMP, mTimestamp == null ? "" : mTimestamp);
        jsonObject.a(KEY_NETWORK, mNetwork == null ? "" : mNetwork);
        jsonObject.a(KEY_LONGITUDE, mLongitude == null ? "" : mLongitude);
        jsonObject.a(KEY_LAT, mLat == null ? "" : mLat);
        return jsonObject;
    }

    @Override
    public void parse(String json) {
        // Overwrites the values captured by the constructor, so a parsed event keeps its original
        // timestamp and action index. mUid and mInstallId have no setter, so only this method
        // changes them from "".
        try {
            e_2 jsonObject = a_2.b(json);
            mEventCode = jsonObject.c(KEY_EVENT_CODE);
            mUid = jsonObject.c(KEY_UID);
            mUdid = jsonObject.c(KEY_UDID);
            mInstallId = jsonObject.c(KEY_INSTALL_ID);
            mCarrierOperator = jsonObject.c(KEY_CARRIER_OPERATOR);
            mImsi = jsonObject.c(KEY_IMSI);
            mActionIndex = jsonObject.c(KEY_ACTION_INDEX);
            mSessionId = jsonObject.c(KEY_SESSION_ID);
            mPlayId = jsonObject.c(KEY_PLAY_ID);
            mPageCode = jsonObject.c(KEY_PAGE);
            mTimestamp = jsonObject.c(KEY_TIMESTAMP);
            mNetwork = jsonObject.c(KEY_NETWORK);
            mLongitude = jsonObject.c(KEY_LONGITUDE);
            mLat = jsonObject.c(KEY_LAT);
        } catch (d_2 e) {
            // Fields read before a failure keep their new values, and the rest keep the
            // constructor values.
            e.printStackTrace();
        }
    }

    public String getEventCode() {
        return mEventCode;
    }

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

    public void setPageCode(String mPageCode) {
        this.mPageCode = mPageCode;
    }
}
