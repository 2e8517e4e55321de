/*
 * Models a live programme. InfoData supplies the title, picture, host and album fields,
 * TimeInfoData supplies the schedule, and status, liveId and comperesId are held directly. Of
 * these three fields, only status changes what a getter returns, through isLiving; the two ids are
 * stored for callers. Both data objects are built in the no-arg constructor so the getters work on
 * a fresh item.
 */
package com.pelvolio.opensdk.player.logic.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.logic.model.item.model.InfoData;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.TimeInfoData;

/**
 * @describe: 直播
 */
public class LivePlayItem extends PlayItem {

    private InfoData mInfoData;
    private TimeInfoData mTimeInfoData;
    /**
     * Defaults to 0 until setLiveId is called.
     */
    private long liveId;
    //直播状态，1直播中
    private int status;
    /**
     * Held as a String here, unlike the long that LiveStreamPlayItem uses; it stays null until it
     * is set.
     */
    private String comperesId;


    public LivePlayItem() {
        mInfoData = new InfoData();
        mTimeInfoData = new TimeInfoData();
    }


    @Override
    public int getType() {
        // Fixed type code, distinct from the other item classes shown.
        return 5;
    }

    @Override
    public String getRadioId() {
        // The radio id is the album id, so an album id of 42 is returned as "42".
        return String.valueOf(mInfoData.getAlbumId());
    }

    @Override
    public String getTitle() {
        return mInfoData.getTitle();
    }

    @Override
    public String getPicUrl() {
        // The album picture is the fallback when the audio picture is empty; unlike RadioPlayItem,
        // no third source is tried here.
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
    public String getAlbumTitle() {
        return mInfoData.getAlbumName();
    }

    @Override
    public boolean isLiving() {
        // Only 1 counts as live; the default 0 and any other value report false.
        return status == 1;
    }

    @Override
    public String getAlbumId() {
        return String.valueOf(mInfoData.getAlbumId());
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

    @Override
    public String getUpdateTime() {
        return mInfoData.getUpdateTime();
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoData getInfoData() {
        return mInfoData;
    }

    /**
     * Replaces the held object, which must not be null because the delegating getters dereference
     * it.
     */
    public void setInfoData(InfoData infoData) {
        mInfoData = infoData;
    }

    public TimeInfoData getTimeInfoData() {
        return mTimeInfoData;
    }

    public void setTimeInfoData(TimeInfoData timeInfoData) {
        mTimeInfoData = timeInfoData;
    }

    //主播 ID
    public String getComperesId() {
        return comperesId;
    }

    public void setComperesId(String comperesId) {
        this.comperesId = comperesId;
    }

    LivePlayItem(Parcel parcel) {
    }

    public static final Parcelable.Creator<LivePlayItem> CREATOR = new Parcelable.Creator<LivePlayItem>() {
        @Override
        public LivePlayItem createFromParcel(Parcel in) {
            return new LivePlayItem(in);
        }

        @Override
        public LivePlayItem[] newArray(int size) {
            return new LivePlayItem[size];
        }
    };

}
