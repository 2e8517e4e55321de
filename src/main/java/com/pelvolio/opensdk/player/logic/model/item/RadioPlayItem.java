/*
 * Models a radio entry built from three parts: a play URL, an InfoData for the title, album, host
 * and source fields, and a RadioInfoData for the radio id, name, picture, callback, source,
 * third-party flag and sub-tag type. Each getter reads from the part that owns its field, and
 * getPicUrl walks through both data objects. All three parts are created in the no-arg constructor
 * and replaced whole by the setters.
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
 * @describe: 电台
 */
public class RadioPlayItem extends PlayItem {

    private PlayUrlData mPlayUrlData;
    private InfoData mInfoData;
    /**
     * Must stay non-null, because the radio id, name, picture fallback, callback and source
     * getters all dereference it.
     */
    private RadioInfoData mRadioInfoData;


    public RadioPlayItem() {
        mPlayUrlData = new PlayUrlData();
        mInfoData = new InfoData();
        mRadioInfoData = new RadioInfoData();
    }



    @Override
    public int getType() {
        // Fixed type code, distinct from the other item classes shown.
        return 3;
    }

    @Override
    public String getRadioId() {
        return String.valueOf(mRadioInfoData.getRadioId());
    }

    @Override
    public String getTitle() {
        return mInfoData.getTitle();
    }

    @Override
    public String getAlbumId() {
        return String.valueOf(mInfoData.getAlbumId());
    }

    @Override
    public String getPicUrl() {
        // Three-step fallback: the audio picture, then the album picture, then the radio picture.
        // For example, when the audio and album pictures are both empty, the radio picture is
        // returned, and if that is empty too it is returned as it is.
        String picUrl = mInfoData.getAudioPic();
        if (StringUtils.isEmpty(picUrl)) {
            picUrl = mInfoData.getAlbumPic();
        }
        if (StringUtils.isEmpty(picUrl)) {
            picUrl = mRadioInfoData.getRadioPic();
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
    public String getCallback() {
        // The callback and source both come from the radio data, not from InfoData.
        return mRadioInfoData.getCallBack();
    }

    @Override
    public String getSource() {
        return mRadioInfoData.getSource();
    }

    @Override
    public String getSourceName() {
        return mInfoData.getSourceName();
    }

    @Override
    public String getSourceLogo() {
        return mInfoData.getSourceLogo();
    }

    public PlayUrlData getPlayUrlData() {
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
    public String getRadioName() {
        return mRadioInfoData.getRadioName();
    }

    @Override
    public int getIsThirdParty() {
        // Passes the int through unchanged; no meaning is attached to its values here.
        return mRadioInfoData.getIsThirdParty();
    }

    @Override
    public String getUpdateTime() {
        return mInfoData.getUpdateTime();
    }

    @Override
    public int getRadioSubTagType() {
        return mRadioInfoData.getRadioSubTagType();
    }

    RadioPlayItem(Parcel parcel) {
    }

    public static final Parcelable.Creator<RadioPlayItem> CREATOR = new Parcelable.Creator<RadioPlayItem>() {
        @Override
        public RadioPlayItem createFromParcel(Parcel in) {
            return new RadioPlayItem(in);
        }

        @Override
        public RadioPlayItem[] newArray(int size) {
            return new RadioPlayItem[size];
        }
    };

}
