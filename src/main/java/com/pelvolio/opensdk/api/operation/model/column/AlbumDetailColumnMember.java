/*
 * A column member for an album: it adds the album's id, play count and two int flags, vip and
 * fine, to the shared ColumnMember fields, and prints them ahead of the inherited text.
 */
package com.pelvolio.opensdk.api.operation.model.column;

public class AlbumDetailColumnMember extends ColumnMember {

    private long albumId;
    private long playTimes;
    private int vip;
    private int fine;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(long playTimes) {
        this.playTimes = playTimes;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    @Override
    public String toString() {
        // Own fields come first, then super.toString() appends the ColumnMember block, so one line
        // shows both parts.
        return "AlbumDetailColumnMember{" +
                "albumId=" + albumId +
                ", playTimes=" + playTimes +
                ", vip=" + vip +
                ", fine=" + fine +
                "}" + super.toString();
    }
}
