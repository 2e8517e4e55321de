/*
 * A mutable bean of radio metadata: id, name, picture, counts, display tags, the two time-text
 * fields, category, source, and ad settings. Setters store values as given with no validation, so
 * any range checks belong to callers. The initial values differ by field: radioType and adZoneId
 * start at -1, adZoneChooseType at 0, and the others at zero, false or null.
 */
package com.pelvolio.opensdk.player.logic.model.item.model;

/**
 * 电台信息
 */
public class RadioInfoData {
    /**
     * 电台id
     */
    private long radioId;
    /**
     * 电台名称
     */
    private String radioName;
    /**
     * 电台少专辑封面图url
     */
    private String radioPic;
    /**
     * 客户端播放情况上报使用
     */
    private String clockId;

    /**
     * 订阅量
     */
    private long followedNum;
    /**
     * 集数
     */
    private long countNum;
    /**
     * 收听量
     */
    private long listenNum;

    /**
     * 是否是带时间的三方数据，0：否 1：是（是第三方数据时 mainTitleName返回直播的开始时间  subheadName返回直播的结束时间）
     */
    private int isThirdParty;

    /**
     * 电台副标题(如：时长6分钟)
     */
    private String radioSubTag;

    /**
     * 电台副标题类型
     */
    private int radioSubTagType;

    /**
     * 为了添加直播回听的功能增加的字段,开始和结束时间都是时间戳0代表未开始
     */
    private String mainTitleName;

    /**
     * The counterpart of mainTitleName; neither field is parsed here, so both times are kept only
     * as text.
     */
    private String subheadName;
    /**
     * 对应item.callBack
     */
    private String callBack;

    /**
     * 电台类别
     */
    private long categoryId;

    /**
     * 电台来源
     */
    private String source;

    /**
     * 动漫电台类型: -1未知，0儿歌，1故事，2相声小品，3 影视原声
     */
    private int radioType = -1;
    /**
     * 电台广告标识 0-全部 1-包月 2-非包月
     */
    private int adZoneChooseType = 0;
    /**
     * 广告区域id
     */
    private int adZoneId = -1;

    /**
     * Returned as a long, whereas the PlayItem getRadioId override in TempTaskPlayItem returns a
     * String, so moving the value between the two needs a conversion.
     */
    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    /**
     * The counts are plain longs with no range check, so negative values are accepted.
     */
    public long getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(long followedNum) {
        this.followedNum = followedNum;
    }

    public long getCountNum() {
        return countNum;
    }

    public void setCountNum(long countNum) {
        this.countNum = countNum;
    }

    public long getListenNum() {
        return listenNum;
    }

    public void setListenNum(long listenNum) {
        this.listenNum = listenNum;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    /**
     * An int rather than a boolean, and any value is accepted, not only 0 or 1.
     */
    public int getIsThirdParty() {
        return isThirdParty;
    }

    public void setIsThirdParty(int isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public String getRadioSubTag() {
        return radioSubTag;
    }

    public void setRadioSubTag(String radioSubTag) {
        this.radioSubTag = radioSubTag;
    }

    public int getRadioSubTagType() {
        return radioSubTagType;
    }

    public void setRadioSubTagType(int radioSubTagType) {
        this.radioSubTagType = radioSubTagType;
    }

    public String getMainTitleName() {
        return mainTitleName;
    }

    public void setMainTitleName(String mainTitleName) {
        this.mainTitleName = mainTitleName;
    }

    public String getSubheadName() {
        return subheadName;
    }

    public void setSubheadName(String subheadName) {
        this.subheadName = subheadName;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRadioPic() {
        return radioPic;
    }

    public void setRadioPic(String radioPic) {
        this.radioPic = radioPic;
    }

    public int getRadioType() {
        return radioType;
    }

    /**
     * No range check, so values outside the documented -1 to 3 are stored as they are.
     */
    public void setRadioType(int radioType) {
        this.radioType = radioType;
    }

    public int getAdZoneChooseType() {
        return adZoneChooseType;
    }

    public void setAdZoneChooseType(int adZoneChooseType) {
        this.adZoneChooseType = adZoneChooseType;
    }

    public int getAdZoneId() {
        return adZoneId;
    }

    /**
     * Setting -1 restores the initial value.
     */
    public void setAdZoneId(int adZoneId) {
        this.adZoneId = adZoneId;
    }
}
