/*
 * Minimal station bean holding an id, a name and an image, which it can turn into a
 * BroadcastPlayItem for switching stations.
 */
package com.pelvolio.kradio.player.bean;

import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;

/**
 * 广播列表中的一个电台（上一个/下一个电台切换使用）
 */
public class BroadcastRadioSimpleData {

    private long broadcastId;
    private String name;
    private String img;

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 转换为广播播放项
     */
    public BroadcastPlayItem transToPlayItem() {
        // A new item is built on every call. The id becomes the album id, and the name fills both
        // the album name and the title, so the player sees the station as an album.
        BroadcastPlayItem playItem = new BroadcastPlayItem();
        playItem.getInfoData().setAlbumId(broadcastId);
        playItem.getInfoData().setAlbumName(name);
        playItem.getInfoData().setTitle(name);
        playItem.getInfoData().setAlbumPic(img);
        return playItem;
    }
}
