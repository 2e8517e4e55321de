/*
 * Abstract base for one playable audio entry. It stores the fields that all entries share, such as
 * id, URL, position, duration and purchase flags. Title, album, radio id, picture, host and type
 * are left to subclasses, and optional data such as times, source and status have default values.
 * A string side map lets callers attach extra data to an item. Parcelable support writes part of
 * the item's state so it can be passed in Android parcels.
 */
package com.pelvolio.opensdk.player.logic.model.item.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PlayItem implements Parcelable {

    private long audioId; //	音频id
    private String playUrl; //	播放url
    private int position = 0;
    private int duration;
    /**
     * Gson reads this list from the JSON key "payMethod".
     */
    @SerializedName("payMethod")
    private List<AlbumDetailsPayMethod> payMethod;

    private int buyType = 0; // 付费类型
    private int buyStatus = 0; // 购买状态
    private int fine;//是否精品区节目
    private int vip;//是否会员区节目
    private String playUrlId;//播放地址id

    /**
     * Raw map, but only addMapCacheData inserts into it and it accepts only non-null String keys
     * and values. That is why the String cast in getMapCacheData holds.
     */
    private Map mDataMap = new HashMap();

    public abstract String getAlbumTitle();

    public abstract String getAlbumId();

    public List<AlbumDetailsPayMethod> getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(List<AlbumDetailsPayMethod> payMethod) {
        this.payMethod = payMethod;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public abstract int getType();

    public int getDuration() {
        return duration;
    }

    public abstract String getTitle();

    public String getBeginTime() {
        return "";
    }

    public String getEndTime() {
        return "";
    }

    public abstract String getPicUrl();

    public String getCallback() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public long getFinishTime() {
        return 0;
    }

    public String getUpdateTime() {
        return "";
    }

    /**
     * Returns -1 unless a subclass overrides it, unlike the 0 returned by the other int defaults.
     */
    public int getStatus() {
        return -1;
    }

    public abstract String getRadioId();

    public String getRadioName() {
        return "";
    }

    public int getRadioSubTagType() {
        return 0;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void addMapCacheData(String key, String data) {
        // A null key or value is dropped silently instead of stored. Adding an existing key
        // overwrites its value.
        if (key == null || data == null) return;
        mDataMap.put(key, data);
        return;
    }

    public String getMapCacheData(String key) {
        if (key == null) return null;
        // Returns null for a null key, for a key never added, and for a key that has been removed.
        return (String) mDataMap.get(key);
    }

    public void removeMapCacheData(String key) {
        if (key == null) return;
        mDataMap.remove(key);
    }

    /**
     * 是否是直播数据
     *
     * @return
     */
    public boolean isLiving() {
        return false;
    }

    public abstract String getHost();

    public int getIsThirdParty() {
        return 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight fields in a fixed order: audioId, playUrl, position, duration, then
        // buyStatus before buyType and vip before fine, which reverses the declaration order of
        // each of those two pairs. Any code that reads the parcel must read in exactly this order.
        // payMethod, playUrlId and the side map are not written.
        dest.writeLong(audioId);
        dest.writeString(playUrl);
        dest.writeInt(position);
        dest.writeInt(duration);
        dest.writeInt(buyStatus);
        dest.writeInt(buyType);
        dest.writeInt(vip);
        dest.writeInt(fine);
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public String getPlayUrlId() {
        return playUrlId;
    }

    public void setPlayUrlId(String playUrlId) {
        this.playUrlId = playUrlId;
    }

    /**
     * 获取数据源 logo
     *
     * @return
     */
    public String getSourceLogo() {
        return "";
    }

    /**
     * 获取数据源名称
     *
     * @return
     */
    public String getSourceName() {
        return "";
    }
}
