/*
 * Carries one chosen audio's name, id, album name, album id and price between Android components
 * as a Parcelable. Writing and reading use the same field order, with a presence byte before each
 * Long so that null survives the round trip. Fields are set only by the two constructors and are
 * read through getters, with no setters.
 */
package com.pelvolio.kradio.pay.audios.multis;

import android.os.Parcel;
import android.os.Parcelable;

public class MultisSelectData implements Parcelable{


    /**
     * Rebuilds each instance through the Parcel constructor.
     */
    public static final Creator<MultisSelectData> CREATOR = new Creator<MultisSelectData>() {
        @Override
        public MultisSelectData createFromParcel(Parcel source) {
            return new MultisSelectData(source);
        }

        @Override
        public MultisSelectData[] newArray(int size) {
            return new MultisSelectData[size];
        }
    };


    private String audioName;

    private Long audioId;

    private String albumName;

    private Long  albumId;

    private Long  price;



    /**
     * Reads in write order: a string, a flag with the id, a string, a flag with the album id, then
     * a flag with the price. A flag of 0 restores null, so a null price that was written out comes
     * back as null, not 0.
     */
    protected MultisSelectData(Parcel in) {
        this.audioName = in.readString();
        if (in.readByte() == 0) {
            audioId = null;
        } else {
            audioId = in.readLong();
        }
        this.albumName = in.readString();
        if (in.readByte() == 0) {
            albumId = null;
        } else {
            albumId = in.readLong();
        }
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readLong();
        }
    }



    public String getAudioName() {
        return audioName;
    }

    public Long getAudioId() {
        return audioId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public Long getPrice() {
        return price;
    }




     /**
      * Package-private, so only this package builds instances directly; any argument may be null.
      */
     MultisSelectData(String audioName,Long audioId,String
            albumName,Long  albumId, Long  price) {
           this.audioName = audioName;
           this.audioId = audioId;
           this.albumName = albumName;
           this.albumId = albumId;
           this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout must match the Parcel constructor: a presence byte precedes each Long
        dest.writeString(this.audioName);
        if(this.getAudioId() != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(this.audioId);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(this.albumName);
        if(this.getAlbumId() != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(this.albumId);
        } else {
            dest.writeByte((byte) 0);
        }
        if(this.getPrice() != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(this.price);
        } else {
            dest.writeByte((byte) 0);
        }
    }
}
