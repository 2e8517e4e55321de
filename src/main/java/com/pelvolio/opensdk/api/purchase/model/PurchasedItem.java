/*
 * Holds one bought item: id, name, image, three int flags and a creation time. It can be built
 * empty or with every field at once.
 */
package com.pelvolio.opensdk.api.purchase.model;

/**
 * An album or audio the user bought.
 */
public class PurchasedItem {

    private long id;
    private String name;
    private String img;
    private int fine;
    private int vip;
    private int online;
    /**
     * A boxed Long, unlike the primitive id, so it can be null when no time is set.
     */
    private Long createTime;

    /**
     * Arguments follow field order; fine, vip and online are all ints, so their order must be kept
     * by hand.
     */
    public PurchasedItem(long id, String name, String img, int fine, int vip, int online, Long createTime) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.fine = fine;
        this.vip = vip;
        this.online = online;
        this.createTime = createTime;
    }

    /**
     * Numbers start at 0, and name, img and createTime start at null.
     */
    public PurchasedItem() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
