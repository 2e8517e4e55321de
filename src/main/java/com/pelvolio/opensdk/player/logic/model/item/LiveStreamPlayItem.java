/*
 * Models a live stream that also carries radio data. InfoData supplies the title, picture, host
 * and album fields, TimeInfoData the schedule, and RadioInfoData the radio id and name. The status
 * field follows the four public constants, and isLiving is true only for Living. All three data
 * objects are built in the no-arg constructor, so the getters can read them before any setter
 * runs.
 */
package com.pelvolio.opensdk.player.logic.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.logic.model.item.model.InfoData;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.RadioInfoData;
import com.pelvolio.opensdk.player.logic.model.item.model.TimeInfoData;

public class LiveStreamPlayItem extends PlayItem{

    //消息状态，status 
    //0 未开始直播 
    //1 直播中 
    //2 直播回看生成中 
    //3 直播可回看
    public static final int NoLive = 0;
    public static final int Living = 1;
    public static final int PlaybackGenerating = 2;
    public static final int PlaybackAvailable = 3;

    private InfoData mInfoData;
    private TimeInfoData mTimeInfoData;
    private RadioInfoData mRadioInfoData;
    /**
     * Expected to hold NoLive, Living, PlaybackGenerating or PlaybackAvailable; setStatus stores
     * any int as given, and the default 0 equals NoLive.
     */
    private int status;
    private long liveId;
    /**
     * A long here, while LivePlayItem keeps its comperes id as a String.
     */
    private long comperesId;

    public LiveStreamPlayItem() {
        mInfoData = new InfoData();
        mTimeInfoData = new TimeInfoData();
        mRadioInfoData = new RadioInfoData();
    }

    @Override
    public int getType() {
        // Fixed type code, distinct from the other item classes shown.
        return 61;
    }

    @Override
    public String getRadioId() {
        // Unlike the album-based items, the radio id comes from RadioInfoData rather than
        // InfoData, so getRadioId and getAlbumId can return different values.
        return String.valueOf(mRadioInfoData.getRadioId());
    }

    @Override
    public String getTitle() {
        return mInfoData.getTitle();
    }

    @Override
    public String getPicUrl() {
        // The audio picture comes first, and the album picture is used when the audio one is
        // empty.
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
    public String getAlbumId() {
        return String.valueOf(mInfoData.getAlbumId());
    }

    @Override
    public String getBeginTime() {
        return mTimeInfoData.getBeginTime();
    }

    @Override
    public String getUpdateTime() {
        return mInfoData.getUpdateTime();
    }

    @Override
    public String getEndTime() {
        return mTimeInfoData.getEndTime();
    }

    @Override
    public long getFinishTime() {
        return mTimeInfoData.getFinishTime();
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

    public long getComperesId() {
        return comperesId;
    }

    public void setComperesId(long comperesId) {
        this.comperesId = comperesId;
    }

    @Override
    public String getRadioName() {
        // The name comes from the radio data, which must be non-null after setRadioInfoData.
        return mRadioInfoData.getRadioName();
    }

    public RadioInfoData getRadioInfoData() {
        return mRadioInfoData;
    }

    public void setRadioInfoData(RadioInfoData radioInfoData) {
        mRadioInfoData = radioInfoData;
    }

    @Override
    public boolean isLiving() {
        // Status 2 (PlaybackGenerating) and status 3 (PlaybackAvailable) both report false; only 1
        // is live.
        return status == Living;
    }

    LiveStreamPlayItem(Parcel parcel) {
    }

    public static final Parcelable.Creator<LiveStreamPlayItem> CREATOR = new Parcelable.Creator<LiveStreamPlayItem>() {
        @Override
        public LiveStreamPlayItem createFromParcel(Parcel in) {
            return new LiveStreamPlayItem(in);
        }

        @Override
        public LiveStreamPlayItem[] newArray(int size) {
            return new LiveStreamPlayItem[size];
        }
    };

}
