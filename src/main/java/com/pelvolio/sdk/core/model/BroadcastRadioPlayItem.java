/*
 * Holds the state of one broadcast radio item for playback: the station identity copied from a
 * BroadcastRadioDetailData, plus program details (ids, title, host, times, status) that only
 * setters fill. Every field is a plain mutable value with a getter and a setter. The subscription
 * flag is stored as an int but read back as a boolean, and a status of 1 is read as living.
 * hashCode folds every field into one number.
 */
package com.pelvolio.sdk.core.model;

import com.pelvolio.sdk.client.ex.bean.BroadcastRadioDetailData;

public class BroadcastRadioPlayItem {

    /**
     * Placeholder name kept until a setter or the copying constructor replaces it; the constructor
     * overwrites it with whatever getName() returns, null included.
     */
    private String broadcastRadioName = "error happened";//播放中电台名称
    private String img;
    private String classifyName;
    private int classifyId;
    private int onLineNum;
    /**
     * 是否已订阅
     */
    private int isSubscribe;
    /**
     * Int codes stored in isSubscribe; the copying constructor writes only these two values.
     */
    public final static int NO_SUBSCRIBE = 0;
    public final static int IS_SUBSCRIBE = 1;

    private String playUrl;
    private String shareUrl;

    private long programId;
    private long broadcastId;

    /**
     * Starts at -1 rather than 0, so an item whose neighbouring program was never set reads -1
     * here and in preProgramId.
     */
    private long nextProgramId = -1;
    private long preProgramId = -1;

    private String title;

    private String backLiveUrl;
    private String host;
    private String beginTime;
    private String endTime;
    private long startTime;
    private String comperes;
    private long finishTime;

    /**
     * Starts at 1, so isLiving() is true for a new item until setStatus supplies another value.
     */
    private int status = 1;

    private String desc;

    private String broadcastDesc;
    private String broadcastName;
    private String broadcastImg;

    private String icon;

    public BroadcastRadioPlayItem() {
    }

    /**
     * Copies nine station fields from the detail data. programId, the program times, the titles
     * and the other program fields keep their defaults, so nextProgramId and preProgramId stay -1
     * and status stays 1. The argument is dereferenced at once, so a null argument throws
     * NullPointerException.
     */
    public BroadcastRadioPlayItem(BroadcastRadioDetailData broadcastRadioDetailData) {
        this.broadcastId = broadcastRadioDetailData.getBroadcastId();
        this.classifyName = broadcastRadioDetailData.getClassifyName();
        this.classifyId = broadcastRadioDetailData.getClassifyId();
        // Turns the boolean from the detail data into IS_SUBSCRIBE or NO_SUBSCRIBE.
        this.isSubscribe = broadcastRadioDetailData.getIsSubscribe() ? IS_SUBSCRIBE : NO_SUBSCRIBE;
        this.onLineNum = broadcastRadioDetailData.getOnLineNum();
        this.img = broadcastRadioDetailData.getImg();
        this.playUrl = broadcastRadioDetailData.getPlayUrl();
        this.shareUrl = broadcastRadioDetailData.getShareUrl();
        this.broadcastRadioName = broadcastRadioDetailData.getName();
    }

    public String getBroadcastRadioName() {
        return broadcastRadioName;
    }

    public void setBroadcastRadioName(String broadcastRadioName) {
        this.broadcastRadioName = broadcastRadioName;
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

    public void setOnLineNum(int onLineNum) {
        this.onLineNum = onLineNum;
    }

    public int getOnLineNum() {
        return this.onLineNum;
    }

    /**
     * True only when the stored code equals IS_SUBSCRIBE; any other int passed to setIsSubscribe,
     * such as 2 or -1, reads as false.
     */
    public boolean getIsSubscribe() {
        return isSubscribe == IS_SUBSCRIBE;
    }

    /**
     * Stores the int as given with no range check, so only NO_SUBSCRIBE or IS_SUBSCRIBE keep
     * getIsSubscribe meaningful.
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
        return this.nextProgramId;
    }

    public void setNextProgramId(long nextProgramId) {
        this.nextProgramId = nextProgramId;
    }

    public long getPreProgramId() {
        return this.preProgramId;
    }

    public void setPreProgramId(long preProgramId) {
        this.preProgramId = preProgramId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackLiveUrl() {
        return this.backLiveUrl;
    }

    public void setBackLiveUrl(String backLiveUrl) {
        this.backLiveUrl = backLiveUrl;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return this.endTime;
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
        return this.comperes;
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

    /**
     * Compares status with 1 only; 0 or any other value reads as not living.
     */
    public boolean isLiving() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int hashCode() {
        // Starts from icon and folds each later field in with result = 31 * result + fieldHash. A
        // null string adds 0, and int fields add their raw value.
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + (broadcastImg != null ? broadcastImg.hashCode() : 0);
        result = 31 * result + (broadcastName != null ? broadcastName.hashCode() : 0);
        result = 31 * result + (broadcastDesc != null ? broadcastDesc.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + status;
        // Casting a long to int keeps only its low 32 bits, so 4294967297L adds 1, the same as 1L.
        // The same holds for the other time value and the four ids below.
        result = 31 * result + (int) finishTime;
        result = 31 * result + (int) startTime;
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (beginTime != null ? beginTime.hashCode() : 0);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + (comperes != null ? comperes.hashCode() : 0);
        result = 31 * result + (backLiveUrl != null ? backLiveUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // With the default -1 for both neighbour ids, each of these two lines adds -1 after the
        // multiply.
        result = 31 * result + (int) preProgramId;
        result = 31 * result + (int) nextProgramId;
        result = 31 * result + (int) broadcastId;
        result = 31 * result + (int) programId;
        result = 31 * result + onLineNum;
        result = 31 * result + (shareUrl != null ? shareUrl.hashCode() : 0);
        result = 31 * result + (playUrl != null ? playUrl.hashCode() : 0);
        result = 31 * result + isSubscribe;
        result = 31 * result + classifyId;
        result = 31 * result + (classifyName != null ? classifyName.hashCode() : 0);
        result = 31 * result + (img != null ? img.hashCode() : 0);
        // broadcastRadioName is folded in last with no multiplier after it, so a change to it
        // shifts the result by exactly the change in its own hash.
        result = 31 * result + (broadcastRadioName != null ? broadcastRadioName.hashCode() : 0);
        return result;
    }
}
