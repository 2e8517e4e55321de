/*
 * A CategoryMember subtype for a radio that adds its long id and play count. Its toString prints
 * these and then appends the CategoryMember text.
 */
package com.pelvolio.opensdk.api.operation.model.category;

public class RadioCategoryMember extends CategoryMember {

    /**
     * A long id, like the id of BaseMediaDetails, whereas ListeningHistory keeps radioId as a
     * String.
     */
    private long radioId;
    private long playTimes;

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public long getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(long playTimes) {
        this.playTimes = playTimes;
    }

    @Override
    public String toString() {
        return "RadioCategoryMember{" +
                "radioId=" + radioId +
                ", playTimes=" + playTimes +
                "}" + super.toString();
    }
}
