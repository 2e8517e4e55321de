/*
 * A column member for a single audio, adding its id and play count to the ColumnMember fields.
 */
package com.pelvolio.opensdk.api.operation.model.column;

public class AudioDetailColumnMember extends ColumnMember {

    private long audioId;
    private long playTimes;

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public long getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(long playTimes) {
        this.playTimes = playTimes;
    }

    @Override
    public String toString() {
        // Prints its own fields in braces, then the ColumnMember text from super.toString().
        return "AudioDetailColumnMember{" +
                "audioId=" + audioId +
                ", playTimes=" + playTimes +
                "}" + super.toString();
    }
}
