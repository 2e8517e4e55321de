/*
 * Gson-mapped album record. The numeric id and the string mid are kept side by side, listen count
 * and singer id are ints, and the date, song id list and URL stay raw strings.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p>专辑</p>
 *
 */
public class MusicAlbum {

    @SerializedName("album_desc")
    private String albumDesc;
    /**
     * Both the int album_id and the string album_mid are kept; neither is derived from the other
     * here.
     */
    @SerializedName("album_id")
    private int    albumId;
    @SerializedName("album_mid")
    private String albumMid;
    @SerializedName("album_name")
    private String albumName;
    @SerializedName("album_pic")
    private String albumPic;
    @SerializedName("album_translator_name")
    private String albumTranslatorName;
    @SerializedName("company_name")
    private String companyName;
    /**
     * An int, so a listen count beyond int range fails the parse.
     */
    @SerializedName("listen_num")
    private int    listenNum;
    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("public_time")
    private String publicTime;
    @SerializedName("singer_id")
    private int    singerId;
    @SerializedName("singer_name")
    private String singerName;
    /**
     * A single string, not a list; any splitting into ids is left to the caller.
     */
    @SerializedName("song_id_list")
    private String songIdList;
    @SerializedName("url")
    private String url;

    public String getAlbumDesc() {
        return albumDesc;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumMid() {
        return albumMid;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public String getAlbumTranslatorName() {
        return albumTranslatorName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getListenNum() {
        return listenNum;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSongIdList() {
        return songIdList;
    }

    public String getUrl() {
        return url;
    }

    public void setAlbumDesc(String albumDesc) {
        this.albumDesc = albumDesc;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumMid(String albumMid) {
        this.albumMid = albumMid;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public void setAlbumTranslatorName(String albumTranslatorName) {
        this.albumTranslatorName = albumTranslatorName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSongIdList(String songIdList) {
        this.songIdList = songIdList;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
