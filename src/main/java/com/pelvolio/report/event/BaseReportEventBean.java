/*
 * Base of the report events. Its constructor copies the timestamp, action id, session id, and the
 * device, app, network, location, page and car values from the ReportParameterManager singleton
 * into fields. Subclass constructors run afterwards and set the event code plus their own fields,
 * so every event carries the shared parameters as they were when it was built.
 */
package com.pelvolio.report.event;

import com.pelvolio.base.utils.TimeUtils;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.util.ReportParameterManager;

/**
 * 所有上报事件的基类：事件号以及每个事件都带的公共参数（设备、应用、车机、位置、会话），在创建事件时取值。
 */
public class BaseReportEventBean {

    private String eventcode;
    private String report_timely = "0";
    private String timestamp;
    private String action_id;
    private String sessionid;
    private String appid;
    private String openid;
    private String uid;
    private String udid;
    private String lib_version;
    private String channel;
    private String app_version;
    private String app_version_name;
    private String os;
    private String os_version;
    private String imsi;
    private String manufacturer;
    private String model;
    private String screen_height;
    private String screen_width;
    private String screen_direction;
    private String wifi;
    private String network;
    private String carrier;
    private String ip;
    private String lon;
    private String lat;
    private String page;
    private String playid;
    private String startfirst;
    private String car_type;
    private String market_type;
    private String car_brand;
    private String oem;
    private String developer;
    private String appid_type;
    private String first_appid;
    private String first_appid_name;

    public BaseReportEventBean() {
        ReportParameterManager manager = ReportParameterManager.getInstance();
        // Taken at construction, so an event built early and sent later keeps its creation time.
        timestamp = String.valueOf(TimeUtils.getCurrentTime());
        action_id = String.valueOf(manager.getActionId());
        sessionid = String.valueOf(manager.getmSessionId());
        ReportParameter parameter = manager.getReportParameter();
        // Without a ReportParameter, the six identity fields below stay null.
        if (parameter != null) {
            appid = parameter.getAppid();
            openid = parameter.getOpenid();
            uid = parameter.getUid();
            udid = parameter.getDeviceId();
            lib_version = parameter.getLib_version();
            channel = parameter.getChannel();
        }
        // These strings are read once per event, so later changes in the manager affect only
        // events built afterwards.
        app_version = manager.getApp_version();
        app_version_name = manager.getVersionName();
        os = manager.getOs();
        os_version = manager.getOs_version();
        imsi = manager.getImsi();
        manufacturer = manager.getManufacturer();
        model = manager.getModel();
        screen_height = manager.getScreen_height();
        screen_width = manager.getScreen_width();
        screen_direction = manager.getScreen_direction();
        wifi = manager.getWifi();
        network = manager.getNetwork_type();
        carrier = manager.getCarrier();
        ip = manager.getIP();
        lon = manager.getLon();
        lat = manager.getLat();
        page = manager.getPage();
        playid = manager.getPlayId();
        startfirst = manager.getStartFirst();
        car_type = manager.getCarType();
        ReportCarParameter car = manager.getReportCarParameter();
        // With no car parameter set, the seven car fields stay null.
        if (car != null) {
            market_type = car.getMarketType();
            car_brand = car.getCarBrand();
            oem = car.getOem();
            developer = car.getDeveloper();
            appid_type = car.getAppIdType();
            first_appid = car.getFirstAppId();
            first_appid_name = car.getFirstAppIdName();
        }
    }

    public String getEventcode() {
        return eventcode;
    }

    /**
     * Subclasses call this in their constructors, replacing the null left by the base constructor.
     */
    public void setEventcode(String eventcode) {
        this.eventcode = eventcode;
    }

    public String getReport_timely() {
        return report_timely;
    }

    /**
     * report_timely starts as "0"; this overrides it for a single event.
     */
    public void setReport_timely(String report_timely) {
        this.report_timely = report_timely;
    }
}
