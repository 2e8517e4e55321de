/*
 * A mutable holder for one radio station and the program tied to it. It is filled either setter by
 * setter or, for station-level values, in one step from a BroadcastRadioDetailData. That
 * constructor fills only the id, classification, subscription flag, listener count, image, play
 * and share URLs and name. Program fields such as programId, host, times and backLiveUrl stay at
 * their defaults until their setters run. The status field alone drives isLiving. The previous-
 * and next-program ids start at -1 rather than 0 until set.
 */
package com.pelvolio.sdk.client.ex.bean;

/**
 * 电台基本信息 region 直播 channel: id/name/icon program:
 * id/name/desc/comperes/onlineNum/backLiveUrl/playUrl
 */
public class BroadcastRadioPlayItem {

    /**
     * 订阅标识：未订阅
     */
    public static final int NO_SUBSCRIBE = 0;

    /**
     * 订阅标识：已订阅
     */
    public static final int IS_SUBSCRIBE = 1;

    /**
     * 电台名称
     */
    private String broadcastRadioName;
    /**
     * 电台图标
     */
    private String img;

    /**
     * 电台的分类名称
     */
    private String classifyName;

    /**
     * 电台的分类id
     */
    private int classifyId;

    /**
     * 观看人数
     */
    private int onLineNum;

    /**
     * 是否订阅标识
     */
    private int isSubscribe;

    /**
     * 直播播放地址
     */
    private String playUrl;

    /**
     * 直播分享地址
     */
    private String shareUrl;

    /**
     * 直播电台id
     */
    private long broadcastId;

    /**
     * 下一节目id
     */
    private long nextProgramId = -1;

    /**
     * 节目图标
     */
    private String icon;

    /**
     * 上一节目id
     */
    private long preProgramId = -1;
    /**
     * 当前节目id
     */
    private long programId;
    /**
     * 当前节目主播
     */
    private String host;
    /**
     * 回听地址 当前节目为回听节目时有具体的回听地址
     */
    private String backLiveUrl;
    /**
     * 节目开始时间
     */
    private String beginTime;
    /**
     * 节目结束时间
     */
    private String endTime;

    /**
     * Numeric time kept alongside the string beginTime. Nothing in this class converts between the
     * two, so each must be set on its own.
     */
    private long startTime;

    /**
     * 节目主持人
     */
    private String comperes;

    /**
     * 节目描述
     */
    private String desc;

    /**
     * 节目状态 1==直播 其他：统一当做回听处理
     */
    private int status;

    /**
     * Only status 1 counts as live. Zero, negative or any other value returns false, which is the
     * replay case.
     */
    public boolean isLiving()
    {
        return status == 1;
    }

    /**
     * 电台描述.
     */
    private String broadcastDesc;


    /**
     * 电台名字.
     */
    private String broadcastName;

    /**
     * 电台图标.
     */

    private String broadcastImg;


    /**
     * Numeric time kept apart from the string endTime. No method here links or converts them.
     */
    private long finishTime;

    /**
     * Neither constructor fills the title, so it is null until setTitle runs.
     */
    private String title;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Every field keeps its Java default except the station name, which gets a fixed placeholder
     * text. So broadcastId and programId are 0, both adjacent-program ids are -1, and status is 0,
     * making isLiving false.
     */
    public BroadcastRadioPlayItem() {
        this.broadcastRadioName = "error happened";
    }

    /**
     * Copies station-level values only; program fields, broadcastName, broadcastImg and
     * broadcastDesc stay unset. The detail object's getters are called directly, so a null
     * argument throws NullPointerException.
     */
    public BroadcastRadioPlayItem(BroadcastRadioDetailData radioDetailData) {
        this.broadcastId = radioDetailData.getBroadcastId();
        this.classifyName = radioDetailData.getClassifyName();
        this.classifyId = radioDetailData.getClassifyId();
        // The source flag is tested as a boolean but stored here as an int. True becomes 1,
        // matching IS_SUBSCRIBE, and false becomes 0, matching NO_SUBSCRIBE.
        this.isSubscribe = radioDetailData.getIsSubscribe() ? 1 : 0;
        this.onLineNum = radioDetailData.getOnLineNum();
        this.img = radioDetailData.getImg();
        this.playUrl = radioDetailData.getPlayUrl();
        this.shareUrl = radioDetailData.getShareUrl();
        // The detail's name goes into broadcastRadioName, not broadcastName. The two name fields
        // are separate and this constructor fills only the first.
        this.broadcastRadioName = radioDetailData.getName();
    }

    public String getBroadcastRadioName() {
        return broadcastRadioName;
    }

    public void setBroadcastRadioName(String name) {
        this.broadcastRadioName = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public void setOnLineNum(int num) {
        this.onLineNum = num;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    /**
     * Accepts any int without checking it against NO_SUBSCRIBE or IS_SUBSCRIBE.
     */
    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public long getNextProgramId() {
        return nextProgramId;
    }

    /**
     * Replaces the -1 default. Passing -1 again puts the field back to its initial value.
     */
    public void setNextProgramId(long nextProgramId) {
        this.nextProgramId = nextProgramId;
    }
    public long getPreProgramId() {
        return preProgramId;
    }

    public void setPreProgramId(long preProgramId) {
        this.preProgramId = preProgramId;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getBackLiveUrl() {
        return backLiveUrl;
    }

    public void setBackLiveUrl(String backLiveUrl) {
        this.backLiveUrl = backLiveUrl;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public String getComperes() {
        return comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }


    public int getStatus() {
        return status;
    }

    /**
     * Any value other than 1 makes isLiving false; for example, setStatus(2) followed by
     * isLiving() returns false.
     */
    public void setStatus(int status) {
        this.status = status;
    }



    public String getBroadcastDesc() {
        return broadcastDesc;
    }

    public void setBroadcastDesc(String broadcastDesc) {
        this.broadcastDesc = broadcastDesc;
    }


    public String getBroadcastName() {
        return broadcastName;
    }

    public void setBroadcastName(String broadcastName) {
        this.broadcastName = broadcastName;
    }


    public String getBroadcastImg() {
        return broadcastImg;
    }

    public void setBroadcastImg(String broadcastImg) {
        this.broadcastImg = broadcastImg;
    }
}
