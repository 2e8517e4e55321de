/*
 * A CategoryMember subtype for a broadcast station that adds its long id, play count and
 * frequency. Its toString prints these and then appends the inherited text, so the output holds
 * two brace groups.
 */
package com.pelvolio.opensdk.api.operation.model.category;

public class BroadcastCategoryMember extends CategoryMember {

    private long broadcastId;
    private long playTimes;
    /**
     * The frequency is kept as a String, as in BroadcastDetails, so it is shown as given and never
     * parsed here.
     */
    private String freq;

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public long getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(long playTimes) {
        this.playTimes = playTimes;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    @Override
    public String toString() {
        return "BroadcastCategoryMember{" +
                "broadcastId=" + broadcastId +
                ", playTimes=" + playTimes +
                ", freq=" + freq +
                "}" + super.toString();
    }
}
