/*
 * A CategoryMember subtype for an album that adds the album's long id and play count. Its toString
 * prints its own fields and then appends the CategoryMember text.
 */
package com.pelvolio.opensdk.api.operation.model.category;

public class AlbumCategoryMember extends CategoryMember {

    private long albumId;
    /**
     * A long, so counts beyond the int range fit. It is 0 when unset.
     */
    private long playTimes;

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

    @Override
    public String toString() {
        return "AlbumCategoryMember{" +
                "albumId=" + albumId +
                ", playTimes=" + playTimes +
                "}" + super.toString();
    }
}
