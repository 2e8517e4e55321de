/*
 * Carries the id and the type of the thing to play. setId and setType return the builder, so calls
 * to them can be chained.
 */
package com.pelvolio.opensdk.player.logic.model;

/**
 * 播放器构建者 Builder 类
 */
public class PlayerBuilder {

    private String mId;

    /**
     * Stays -1 until setType is called.
     */
    private int mType = -1;
    
    private int noSubscribe;

    /**
     * @param id ,播放对象id，如 专辑 AlbumId, 广播 ChannelId
     */
    public PlayerBuilder setId(String id) {
        mId = id;
        return this;
    }

    public String getId(){
        return mId;
    }

    public int getType() {
        return mType;
    }

    /**
     * @param type，播放对象类型
     */
    public PlayerBuilder setType(int type) {
        mType = type;
        return this;
    }


    public int getNoSubscribe() {
        return noSubscribe;
    }

    /**
     * Returns void, so unlike setId and setType it cannot be used in a chain.
     */
    public void setNoSubscribe(int noSubscribe) {
        this.noSubscribe = noSubscribe;
    }
}
