/*
 * Mutable row object for the song history table. Each column is a field, filled by one
 * all-argument constructor in declaration order and read or changed through plain getters and
 * setters with no checks. id and songId are boxed Longs that may be null; every other number is a
 * primitive int, apart from the long timestamps.
 */
package com.pelvolio.kradio.history.db.entity;

/**
 * One played song of the song history table (SONG_HISTORY); SongHistoryDao maps it column by
 * column in this field order.
 */
public class SongHistory {

    /**
     * Boxed, so it may hold null, unlike the primitive fields that always carry a value.
     */
    private Long id;
    private int userOwnRule;
    private int albumId;
    private String albumMid;
    private String albumName;
    private String albumPic;
    private String genre;
    private int hot;
    private int isOnly;
    /**
     * kSongId is an int and unrelated in code to the Long songId; the accessors spell them
     * getKSongId and getKSongMid.
     */
    private int kSongId;
    private String kSongMid;
    private String language;
    private String pingpong;
    private int playable;
    private String publicTime;
    private String recommendReason;
    private int singerId;
    private String singerMid;
    private String singerName;
    private String singerPic;
    private int sizeTry;
    private String songH5Url;
    /**
     * Boxed Long; callers unboxing a null value get a NullPointerException.
     */
    private Long songId;
    private String songMid;
    private String songName;
    private int songPlayTime;
    private String songPlayUrl;
    private String songPlayUrlHq;
    private String songPlayUrlSq;
    private String songPlayUrlStandard;
    /**
     * The four size fields are ints, so each holds at most 2,147,483,647.
     */
    private int songSize;
    private int songSizeHq;
    private int songSizeSq;
    private int songSizeStandard;
    /**
     * tryBegin and tryEnd are stored as given; nothing checks that tryEnd is not below tryBegin.
     */
    private int tryBegin;
    private int tryEnd;
    private int unplayableCode;
    private String unplayableMsg;
    private long timestamps;

    /**
     * Arguments map positionally onto the fields in declaration order, so a new column needs a
     * parameter at the matching place. Swapping two same-typed arguments, such as songPlayUrlHq
     * and songPlayUrlSq or songSizeHq and songSizeSq, still compiles and silently stores each
     * value in the other's field.
     */
    public SongHistory(Long id, int userOwnRule, int albumId, String albumMid, String albumName, String albumPic, String genre, int hot, int isOnly, int kSongId, String kSongMid, String language, String pingpong, int playable, String publicTime, String recommendReason, int singerId, String singerMid, String singerName, String singerPic, int sizeTry, String songH5Url, Long songId, String songMid, String songName, int songPlayTime, String songPlayUrl, String songPlayUrlHq, String songPlayUrlSq, String songPlayUrlStandard, int songSize, int songSizeHq, int songSizeSq, int songSizeStandard, int tryBegin, int tryEnd, int unplayableCode, String unplayableMsg, long timestamps) {
        this.id = id;
        this.userOwnRule = userOwnRule;
        this.albumId = albumId;
        this.albumMid = albumMid;
        this.albumName = albumName;
        this.albumPic = albumPic;
        this.genre = genre;
        this.hot = hot;
        this.isOnly = isOnly;
        this.kSongId = kSongId;
        this.kSongMid = kSongMid;
        this.language = language;
        this.pingpong = pingpong;
        this.playable = playable;
        this.publicTime = publicTime;
        this.recommendReason = recommendReason;
        this.singerId = singerId;
        this.singerMid = singerMid;
        this.singerName = singerName;
        this.singerPic = singerPic;
        this.sizeTry = sizeTry;
        this.songH5Url = songH5Url;
        this.songId = songId;
        this.songMid = songMid;
        this.songName = songName;
        this.songPlayTime = songPlayTime;
        this.songPlayUrl = songPlayUrl;
        this.songPlayUrlHq = songPlayUrlHq;
        this.songPlayUrlSq = songPlayUrlSq;
        this.songPlayUrlStandard = songPlayUrlStandard;
        this.songSize = songSize;
        this.songSizeHq = songSizeHq;
        this.songSizeSq = songSizeSq;
        this.songSizeStandard = songSizeStandard;
        this.tryBegin = tryBegin;
        this.tryEnd = tryEnd;
        this.unplayableCode = unplayableCode;
        this.unplayableMsg = unplayableMsg;
        this.timestamps = timestamps;
    }

    /**
     * Returns the boxed id, which can be null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserOwnRule() {
        return userOwnRule;
    }

    public void setUserOwnRule(int userOwnRule) {
        this.userOwnRule = userOwnRule;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumMid() {
        return albumMid;
    }

    public void setAlbumMid(String albumMid) {
        this.albumMid = albumMid;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getIsOnly() {
        return isOnly;
    }

    public void setIsOnly(int isOnly) {
        this.isOnly = isOnly;
    }

    public int getKSongId() {
        return kSongId;
    }

    public void setKSongId(int kSongId) {
        this.kSongId = kSongId;
    }

    public String getKSongMid() {
        return kSongMid;
    }

    public void setKSongMid(String kSongMid) {
        this.kSongMid = kSongMid;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPingpong() {
        return pingpong;
    }

    public void setPingpong(String pingpong) {
        this.pingpong = pingpong;
    }

    public int getPlayable() {
        return playable;
    }

    public void setPlayable(int playable) {
        this.playable = playable;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public int getSingerId() {
        return singerId;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public String getSingerMid() {
        return singerMid;
    }

    public void setSingerMid(String singerMid) {
        this.singerMid = singerMid;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSingerPic() {
        return singerPic;
    }

    public void setSingerPic(String singerPic) {
        this.singerPic = singerPic;
    }

    public int getSizeTry() {
        return sizeTry;
    }

    public void setSizeTry(int sizeTry) {
        this.sizeTry = sizeTry;
    }

    public String getSongH5Url() {
        return songH5Url;
    }

    public void setSongH5Url(String songH5Url) {
        this.songH5Url = songH5Url;
    }

    /**
     * Returns the boxed songId, which can be null; unboxing it then throws NullPointerException.
     */
    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public String getSongMid() {
        return songMid;
    }

    public void setSongMid(String songMid) {
        this.songMid = songMid;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public int getSongPlayTime() {
        return songPlayTime;
    }

    public void setSongPlayTime(int songPlayTime) {
        this.songPlayTime = songPlayTime;
    }

    public String getSongPlayUrl() {
        return songPlayUrl;
    }

    public void setSongPlayUrl(String songPlayUrl) {
        this.songPlayUrl = songPlayUrl;
    }

    public String getSongPlayUrlHq() {
        return songPlayUrlHq;
    }

    public void setSongPlayUrlHq(String songPlayUrlHq) {
        this.songPlayUrlHq = songPlayUrlHq;
    }

    public String getSongPlayUrlSq() {
        return songPlayUrlSq;
    }

    public void setSongPlayUrlSq(String songPlayUrlSq) {
        this.songPlayUrlSq = songPlayUrlSq;
    }

    public String getSongPlayUrlStandard() {
        return songPlayUrlStandard;
    }

    public void setSongPlayUrlStandard(String songPlayUrlStandard) {
        this.songPlayUrlStandard = songPlayUrlStandard;
    }

    public int getSongSize() {
        return songSize;
    }

    public void setSongSize(int songSize) {
        this.songSize = songSize;
    }

    public int getSongSizeHq() {
        return songSizeHq;
    }

    public void setSongSizeHq(int songSizeHq) {
        this.songSizeHq = songSizeHq;
    }

    public int getSongSizeSq() {
        return songSizeSq;
    }

    public void setSongSizeSq(int songSizeSq) {
        this.songSizeSq = songSizeSq;
    }

    public int getSongSizeStandard() {
        return songSizeStandard;
    }

    public void setSongSizeStandard(int songSizeStandard) {
        this.songSizeStandard = songSizeStandard;
    }

    public int getTryBegin() {
        return tryBegin;
    }

    public void setTryBegin(int tryBegin) {
        this.tryBegin = tryBegin;
    }

    public int getTryEnd() {
        return tryEnd;
    }

    public void setTryEnd(int tryEnd) {
        this.tryEnd = tryEnd;
    }

    public int getUnplayableCode() {
        return unplayableCode;
    }

    public void setUnplayableCode(int unplayableCode) {
        this.unplayableCode = unplayableCode;
    }

    public String getUnplayableMsg() {
        return unplayableMsg;
    }

    public void setUnplayableMsg(String unplayableMsg) {
        this.unplayableMsg = unplayableMsg;
    }

    /**
     * The plural name matches the field; this is a single long value.
     */
    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }
}
