/*
 * Holds one singer record that Gson parses from JSON, copying each annotated snake_case key into
 * the private field beside it. Song keeps further singers as a list of these objects in
 * otherSingerList. The getters and setters only read or replace single fields, with no checks.
 * Keys missing from the input leave the strings null and singerId 0.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 歌手信息
 */
public class Singer {

    @SerializedName("country")
    private String country;
    /**
     * Read as an int, so a singer_id number outside the int range makes the Gson parse fail rather
     * than wrap around.
     */
    @SerializedName("singer_id")
    private int singerId;
    @SerializedName("singer_mid")
    private String singerMid;
    @SerializedName("singer_name")
    private String singerName;
    @SerializedName("singer_title")
    private String singerTitle;
    @SerializedName("singer_translator_name")
    private String singerTranslatorName;

    public String getCountry() {
        return country;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerMid() {
        return singerMid;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSingerTitle() {
        return singerTitle;
    }

    public String getSingerTranslatorName() {
        return singerTranslatorName;
    }

    // 以下为 Setter
    public void setCountry(String country) {
        this.country = country;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public void setSingerMid(String singerMid) {
        this.singerMid = singerMid;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSingerTitle(String singerTitle) {
        this.singerTitle = singerTitle;
    }

    public void setSingerTranslatorName(String singerTranslatorName) {
        this.singerTranslatorName = singerTranslatorName;
    }
}
