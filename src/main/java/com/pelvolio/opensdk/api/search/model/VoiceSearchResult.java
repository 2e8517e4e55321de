/*
 * Holds the voice search response that Gson fills from JSON: the matched programs under the key
 * dataList, plus three integer play controls on top of the fields of the Response base class.
 * Getters and setters pass values through unchanged, and toString prints these fields and then the
 * base class text.
 */
package com.pelvolio.opensdk.api.search.model;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.opensdk.http.core.Response;

import java.util.List;

/**
 * 语音搜索接口的返回结果数据
 */

public class VoiceSearchResult extends Response{

    /**
     * The annotation fixes the JSON key as dataList, so the Java field can be renamed freely; if
     * the key is absent, the list stays null rather than empty.
     */
    @SerializedName("dataList")
    private List<SearchProgramBean> programList;
    /**
     * 播放命令下发延迟时间
     */
    @SerializedName("delayTime")
    private int delayTime;

    /**
     * 点播时专辑/电台的当前播放索引 playType=2时，为电台直播列表索引
     */
    @SerializedName("playIndex")
    private int playIndex;

    /**
     * 1:电台,2:点播电台直播+点播专辑
     */
    @SerializedName("playType")
    private int playType;


    /**
     * Returns the held list itself, so a caller that changes it changes this result too.
     */
    public List<SearchProgramBean> getProgramList() {
        return programList;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public int getPlayType() {
        return playType;
    }

    public void setProgramList(List<SearchProgramBean> programList) {
        this.programList = programList;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    @Override
    public String toString() {
        // super.toString() is appended after the closing brace, so the base class fields print
        // after this class's own fields.
        return "VoiceSearchResult{" +
                "programList=" + programList +
                ", delayTime=" + delayTime +
                ", playIndex=" + playIndex +
                ", playType=" + playType +
                "}" + super.toString();
    }
}
