/*
 * Gson-mapped radio entry with an id, name, picture and listen count; ints default to 0 and
 * strings to null when their keys are absent.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p>电台</p>
 *
 */
public class MusicRadio {
    /**
     * An int, so a listen count beyond int range makes Gson fail the parse.
     */
    @SerializedName("listen_num")
    private int    listenNum;
    @SerializedName("radio_id")
    private int    radioId;
    @SerializedName("radio_name")
    private String radioName;
    @SerializedName("radio_pic")
    private String radioPic;

    public int getListenNum() {
        return listenNum;
    }

    public int getRadioId() {
        return radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRadioPic() {
        return radioPic;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public void setRadioId(int radioId) {
        this.radioId = radioId;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public void setRadioPic(String radioPic) {
        this.radioPic = radioPic;
    }
}
