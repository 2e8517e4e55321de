/*
 * Mutable holder for the stream addresses of one play request: a general URL plus MP3, AAC and
 * M3U8 variants, each paired with a key, along with two timestamps and a time gap. It has no logic
 * of its own. Every field stays null or zero until its setter is called, and nothing here links a
 * URL to its key.
 */
package com.pelvolio.kradio.player.bean;

public class PlayUrlData {

    /**
     * 播放器获取到的当前时间（时间戳）
     */
    private long currentTime;

    /**
     * 当前时间距离下一个节目开播时间的时间差
     */
    private long distanceTime;

    /**
     * Format-neutral address; the three fields that follow hold the same kind of address for a
     * specific audio format.
     */
    private String playUrl;

    private String mp3PlayUrl;

    private String aacPlayUrl;

    private String m3u8PlayUrl;

    /**
     * Key paired with playUrl; the next three keys pair with the MP3, AAC and M3U8 URLs in the
     * same order.
     */
    private String playKey;

    private String mp3PlayKey;

    private String aacPlayKey;

    private String m3u8PlayKey;

    /**
     * 播放器获取到的当前时间（时间戳）
     */
    private long ts;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getMp3PlayUrl() {
        return mp3PlayUrl;
    }

    public void setMp3PlayUrl(String mp3PlayUrl) {
        this.mp3PlayUrl = mp3PlayUrl;
    }

    public String getAacPlayUrl() {
        return aacPlayUrl;
    }

    public void setAacPlayUrl(String aacPlayUrl) {
        this.aacPlayUrl = aacPlayUrl;
    }

    public String getM3u8PlayUrl() {
        return m3u8PlayUrl;
    }

    public void setM3u8PlayUrl(String m3u8PlayUrl) {
        this.m3u8PlayUrl = m3u8PlayUrl;
    }

    public String getPlayKey() {
        return playKey;
    }

    public void setPlayKey(String playKey) {
        this.playKey = playKey;
    }

    public String getMp3PlayKey() {
        return mp3PlayKey;
    }

    public void setMp3PlayKey(String mp3PlayKey) {
        this.mp3PlayKey = mp3PlayKey;
    }

    public String getAacPlayKey() {
        return aacPlayKey;
    }

    public void setAacPlayKey(String aacPlayKey) {
        this.aacPlayKey = aacPlayKey;
    }

    public String getM3u8PlayKey() {
        return m3u8PlayKey;
    }

    public void setM3u8PlayKey(String m3u8PlayKey) {
        this.m3u8PlayKey = m3u8PlayKey;
    }

    /**
     * ts carries the same documented meaning as currentTime but is stored and set separately;
     * nothing here keeps the two in step.
     */
    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
