/*
 * End-listen report event. After construction, playParameterToEvent copies a PlayReportParameter
 * into its fields, turns play position and total length into strings and picks one status source.
 * BroadcastEndListenReportEvent extends it and changes only the event code.
 */
package com.pelvolio.report.event;

import com.pelvolio.report.model.PlayReportParameter;

/**
 * 结束收听（专辑）101010；直播、电台的结束事件沿用它的字段。
 */
public class EndListenReportEvent extends BaseReportEventBean {

    private String audioid;
    private String albumid;
    private String radioid;
    private String type;
    private String position;
    private String playtime;
    private String length;
    private String remarks1;
    private String remarks2;
    private String remarks4;
    private String remarks6;
    private String remarks9;
    private String remarks11;
    private String source;
    private String tag;
    /**
     * Primitive, so it reads 0 until playParameterToEvent runs.
     */
    private int audioid_type;
    private String live_id;
    private String plan_id;
    private String live_manager_uid;
    private String status;

    public EndListenReportEvent() {
        setEventcode("101010");
    }

    /**
     * 把播放参数写进事件：remarks1 是切换情况。
     */
    public void playParameterToEvent(PlayReportParameter parameter) {
        // parameter must be non-null. Each call overwrites every field, including with null
        // values.
        audioid = parameter.getAudioid();
        albumid = parameter.getAlbumid();
        radioid = parameter.getRadioid();
        type = parameter.getType();
        position = parameter.getPosition();
        // String.valueOf gives the number as decimal text; for example, 15000 becomes "15000".
        playtime = String.valueOf(parameter.getPlayPosition());
        length = String.valueOf(parameter.getTotalLength());
        remarks1 = parameter.getChangeType();
        remarks2 = parameter.getContentObtainType();
        remarks4 = parameter.getIsFirst();
        remarks6 = parameter.getInnerPlayer();
        remarks9 = parameter.getSearchResultContent();
        remarks11 = parameter.getRecommendResultCallback();
        source = parameter.getAudioSource();
        tag = parameter.getTag();
        audioid_type = parameter.getAudioid_type();
        live_id = parameter.getLiveType_live_id();
        plan_id = parameter.getLiveType_plan_id();
        live_manager_uid = parameter.getLiveType_compereid();
        // Source type 2 takes the broadcast status; any other source type takes the live status.
        status = parameter.getSourceType() == 2 ? parameter.getBroadcast_status() : parameter.getLiveType_status();
    }
}
