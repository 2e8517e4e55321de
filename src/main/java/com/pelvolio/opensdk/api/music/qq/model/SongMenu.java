/*
 * Represents one song menu and its creator, filled by Gson from annotated keys; the nested creator
 * object is parsed into Creator. Time, id and count fields are longs, so large values parse
 * without overflow, while dissType and isVip stay ints. The accessors only read or replace fields,
 * and absent keys leave them 0 or null.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

public class SongMenu {

    /**
     * commit_time, create_time and update_time are kept as raw longs; this class does no unit or
     * date conversion.
     */
    @SerializedName("commit_time")
    private long commitTime;
    @SerializedName("create_time")
    private long createTime;
    /**
     * Null when the response has no creator object, so check getCreator's result for null before
     * reading its fields.
     */
    @SerializedName("creator")
    private Creator creator;
    @SerializedName("diss_id")
    private long dissId;
    @SerializedName("diss_name")
    private String dissName;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("listen_num")
    private long listenNum;
    /**
     * Filled from pic_url or from diss_pic. When both keys appear, Gson keeps whichever one it
     * reads last in the JSON, and serializing writes only pic_url.
     */
    @SerializedName(value = "pic_url", alternate = "diss_pic")
    private String picUrl;

    @SerializedName("diss_type")
    private int dissType;

    @SerializedName("song_num")
    private long songNum;

    @SerializedName("update_time")
    private long updateTime;

    public long getCommitTime() {
        return commitTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Creator getCreator() {
        return creator;
    }

    public long getDissId() {
        return dissId;
    }

    public String getDissName() {
        return dissName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getListenNum() {
        return listenNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setCommitTime(long commitTime) {
        this.commitTime = commitTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(Creator creator) {
        this.creator = creator;
    }

    public void setDissId(long dissId) {
        this.dissId = dissId;
    }

    public void setDissName(String dissName) {
        this.dissName = dissName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setListenNum(long listenNum) {
        this.listenNum = listenNum;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }


    public int getDissType() {
        return dissType;
    }

    public void setDissType(int dissType) {
        this.dissType = dissType;
    }

    public long getSongNum() {
        return songNum;
    }

    public void setSongNum(long songNum) {
        this.songNum = songNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static so Gson can build it without a SongMenu instance; uin is a long and is_vip an int,
     * both taken as given from the JSON.
     */
    public static class Creator {

        @SerializedName("avatar_url")
        private String avatarUrl;
        @SerializedName("is_vip")
        private int isVip;
        @SerializedName("name")
        private String name;
        @SerializedName("uin")
        private long uin;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getName() {
            return name;
        }

        public long getUin() {
            return uin;
        }

        // 以下为 Setter
        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUin(long uin) {
            this.uin = uin;
        }
    }
}
