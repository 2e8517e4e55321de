/*
 * Collects the parameters of one playback for reporting: content ids, play type and position,
 * progress and total length, how the content was obtained, first-play and third-party flags, and
 * live-broadcast details. The setters store values as given. The only derived value is
 * isSendEventNow, which reads isThirdParty. Several fields use the same codes and defaults as
 * StartListenReportEvent, such as type, position, tag, audioid_type and contentObtainType, whose
 * "3" matches that event's remarks2.
 */
package com.pelvolio.report.model;

public class PlayReportParameter {

    private String audioid;
    private String radioid;
    private String albumid;
    /**
     * Starts as an empty string rather than null, unlike the id fields above it.
     */
    private String tag = "";
    /**
     * 0 means not third-party, 1 means third-party and 2 means paid third-party. The setter does
     * not restrict the value to these three.
     */
    private int audioid_type = 0;//是否3方;0、否、1、是、2、第三方收费;

    /**
     * type and position both default to "1", so a parameter that never sets them carries the same
     * codes as a fresh StartListenReportEvent.
     */
    private String type = "1";
    private String position = "1";
    /**
     * Progress is a long, as is totalLength. Neither setter compares the two, so a position past
     * the total length is stored as given.
     */
    private long playPosition;   //播放位置
    private long totalLength;
    /**
     * A String flag with no default, so it is null until set, not "0".
     */
    private String isStartFirstPlay; //是否在开始收听统计之后触发第一次完整上报
    private String contentObtainType = "3"; //内容来源方式：0，从列表播放，1，收藏，2，搜索，3，订阅，4，历史播放记录，5，清空播放
    private String searchResultContent;
    /**
     * Defaults to "0", as a string rather than a boolean. Callers compare text values.
     */
    private String isFirst = "0";  //是否第一次播放
    private String startTime;      //点起始时间
    /**
     * An int flag whose default 0 makes isSendEventNow false until setIsThirdParty(1) is called.
     */
    private int isThirdParty = 0;   //是否是第三方播放 0：自己播放  1：第三方立刻调这个接口
    private String playId;
    private String recommendResultCallback;//加入推荐流音源回调中播放跳转参数
    /**
     * Defaults to 1, the app source. Because it is an int, it never reads as null.
     */
    private int sourceType = 1;//1:app



    private String radioType;
    private String audioSource;
    private String changeType;
    /**
     * This field and the other live-only fields below have no defaults. For non-live playback they
     * stay null unless a caller sets them.
     */
    private String liveType_live_id;//直播专属  直播唯一id
    private String liveType_plan_id;//直播专属 直播节目id
    private String liveType_compereid;//直播专属 主播ID
    private String liveType_position;//直播专属 直播播放时位置
    private String liveType_status;//直播专属 状态 0、已授权—首次进入直播用户、1、未登录、 2、未授权、 3、拥有授权，进入
    private String broadcast_status;//直播专属 0、可预约 1、可订阅 2、正在直播 3、已结束


    /**
     * Protected, with a getter and no setter in this class. Only this class, a subclass or code in
     * the same package can assign it, so otherwise getInnerPlayer returns null.
     */
    protected String innerPlayer;   //0：内置播放器  1：第三方播放器

    public int getAudioid_type() {
        return audioid_type;
    }

    public void setAudioid_type(int audioid_type) {
        this.audioid_type = audioid_type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public String getIsStartFirstPlay() {
        return isStartFirstPlay;
    }

    public void setIsStartFirstPlay(String isStartFirstPlay) {
        this.isStartFirstPlay = isStartFirstPlay;
    }

    public String getContentObtainType() {
        return contentObtainType;
    }

    public void setContentObtainType(String contentObtainType) {
        this.contentObtainType = contentObtainType;
    }

    public String getSearchResultContent() {
        return searchResultContent;
    }

    public void setSearchResultContent(String searchResultContent) {
        this.searchResultContent = searchResultContent;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public int getIsThirdParty() {
        return isThirdParty;
    }

    public void setIsThirdParty(int isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    /**
     * Returns true only for isThirdParty equal to 1. For example, 0 or 2 both give false.
     */
    public boolean isSendEventNow() {
        return (isThirdParty == 1);
    }

    public String getInnerPlayer() {
        return innerPlayer;
    }


    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public String getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(String audioSource) {
        this.audioSource = audioSource;
    }

    public String getRecommendResultCallback() {
        return recommendResultCallback;
    }

    public void setRecommendResultCallback(String recommendResultCallback) {
        this.recommendResultCallback = recommendResultCallback;
    }

    public String getLiveType_live_id() {
        return liveType_live_id;
    }

    public void setLiveType_live_id(String liveType_live_id) {
        this.liveType_live_id = liveType_live_id;
    }

    public String getLiveType_plan_id() {
        return liveType_plan_id;
    }

    public void setLiveType_plan_id(String liveType_plan_id) {
        this.liveType_plan_id = liveType_plan_id;
    }

    public String getLiveType_compereid() {
        return liveType_compereid;
    }

    public void setLiveType_compereid(String liveType_compereid) {
        this.liveType_compereid = liveType_compereid;
    }

    public String getLiveType_position() {
        return liveType_position;
    }

    public void setLiveType_position(String liveType_position) {
        this.liveType_position = liveType_position;
    }

    public String getLiveType_status() {
        return liveType_status;
    }

    public void setLiveType_status(String liveType_status) {
        this.liveType_status = liveType_status;
    }

    public String getBroadcast_status() {
        return broadcast_status;
    }

    public void setBroadcast_status(String broadcast_status) {
        this.broadcast_status = broadcast_status;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
