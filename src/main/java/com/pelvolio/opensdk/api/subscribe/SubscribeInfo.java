package com.pelvolio.opensdk.api.subscribe;

/**
 * A subscribed album, radio or broadcast.
 */
public class SubscribeInfo {

    private long id;
    private String name;
    private int type;
    private String img;
    /**
     * A long, while time below is a string; the two are stored apart, and nothing here keeps them
     * in step.
     */
    private long updateTime;
    private int newNum;
    private String newTitle;
    private int updateNum;
    /**
     * Flags such as isOnline and hasCopyright are ints, not booleans, so any number can be stored;
     * this class reads none of them.
     */
    private int isOnline;
    private int hasCopyright;
    private String time;
    private String desc;
    private int countNum;
    private String comperes;
    private int fine;
    private int vip;
    /**
     * An int, so counts above Integer.MAX_VALUE cannot be held, unlike the long play counts of the
     * column members.
     */
    private int playCount;
    private String albumName;
    /**
     * Stored as a string, like the freq of the broadcast column member.
     */
    private String freq;

    /**
     * Arguments follow field order, and many neighbours share a type (ints such as newNum,
     * updateNum and isOnline; strings such as time, desc and comperes), so a swap still compiles
     * and goes unnoticed.
     */
    public SubscribeInfo(long id, String name, int type, String img, long updateTime, int newNum, String newTitle, int updateNum, int isOnline, int hasCopyright, String time, String desc, int countNum, String comperes, int fine, int vip, int playCount, String albumName, String freq) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.img = img;
        this.updateTime = updateTime;
        this.newNum = newNum;
        this.newTitle = newTitle;
        this.updateNum = updateNum;
        this.isOnline = isOnline;
        this.hasCopyright = hasCopyright;
        this.time = time;
        this.desc = desc;
        this.countNum = countNum;
        this.comperes = comperes;
        this.fine = fine;
        this.vip = vip;
        this.playCount = playCount;
        this.albumName = albumName;
        this.freq = freq;
    }

    /**
     * Leaves numbers at 0 and strings at null until setters run.
     */
    public SubscribeInfo() {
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

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted; the type code is not checked against a set of values.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getHasCopyright() {
        return hasCopyright;
    }

    public void setHasCopyright(int hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public String getComperes() {
        return comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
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

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }
}
