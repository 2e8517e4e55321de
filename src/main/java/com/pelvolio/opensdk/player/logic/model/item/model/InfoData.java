/*
 * Plain data holder for the basic information shown with a play item: album, titles, pictures,
 * hosts, update time, episode number, badge icon and data source. It has no logic and stores each
 * value as given. Text fields start as null and numeric fields as 0 until they are set.
 */
package com.pelvolio.opensdk.player.logic.model.item.model;

/**
 * 播放项的基本信息（专辑、标题、图片、主播、来源）
 */
public class InfoData {
    private long albumId;//专辑id
    private String albumName;//专辑名称
    private String albumPic;//专辑图片
    private String audioPic;//音频图片
    private String audioDes;//音频描述
    private String title;//标题
    private String hosts;//主播
    /**
     * Kept as text exactly as set, and nothing here parses or formats it.
     */
    private String updateTime;//更新时间
    private int orderNum;//期数
    private String icon;//角标
    private String sourceLogo;//数据源logo
    private String sourceName;//数据源名称
    private int dataSrc;//数据来源类型

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public String getAudioPic() {
        return audioPic;
    }

    public void setAudioPic(String audioPic) {
        this.audioPic = audioPic;
    }

    /**
     * audioDes can be set, but this class offers no getter for it.
     */
    public void setAudioDes(String audioDes) {
        this.audioDes = audioDes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * hosts has no setter in this class, so on a plain new instance this returns null.
     */
    public String getHosts() {
        return hosts;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSourceLogo() {
        return sourceLogo;
    }

    public void setSourceLogo(String sourceLogo) {
        this.sourceLogo = sourceLogo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * dataSrc, like audioDes, can be written but not read through this class.
     */
    public void setDataSrc(int dataSrc) {
        this.dataSrc = dataSrc;
    }
}
