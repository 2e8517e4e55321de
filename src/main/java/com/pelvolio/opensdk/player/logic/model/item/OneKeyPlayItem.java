/*
 * Models a one-key listening track that combines three parts: a play URL, an InfoData for the
 * title, picture, host, album and source fields, and a RadioInfoData for the radio id. All three
 * are created in the no-arg constructor and can be swapped whole through setters, and the
 * delegating getters then read the new objects. No schedule or live data is held, so the time and
 * living getters are not overridden here.
 */
package com.pelvolio.opensdk.player.logic.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.logic.model.item.model.InfoData;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayUrlData;
import com.pelvolio.opensdk.player.logic.model.item.model.RadioInfoData;

/**
 * @describe: 一键听音频
 */
public class OneKeyPlayItem extends PlayItem {

    private PlayUrlData mPlayUrlData;
    private InfoData mInfoData;
    private RadioInfoData mRadioInfoData;


    public OneKeyPlayItem() {
        mPlayUrlData = new PlayUrlData();
        mInfoData = new InfoData();
        mRadioInfoData = new RadioInfoData();
    }



    @Override
    public int getType() {
        // Fixed type code, distinct from the other item classes shown.
        return 4;
    }

    @Override
    public String getRadioId() {
        // The radio id comes from RadioInfoData while getAlbumId reads InfoData, so the two ids
        // come from separate objects.
        return String.valueOf(mRadioInfoData.getRadioId());
    }

    @Override
    public String getTitle() {
        return mInfoData.getTitle();
    }

    @Override
    public String getPicUrl() {
        // Tries the audio picture, then the album picture when that is empty; unlike
        // RadioPlayItem, the radio picture is never tried.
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
    public String getUpdateTime() {
        return mInfoData.getUpdateTime();
    }

    public PlayUrlData getPlayUrlData() {
        // Returns the held instance, so edits made through it change this item.
        return mPlayUrlData;
    }

    public void setPlayUrlData(PlayUrlData playUrlData) {
        mPlayUrlData = playUrlData;
    }

    public InfoData getInfoData() {
        return mInfoData;
    }

    public void setInfoData(InfoData infoData) {
        mInfoData = infoData;
    }

    public RadioInfoData getRadioInfoData() {
        return mRadioInfoData;
    }

    public void setRadioInfoData(RadioInfoData radioInfoData) {
        mRadioInfoData = radioInfoData;
    }

    @Override
    public String getSourceName() {
        return mInfoData.getSourceName();
    }

    @Override
    public String getSourceLogo() {
        return mInfoData.getSourceLogo();
    }

    OneKeyPlayItem(Parcel parcel) {
    }

    public static final Parcelable.Creator<OneKeyPlayItem> CREATOR = new Parcelable.Creator<OneKeyPlayItem>() {
        @Override
        public OneKeyPlayItem createFromParcel(Parcel in) {
            return new OneKeyPlayItem(in);
        }

        @Override
        public OneKeyPlayItem[] newArray(int size) {
            return new OneKeyPlayItem[size];
        }
    };

}
