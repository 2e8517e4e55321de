/*
 * Flat model of one live program's details. Gson fills each field from the key in its
 * @SerializedName, and @ColumnInfo lets Room map the fields as columns. It is nested in
 * LivePushInfo under livePlayDetailDto. It holds only public fields, with no logic besides
 * toString. All fields are primitives or Strings, so Java serialization covers the whole object.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.arch.persistence.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so Java computes one from the class shape. Adding,
 * removing or retyping a field changes it, and instances serialized before the change can no
 * longer be read.
 */
public class LiveDetails implements Serializable {

    @SerializedName("liveName")
    @ColumnInfo
    public String liveName;

    /**
     * None of the fields has an initializer, so Gson leaves 0 for a missing numeric key and null
     * for a missing String.
     */
    @SerializedName("liveId")
    @ColumnInfo
    public long liveId;

    @SerializedName("programId")
    @ColumnInfo
    public long programId;

    @SerializedName("livePic")
    @ColumnInfo
    public String livePic;

    @SerializedName("liveDesc")
    @ColumnInfo
    public String liveDesc;

    @SerializedName("programName")
    @ColumnInfo
    public String programName;
    @SerializedName("programPic")
    @ColumnInfo
    public String programPic;
    @SerializedName("programDesc")
    @ColumnInfo
    public String programDesc;
    /**
     * begintime and endtime are kept as text, unlike the long startTime and finshTime further
     * down, so no numeric parsing happens for them.
     */
    @SerializedName("begintime")
    @ColumnInfo
    public String begintime;
    @SerializedName("endtime")
    @ColumnInfo
    public String endtime;
    /**
     * status is an int here, while LivePushInfo holds a String status at the outer level.
     */
    @SerializedName("status")
    @ColumnInfo
    public int status;
    @SerializedName("showStartTime")
    @ColumnInfo
    public String showStartTime;
    @SerializedName("period")
    @ColumnInfo
    public int period;
    @SerializedName("comperes")
    @ColumnInfo
    public String comperes;
    @SerializedName("guests")
    @ColumnInfo
    public String guests;
    @SerializedName("albumId")
    @ColumnInfo
    public long albumId;
    @SerializedName("liveUrl")
    @ColumnInfo
    public String liveUrl;
    @SerializedName("shareUrl")
    @ColumnInfo
    public String shareUrl;
    @SerializedName("onLineNum")
    @ColumnInfo
    public long onLineNum;

    /**
     * isCanSubscribe and isAlreadySubscribe are long rather than boolean, so Gson expects JSON
     * numbers for them, not true or false.
     */
    @SerializedName("isCanSubscribe")
    @ColumnInfo
    public long isCanSubscribe;
    @SerializedName("isAlreadySubscribe")
    @ColumnInfo
    public long isAlreadySubscribe;
    @SerializedName("subscribeNum")
    @ColumnInfo
    public long subscribeNum;
    @SerializedName("bgColor")
    @ColumnInfo
    public String bgColor;

    @SerializedName("programLikedNum")
    @ColumnInfo
    public long programLikedNum;
    @SerializedName("programSharedNum")
    @ColumnInfo
    public long programSharedNum;
    @SerializedName("programFollowedNum")
    @ColumnInfo
    public long programFollowedNum;
    @SerializedName("uid")
    @ColumnInfo
    public long uid;
    @SerializedName("avatar")
    @ColumnInfo
    public String avatar;
    /**
     * These int flags follow the same rule as the long ones above: Gson expects a JSON number.
     */
    @SerializedName("isVanchor")
    @ColumnInfo
    public int isVanchor;
    @SerializedName("gender")
    @ColumnInfo
    public int gender;
    @SerializedName("backLiveUrl")
    @ColumnInfo
    public String backLiveUrl;
    /**
     * timeLength is text, while duration below is a long.
     */
    @SerializedName("timeLength")
    @ColumnInfo
    public String timeLength;
    @SerializedName("startTime")
    @ColumnInfo
    public long startTime;
    @SerializedName("finshTime")
    @ColumnInfo
    public long finshTime;
    @SerializedName("serveTime")
    @ColumnInfo
    public long serveTime;
    @SerializedName("duration")
    @ColumnInfo
    public long duration;
    @SerializedName("canPlayBack")
    @ColumnInfo
    public int canPlayBack;
    @SerializedName("pushHost")
    @ColumnInfo
    public String pushHost;
    @SerializedName("accessKey")
    @ColumnInfo
    public String accessKey;
    @SerializedName("lockType")
    @ColumnInfo
    public int lockType;

    @SerializedName("isAlreadyFollowed")
    @ColumnInfo
    public int isAlreadyFollowed;
    @SerializedName("roomId")
    @ColumnInfo
    public long roomId;
    @SerializedName("rtmpUrl")
    @ColumnInfo
    public String rtmpUrl;

    /**
     * Prints every field in declaration order. String values are wrapped in single quotes, numbers
     * print bare, and a null String prints as null. A field added to the class appears here only
     * if it is appended by hand.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LiveDetails{");
        sb.append("liveName='").append(liveName).append('\'');
        sb.append(", liveId=").append(liveId);
        sb.append(", programId=").append(programId);
        sb.append(", livePic='").append(livePic).append('\'');
        sb.append(", liveDesc='").append(liveDesc).append('\'');
        sb.append(", programName='").append(programName).append('\'');
        sb.append(", programPic='").append(programPic).append('\'');
        sb.append(", programDesc='").append(programDesc).append('\'');
        sb.append(", begintime='").append(begintime).append('\'');
        sb.append(", endtime='").append(endtime).append('\'');
        sb.append(", status=").append(status);
        sb.append(", showStartTime='").append(showStartTime).append('\'');
        sb.append(", period=").append(period);
        sb.append(", comperes='").append(comperes).append('\'');
        sb.append(", guests='").append(guests).append('\'');
        sb.append(", albumId=").append(albumId);
        sb.append(", liveUrl='").append(liveUrl).append('\'');
        sb.append(", shareUrl='").append(shareUrl).append('\'');
        sb.append(", onLineNum=").append(onLineNum);
        sb.append(", isCanSubscribe=").append(isCanSubscribe);
        sb.append(", isAlreadySubscribe=").append(isAlreadySubscribe);
        sb.append(", subscribeNum=").append(subscribeNum);
        sb.append(", bgColor='").append(bgColor).append('\'');
        sb.append(", programLikedNum=").append(programLikedNum);
        sb.append(", programSharedNum=").append(programSharedNum);
        sb.append(", programFollowedNum=").append(programFollowedNum);
        sb.append(", uid=").append(uid);
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", isVanchor=").append(isVanchor);
        sb.append(", gender=").append(gender);
        sb.append(", backLiveUrl='").append(backLiveUrl).append('\'');
        sb.append(", timeLength='").append(timeLength).append('\'');
        sb.append(", startTime=").append(startTime);
        sb.append(", finshTime=").append(finshTime);
        sb.append(", serveTime=").append(serveTime);
        sb.append(", duration=").append(duration);
        sb.append(", canPlayBack=").append(canPlayBack);
        sb.append(", pushHost='").append(pushHost).append('\'');
        sb.append(", accessKey='").append(accessKey).append('\'');
        sb.append(", lockType=").append(lockType);
        sb.append(", isAlreadyFollowed=").append(isAlreadyFollowed);
        sb.append(", roomId=").append(roomId);
        sb.append(", rtmpUrl='").append(rtmpUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
