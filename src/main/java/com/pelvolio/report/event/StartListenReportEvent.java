/*
 * Records the start of listening for event code 101013. Content is identified by audio, album or
 * live radio id, plus remarks and recommendation fields. Several strings start with defaults: type
 * and position "1", remarks1 "0", remarks2 "3" and remarks4 "0". An event that only sets ids still
 * reports those codes, while the other fields stay null. The setters store values as given,
 * without checks.
 */
package com.pelvolio.report.event;

/**
 * <p>
 * 开始收听时长统计
 * 101013
 */

public class StartListenReportEvent extends BaseReportEventBean {
    /**
     * The default "1" matches the type default in PlayReportParameter, so both carry the same code
     * when neither is set.
     */
    private String type = "1";            //播放类型，默认为1
    private String position = "1";        //位置，默认为1
    private String audioid;               //音频id
    private String albumid;               //专辑id
    private String radioid;               //直播 frequencyId
    /**
     * The default "0" means playback ended with a direct exit. Any manual, interrupted or
     * automatic switch must be set explicitly, or it is reported as an exit.
     */
    private String remarks1 = "0";        //切换情况 0：播放之后直接退出 1：手动切换下一首 2：手动切换上一首 3：打断（来电/断网） 4：自动切换
    /**
     * The default "3" reports the content as coming from a subscription. It uses the same code
     * list and default as contentObtainType in PlayReportParameter.
     */
    private String remarks2 = "3";        //内容获取方式 0：从列表播放 1：收藏 2：搜索 3：订阅 4：历史播放记录 5：清空播放
    /**
     * The default "0" marks the built-in player, so third-party playback is only reported if this
     * is changed to "1".
     */
    private String remarks4 = "0";        //播放器类型 默认为0，0：内置播放器  1：第三方播放器
    private String remarks9;              //加入推荐流音源跳转参数
    private String ai_mz_location;        //推荐流专用，具体位置
    private String remarks6;              //类型来源
    private String source;                //类型 来源
    private String remarks11;             //推荐流列表id
    private String tag;                   //tag
    /**
     * An int rather than a String, so it reads 0 instead of null when never set.
     */
    private int audioid_type;              //是否3方;
    /**
     * Holds the third-party source's "ext" value. It has no default and stays null for sources
     * without one.
     */
    private String remarks12;              //加入第三方音源remarks12字段，值为音源的“ext”字段


    public StartListenReportEvent() {
        setEventcode("101013");
    }

    public String getAudioid() {
        return audioid;
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public String getRadioid() {
        return radioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getRemarks4() {
        return remarks4;
    }

    public void setRemarks4(String remarks4) {
        this.remarks4 = remarks4;
    }

    public String getRemarks9() {
        return remarks9;
    }

    public void setRemarks9(String remarks9) {
        this.remarks9 = remarks9;
    }

    public String getAi_mz_location() {
        return ai_mz_location;
    }

    public void setAi_mz_location(String ai_mz_location) {
        this.ai_mz_location = ai_mz_location;
    }

    public String getRemarks6() {
        return remarks6;
    }

    public void setRemarks6(String remarks6) {
        this.remarks6 = remarks6;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRemarks11() {
        return remarks11;
    }

    public void setRemarks11(String remarks11) {
        this.remarks11 = remarks11;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAudioid_type() {
        return audioid_type;
    }

    public void setAudioid_type(int audioid_type) {
        this.audioid_type = audioid_type;
    }

    public String getRemarks12() {
        return remarks12;
    }

    public void setRemarks12(String remarks12) {
        this.remarks12 = remarks12;
    }
}
