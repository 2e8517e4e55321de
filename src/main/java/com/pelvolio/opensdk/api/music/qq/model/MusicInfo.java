/*
 * Plain mutable holder for one song list's id, name, cover, listen count, description, type, song
 * mids, latest song mid and lyric switch. It carries no Gson names, so any JSON mapping would use
 * the field names as they are. clear resets it for reuse.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import java.util.Arrays;

public class MusicInfo {

    /**
     * 歌单ID
     */
    private long id;

    /**
     * 歌单名字
     */
    private String name;

    /**
     * 歌单封面Url
     */
    private String cover;

    /**
     * 歌单播放量
     */
    private long listenNum;

    /**
     * 歌单描述
     */
    private String desc;

    /**
     * 歌单的类型
     */
    private int type;

    /**
     * 歌单包含的songmid数组
     */
    private String[] songMids;

    /**
     * 最新发布的歌曲SongMid
     */
    private long latestSongMid;

    /**
     * 歌词开关
     */
    private boolean isLyricOpen;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getListenNum() {
        return listenNum;
    }

    public void setListenNum(long listenNum) {
        this.listenNum = listenNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getSongMids() {
        return songMids;
    }

    public void setSongMids(String[] songMids) {
        this.songMids = songMids;
    }

    public long getLatestSongMid() {
        return latestSongMid;
    }

    public void setLatestSongMid(long latestSongMid) {
        this.latestSongMid = latestSongMid;
    }

    public boolean isLyricOpen() {
        return isLyricOpen;
    }

    public void setLyricOpen(boolean lyricOpen) {
        isLyricOpen = lyricOpen;
    }

    /**
     * Resets the strings to empty rather than null, but the songMids array to null, so after clear
     * getName returns "" while getSongMids returns null.
     */
    public void clear() {
        this.id = 0;
        this.name = "";
        this.cover = "";
        this.listenNum = 0;
        this.desc = "";
        this.type = 0;
        this.songMids = null;
        this.latestSongMid = 0;
        this.isLyricOpen = false;
    }

    /**
     * Arrays.toString prints the array contents, and prints "null" once clear has run.
     */
    @Override
    public String toString() {
        return "MusicInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", listenNum=" + listenNum +
                ", desc='" + desc + '\'' +
                ", type=" + type +
                ", songMids=" + Arrays.toString(songMids) +
                ", latestSongMid=" + latestSongMid +
                ", isLyricOpen=" + isLyricOpen +
                '}';
    }
}
