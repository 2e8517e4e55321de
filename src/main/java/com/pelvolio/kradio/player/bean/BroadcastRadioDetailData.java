/*
 * Mutable bean for one station row in a category list. Every field has a getter, and all but
 * classifyId have a setter, so classifyId keeps its default 0 unless something writes the field
 * directly.
 */
package com.pelvolio.kradio.player.bean;

/**
 * 广播分类列表中的一个电台
 */
public class BroadcastRadioDetailData {

    private long broadcastId;
    private int classifyId;
    private String name;
    private String freq;
    private String icon;
    private long playTimes;
    /**
     * A per-row display flag kept next to the data; nothing in this class ties it to the player.
     */
    private boolean playing;

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(long playTimes) {
        this.playTimes = playTimes;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
