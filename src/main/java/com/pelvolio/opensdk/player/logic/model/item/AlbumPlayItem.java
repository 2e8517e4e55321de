/*
 * Adapts an album track to the PlayItem interface by holding four data objects, all created in the
 * no-arg constructor so every getter can dereference them on a fresh item. The overridden
 * identity, title, picture, host, source and update-time getters read straight from the InfoData
 * object. The play-URL, offline and album-info objects are handed out and replaced whole through
 * their own accessors. The CREATOR builds instances from a Parcel.
 */
package com.pelvolio.opensdk.player.logic.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.logic.model.item.model.AlbumInfoData;
import com.pelvolio.opensdk.player.logic.model.item.model.InfoData;
import com.pelvolio.opensdk.player.logic.model.item.model.OfflineInfoData;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayUrlData;

/**
 * @describe: 专辑
 */
public class AlbumPlayItem extends PlayItem {

    /**
     * Shared source for the id, title, picture, host, source and update-time getters, so it must
     * stay non-null after setInfodata because each of them dereferences it.
     */
    private InfoData mInfoData;
    private OfflineInfoData mOfflineInfoData;
    private PlayUrlData mPlayUrlData;
    private AlbumInfoData mAlbumInfoData;


    public AlbumPlayItem() {
        mInfoData = new InfoData();
        mOfflineInfoData = new OfflineInfoData();
        mPlayUrlData = new PlayUrlData();
        mAlbumInfoData = new AlbumInfoData();
    }


    @Override
    public int getType() {
        // Fixed type code that differs from every other item class shown here, for example 11 for
        // broadcast and -1 for the invalid item.
        return 0;
    }

    @Override
    public String getRadioId() {
        // The radio id is the album id here, converted with String.valueOf, so an album id of 1234
        // yields "1234", the same as getAlbumId.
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
        String picUrl = mInfoData.getAudioPic();
        // The album picture is used only when StringUtils.isEmpty reports the audio picture empty;
        // if both are empty, the album value is returned as it is.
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
    public String getUpdateTime() {
        return mInfoData.getUpdateTime();
    }

    public PlayUrlData getPlayUrlData() {
        // Returns the held instance itself, so changes made through it show up in this item.
        return mPlayUrlData;
    }

    public void setPlayUrlData(PlayUrlData playUrlData) {
        mPlayUrlData = playUrlData;
    }

    public InfoData getInfoData() {
        return mInfoData;
    }

    public void setInfodata(InfoData InfoData) {
        mInfoData = InfoData;
    }

    @Override
    public String getSourceName() {
        return mInfoData.getSourceName();
    }

    @Override
    public String getSourceLogo() {
        return mInfoData.getSourceLogo();
    }

    public OfflineInfoData getOfflineInfoData() {
        return mOfflineInfoData;
    }

    public void setOfflineInfoData(OfflineInfoData offlineInfoData) {
        mOfflineInfoData = offlineInfoData;
    }

    public AlbumInfoData getAlbumInfoData() {
        return mAlbumInfoData;
    }

    public void setAlbumInfoData(AlbumInfoData albumInfoData) {
        mAlbumInfoData = albumInfoData;
    }

    AlbumPlayItem(Parcel parcel) {
    }

    public static final Parcelable.Creator<AlbumPlayItem> CREATOR = new Parcelable.Creator<AlbumPlayItem>() {
        @Override
        public AlbumPlayItem createFromParcel(Parcel in) {
            return new AlbumPlayItem(in);
        }

        @Override
        public AlbumPlayItem[] newArray(int size) {
            return new AlbumPlayItem[size];
        }
    };

}
