/*
 * Gson-mapped reply of the scene endpoint, also Parcelable so Android components can pass it to
 * one another. It holds a popup flag, an icon and message to show, and the content to offer, with
 * its type and radio-specific ids. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.pelvolio.opensdk.api.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SceneInfo implements Parcelable {

    /**
     * 是否需要弹窗提示，1需要，0不需要
     */
    @SerializedName("code")
    private int code;

    /**
     * 接口返回给前端的favicon的地址
     */
    @SerializedName("icon")
    private String icon;

    /**
     * 接口返回给前端的提示信息
     */
    @SerializedName("message")
    private String message;

    /**
     * 内容id
     */
    @SerializedName("contentId")
    private long contentId;

    /**
     * 内容名称
     */
    @SerializedName("contentName")
    private String contentName;

    /**
     * 内容类型
     */
    @SerializedName("contentType")
    private int contentType;

    /**
     * qq电台存储的id
     */
    @SerializedName("qqOldId")
    private int qqOldId;

    /**
     * qq电台类型 1：歌曲风格 2：心情主题 3：场景主题
     */
    @SerializedName("qqMusicType")
    private int qqMusicType;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * 将contentType转换为对应的资源类型，未知类型原样返回
     */
    public int getContentResType() {
        // Same fixed mapping as CategoryColumnMember: 1→0, 2→11, 3→5, 4→3, 5→100, and any other
        // code is returned unchanged, so 9 gives 9. A mapped value fed back in changes again (3
        // gives 5, and 5 gives 100), so apply it only to the raw contentType.
        switch (contentType) {
            case 1:
                return 0;
            case 2:
                return 11;
            case 3:
                return 5;
            case 4:
                return 3;
            case 5:
                return 100;
            default:
                break;
        }
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getQqOldId() {
        return qqOldId;
    }

    public void setQqOldId(int qqOldId) {
        this.qqOldId = qqOldId;
    }

    public int getQqMusicType() {
        return qqMusicType;
    }

    public void setQqMusicType(int qqMusicType) {
        this.qqMusicType = qqMusicType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, so the Parcel constructor must read the same types in
        // the same order. A new field has to go at the same position in both places, or every
        // later field is read from the wrong data.
        dest.writeInt(this.code);
        // writeString accepts null, so a missing icon, message or name comes back as null.
        dest.writeString(this.icon);
        dest.writeString(this.message);
        dest.writeLong(this.contentId);
        dest.writeString(this.contentName);
        dest.writeInt(this.contentType);
        dest.writeInt(this.qqOldId);
        dest.writeInt(this.qqMusicType);
    }

    /**
     * Gson and hand-built instances use this constructor; all fields start at zero or null.
     */
    public SceneInfo() {
    }

    protected SceneInfo(Parcel in) {
        this.code = in.readInt();
        this.icon = in.readString();
        this.message = in.readString();
        this.contentId = in.readLong();
        this.contentName = in.readString();
        this.contentType = in.readInt();
        this.qqOldId = in.readInt();
        this.qqMusicType = in.readInt();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<SceneInfo> CREATOR = new Parcelable
            .Creator<SceneInfo>() {
        @Override
        public SceneInfo createFromParcel(Parcel source) {
            return new SceneInfo(source);
        }

        @Override
        public SceneInfo[] newArray(int size) {
            return new SceneInfo[size];
        }
    };

    @Override
    public String toString() {
        return "SceneInfo{" +
                "code=" + code +
                ", icon='" + icon + '\'' +
                ", message='" + message + '\'' +
                ", contentId=" + contentId +
                ", contentName='" + contentName + '\'' +
                ", contentType=" + contentType +
                ", qqOldId=" + qqOldId +
                ", qqMusicType=" + qqMusicType +
                '}';
    }
}
