/*
 * Category member that describes a music radio by its radioQQMusicId, its stored oldId and its
 * radioQQMusicType, on top of what CategoryMember holds.
 */
package com.pelvolio.opensdk.api.operation.model.category;

public class RadioQQMusicCategoryMember extends CategoryMember{
    /**
     * qq电台的id
     */
    private long radioQQMusicId;
    /**
     * qq电台存储的id
     */
    private int oldId;
    /**
     * qq电台类型 1：歌曲风格 2：心情主题 3：场景主题
     */
    private int radioQQMusicType;

    public long getRadioQQMusicId() {
        return radioQQMusicId;
    }

    public void setRadioQQMusicId(long radioQQMusicId) {
        this.radioQQMusicId = radioQQMusicId;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    /**
     * Returns the raw type code; nothing here checks it against the three values listed on the
     * field.
     */
    public int getRadioQQMusicType() {
        return radioQQMusicType;
    }

    public void setRadioQQMusicType(int radioQQMusicType) {
        this.radioQQMusicType = radioQQMusicType;
    }

    /**
     * Lists only this class's three fields; no inherited CategoryMember field appears in the
     * output.
     */
    @Override
    public String toString() {
        return "RadioQQMusicCategoryMember{" +
                "radioQQMusicId=" + radioQQMusicId +
                ", oldId=" + oldId +
                ", radioQQMusicType=" + radioQQMusicType +
                '}';
    }
}
