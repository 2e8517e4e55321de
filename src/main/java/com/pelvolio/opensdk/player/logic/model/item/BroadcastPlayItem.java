/*
 * Models a broadcast entry. An InfoData supplies the title, picture, host and album data, a
 * TimeInfoData supplies the schedule times, and a plain int status holds the live state. Both data
 * objects are created in the no-arg constructor so the delegating getters can run at once.
 * isLiving routes through isLivingUrl, so both answer from the same status field.
 */
package com.pelvolio.opensdk.player.logic.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.logic.model.item.model.InfoData;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.TimeInfoData;

/**
 * @describe: 广播
 */
public class BroadcastPlayItem extends PlayItem {

    /**
     * Must stay non-null, including after setInfoData, because every identity and picture getter
     * dereferences it.
     */
    private InfoData mInfoData;
    /**
     * Source for the begin and end times, which come back as strings, and the finish time, which
     * comes back as a long.
     */
    private TimeInfoData mTimeInfoData;
    /**
     * Has no default, so it stays null until setFrequencyChannel is called.
     */
    private String frequencyChannel;
    /**
     * 直播状态，1 为直播中
     */
    private int status;


    public BroadcastPlayItem() {
        mInfoData = new InfoData();
        mTimeInfoData = new TimeInfoData();
    }


    @Override
    public int getType() {
        // Fixed type code that no other item class shown here shares.
        return 11;
    }


    @Override
    public boolean isLiving() {
        // Gives the same answer as isLivingUrl, which compares status with 1.
        return isLivingUrl();
    }

    @Override
    public String getRadioId() {
        return String.valueOf(mInfoData.getAlbumId());
    }

    @Override
    public String getAlbumId() {
        return String.valueOf(mInfoData.getAlbumId());
    }

    @Override
    public String getTitle() {
        return mInfoData.getTitle();
    }

    @Override
    public String getPicUrl() {
        // The audio picture comes first; when StringUtils.isEmpty reports it empty, the album
        // picture is returned instead, even if that is empty too.
        String picUrl = mInfoData.getAudioPic();
        if (StringUtils.isEmpty(picUrl)) {
            picUrl = mInfoData.getAlbumPic();
        }
        return picUrl;
    }

    @Override
    public String getHost() {
        return mInfoData.getHosts();
    }

    @Override
    public String getUpdateTime() {
        return mInfoData.getUpdateTime();
    }

    @Override
    public String getAlbumTitle() {
        return mInfoData.getAlbumName();
    }


    @Override
    public String getBeginTime() {
        return mTimeInfoData.getBeginTime();
    }

    @Override
    public String getEndTime() {
        return mTimeInfoData.getEndTime();
    }

    @Override
    public long getFinishTime() {
        return mTimeInfoData.getFinishTime();
    }

    public String getFrequencyChannel() {
        return frequencyChannel;
    }

    public void setFrequencyChannel(String frequencyChannel) {
        this.frequencyChannel = frequencyChannel;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public boolean isLivingUrl() {
        // Only the value 1 counts as live. A fresh item has status 0, so it reports not living
        // until setStatus(1) is called.
        return status == 1;
    }

    public InfoData getInfoData() {
        return mInfoData;
    }

    public void setInfoData(InfoData infoData) {
        mInfoData = infoData;
    }

    public TimeInfoData getTimeInfoData() {
        return mTimeInfoData;
    }

    public void setTimeInfoData(TimeInfoData timeInfoData) {
        mTimeInfoData = timeInfoData;
    }

    BroadcastPlayItem(Parcel parcel) {
    }

    public static final Parcelable.Creator<BroadcastPlayItem> CREATOR = new Parcelable.Creator<BroadcastPlayItem>() {
        @Override
        public BroadcastPlayItem createFromParcel(Parcel in) {
            return new BroadcastPlayItem(in);
        }

        @Override
        public BroadcastPlayItem[] newArray(int size) {
            return new BroadcastPlayItem[size];
        }
    };

}
