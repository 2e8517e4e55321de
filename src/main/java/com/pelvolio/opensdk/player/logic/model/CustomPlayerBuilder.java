/*
 * Extends PlayerBuilder with a child id, a seek position and a sort value. Each one has a getter
 * and a setter that returns this for chaining.
 */
package com.pelvolio.opensdk.player.logic.model;

public class CustomPlayerBuilder extends PlayerBuilder {

    /**
     * ä¸ªé¢„åŠ è½½ç”Ÿæ•ˆ
     */
    private String mChildId;
    /**
     * ä½ç½®ä¿¡æ¯, æœªæ”¯æŒ
     */
    private long mSeekPosition;
    /**
     * ä¸ªé¢„åŠ è½½ç”Ÿæ•ˆ
     */
    private int mSort = 1;


    /**
     * Null unless setChildId was called.
     */
    public String getChildId() {
        return mChildId;
    }

    public CustomPlayerBuilder setChildId(String mChildId) {
        this.mChildId = mChildId;
        return this;
    }

    /**
     * Zero unless setSeekPosition was called.
     */
    public long getSeekPosition() {
        return mSeekPosition;
    }

    public CustomPlayerBuilder setSeekPosition(long mSeekPosition) {
        this.mSeekPosition = mSeekPosition;
        return this;
    }

    /**
     * Returns 1 when setSort was never called.
     */
    public int getSort() {
        return mSort;
    }

    public CustomPlayerBuilder setSort(int mSort) {
        this.mSort = mSort;
        return this;
    }
}
