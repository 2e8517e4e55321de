package com.pelvolio.kradio.subscribe;

public class SubscriptionItem {

    private long id;
    private String name;
    private String desc;
    private String img;
    private int type;
    private int updateNum;
    private boolean online = true; // 是否是线上关
    private boolean subscribed = false; // 是否订阅
    private boolean copyright = true; // 是否有版权

    private int sortIndex;


    /**
     * Only this object's flag changes, and nothing else is notified, so any list showing the item
     * must be refreshed by its owner.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }


    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public void setSortIndex(int index) {
        this.sortIndex = index;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }


    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean hasCopyright() {
        return copyright;
    }

    public void setCopyright(boolean copyright) {
        this.copyright = copyright;
    }
}
