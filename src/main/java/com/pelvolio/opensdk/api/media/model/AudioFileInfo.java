/*
 * Describes one playable file of an audio item, with its type, bitrate, URL and size, as parsed by
 * Gson and passed between components as a Parcelable. Rebuilding from a Parcel goes through the
 * package-level AudioFileInfoCreator, which calls the protected constructor. That constructor and
 * writeToParcel must keep the same field order and types.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 音频文件信息
 */

public class AudioFileInfo implements Parcelable {
    /**
     * 文件类型
     */
    @SerializedName("fileType")
    private String fileType;

    /**
     * 码率
     */
    @SerializedName("bitrate")
    private Integer bitrate;

    /**
     * 播放地址
     */
    @SerializedName("playUrl")
    private String playUrl;

    /**
     * 文件大小
     */
    @SerializedName("fileSize")
    private Integer fileSize;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        return "AudioFileInfo{" +
                "fileType='" + fileType + '\'' +
                ", bitrate=" + bitrate +
                ", playUrl='" + playUrl + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }

    /**
     * Reads plain ints into the Integer fields, so after unparcelling bitrate and fileSize are
     * never null.
     */
    protected AudioFileInfo(Parcel in) {
        fileType = in.readString();
        bitrate = in.readInt();
        playUrl = in.readString();
        fileSize = in.readInt();
    }

    /**
     * CREATOR is an instance of the separate creator class in this package.
     */
    public static final Creator<AudioFileInfo> CREATOR = new AudioFileInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileType);
        // writeInt unboxes bitrate and fileSize, so both must be non-null before writing; a null
        // one throws NullPointerException.
        dest.writeInt(bitrate);
        dest.writeString(playUrl);
        dest.writeInt(fileSize);
    }
}
