/*
 * Carries a singer's song page: the type argument passes List<Song> to BaseMusicResult, and these
 * fields hold the singer's own data and counts. Gson fills them by reflection; the class declares
 * no accessors for them.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 歌手歌曲列表
 */
public class SingerSongs extends BaseMusicResult<List<Song>> {

    @SerializedName("area")
    private String area;
    @SerializedName("singer_id")
    private int singerId;
    @SerializedName("singer_mid")
    private String singerMid;
    @SerializedName("singer_name")
    private String singerName;
    @SerializedName("singer_pic")
    private String singerPic;
    @SerializedName("singer_translator_name")
    private String singerTranslatorName;
    @SerializedName("album_sum")
    private int albumSum;
    @SerializedName("song_sum")
    private int songSum;

}
