/*
 * A plain holder for an item's offline details: a flag, two URL strings, a file size and an album
 * picture, each with a getter and setter and no logic tying them together.
 */
package com.pelvolio.opensdk.player.logic.model.item.model;

public class OfflineInfoData {

    /**
     * 是否离线
     */
    private boolean isOffline;
    /**
     * 离线播放地址
     */
    private String offlinePlayUrl;
    /**
     * 离线文件大小（单位:KB）
     */
    private long fileSize;
    /**
     * 专辑离线图
     */
    private String albumOfflinePic;

    /**
     * Separate from offlinePlayUrl; nothing here keeps the two in step or links either one to
     * isOffline.
     */
    private String offlineUrl;

    public String getOfflineUrl() {
        return offlineUrl;
    }

    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getOfflinePlayUrl() {
        return offlinePlayUrl;
    }

    public void setOfflinePlayUrl(String offlinePlayUrl) {
        this.offlinePlayUrl = offlinePlayUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Stored exactly as given; no unit conversion or range check happens here.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getAlbumOfflinePic() {
        return albumOfflinePic;
    }

    public void setAlbumOfflinePic(String albumOfflinePic) {
        this.albumOfflinePic = albumOfflinePic;
    }
}
