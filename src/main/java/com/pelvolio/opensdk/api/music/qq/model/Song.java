/*
 * Models one track from a song list. Gson copies each annotated JSON key into its field and builds
 * other_singer_list entries as Singer objects. The getters and setters below read or replace one
 * field each. Gson sets fields directly, so setter names that differ from field names, such as
 * setAlbumPic150, have no effect on parsing. Absent keys leave strings and lists null and numbers
 * 0. Only timestamps has no annotation, so its JSON key comes from the Gson naming policy rather
 * than from a fixed name.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 歌曲相关
 */
public class Song {

    /**
     * album_id is read as an int, so a number beyond the int range fails the whole parse; song_id
     * below is a long and has more room.
     */
    @SerializedName("album_id")
    private int albumId;
    @SerializedName("album_mid")
    private String albumMid;
    @SerializedName("album_name")
    private String albumName;
    /**
     * Album cover link at the default size; the next three keys give the same album's cover under
     * the keys marked 150x150, 300x300 and 500x500, each read on its own.
     */
    @SerializedName("album_pic")
    private String albumPic;
    @SerializedName("album_pic_150x150")
    private String albumPic150x150;
    @SerializedName("album_pic_300x300")
    private String albumPic300x300;
    @SerializedName("album_pic_500x500")
    private String albumPic500x500;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("hot")
    private int hot;
    /**
     * isOnly and the later isonly are separate keys because Gson matches names case-sensitively,
     * so one response may fill either field or both, each independently of the other.
     */
    @SerializedName("isOnly")
    private int isOnly;
    /**
     * This one field is reached through two getter and setter pairs, getKSongId/setKSongId and
     * getkSongId/setkSongId.
     */
    @SerializedName("k_song_id")
    private int kSongId;
    @SerializedName("language")
    private String language;
    @SerializedName("mv_id")
    private int mvId;
    @SerializedName("opi_alertid")
    private int opiAlertid;
    @SerializedName("opi_msgid")
    private int opiMsgid;
    @SerializedName("song_h5_url")
    private String songH5Url;
    /**
     * song_id is the only song identifier stored as a long, so large ids parse without overflow;
     * setSongId takes a boxed Long and unboxes it into this field.
     */
    @SerializedName("song_id")
    private long songId;
    @SerializedName("song_mid")
    private String songMid;
    @SerializedName("song_name")
    private String songName;
    /**
     * Kept as the plain int from the JSON, with no unit conversion anywhere in this class.
     */
    @SerializedName("song_play_time")
    private int songPlayTime;
    /**
     * song_size, song_size_hq, song_size_sq and song_size_standard are all ints, so a size above
     * 2147483647 makes parsing fail.
     */
    @SerializedName("song_size")
    private int songSize;
    /**
     * These singer_* fields hold one singer directly on the song; any further singers arrive in
     * other_singer_list as Singer objects.
     */
    @SerializedName("singer_id")
    private int singerId;
    @SerializedName("singer_mid")
    private String singerMid;
    @SerializedName("singer_name")
    private String singerName;
    @SerializedName("singer_pic")
    private String singerPic;
    @SerializedName("singer_title")
    private String singerTitle;
    @SerializedName("singer_pic_150x150")
    private String singerPic150x150;
    @SerializedName("singer_pic_300x300")
    private String singerPic300x300;
    @SerializedName("singer_pic_500x500")
    private String singerPic500x500;
    /**
     * Play links come in four variants that pair with the size fields: song_play_url, its _hq and
     * _sq forms, and song_play_url_standard. Each is read on its own, and none falls back to
     * another when it is empty.
     */
    @SerializedName("song_play_url")
    private String songPlayUrl;
    @SerializedName("song_size_hq")
    private int songSizeHq;
    @SerializedName("song_size_sq")
    private int songSizeSq;
    @SerializedName("user_own_rule")
    private int userOwnRule;
    /**
     * try_begin and try_end are stored as two separate ints, and no relation between them is
     * enforced here.
     */
    @SerializedName("try_begin")
    private int tryBegin;
    @SerializedName("try_end")
    private int tryEnd;
    @SerializedName("pingpong")
    private String pingpong;
    @SerializedName("genre")
    private String genre;
    @SerializedName("song_title")
    private String songTitle;
    /**
     * playable, unplayable_code and unplayable_msg are independent fields; the model derives none
     * from another, so callers read each one directly.
     */
    @SerializedName("playable")
    private int playable;
    @SerializedName("song_play_url_hq")
    private String songPlayUrlHq;
    @SerializedName("song_play_url_sq")
    private String songPlayUrlSq;
    @SerializedName("recommend_reason")
    private String recommendReason;
    @SerializedName("copyright")
    private int copyright;
    @SerializedName("k_song_mid")
    private String kSongMid;
    @SerializedName("size_try")
    private int sizeTry;
    @SerializedName("isonly")
    private int isonly;
    @SerializedName("song_size_standard")
    private int songSizeStandard;
    @SerializedName("song_play_url_standard")
    private String songPlayUrlStandard;
    @SerializedName("unplayable_code")
    private int unplayableCode;
    @SerializedName("unplayable_msg")
    private String unplayableMsg;
    /**
     * public_time stays a raw string; this class does no date parsing.
     */
    @SerializedName("public_time")
    private String publicTime;
    /**
     * Gson builds each element as a Singer from the declared type argument. The list is null when
     * the key is absent, and setOtherSingerList stores the given reference as is.
     */
    @SerializedName("other_singer_list")
    private List<Singer> otherSingerList;

    /**
     * Nothing in this class fills this field, so it stays 0 unless setTimestamps is called or the
     * input carries the key that the naming policy maps to it.
     */
    private long timestamps;

    // 以下为 Getter
    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumMid() {
        return albumMid;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public String getAlbumPic150x150() {
        return albumPic150x150;
    }

    public String getAlbumPic300x300() {
        return albumPic300x300;
    }

    public String getAlbumPic500x500() {
        return albumPic500x500;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public int getCopyright() {
        return copyright;
    }

    public String getGenre() {
        return genre;
    }

    public int getHot() {
        return hot;
    }

    public int getIsOnly() {
        return isOnly;
    }

    public int getIsonly() {
        return isonly;
    }

    public int getKSongId() {
        return kSongId;
    }

    public String getKSongMid() {
        return kSongMid;
    }

    public String getLanguage() {
        return language;
    }

    public int getMvId() {
        return mvId;
    }

    public int getOpiAlertid() {
        return opiAlertid;
    }

    public int getOpiMsgid() {
        return opiMsgid;
    }

    /**
     * Returns the stored list under a wildcard type, so callers see the elements as Object and
     * must cast them to Singer. Through this reference they can add nothing but null.
     */
    public List<?> getOtherSingerList() {
        return otherSingerList;
    }

    public String getPingpong() {
        return pingpong;
    }

    public int getPlayable() {
        return playable;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerMid() {
        return singerMid;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSingerPic() {
        return singerPic;
    }

    public String getSingerPic150x150() {
        return singerPic150x150;
    }

    public String getSingerPic300x300() {
        return singerPic300x300;
    }

    public String getSingerPic500x500() {
        return singerPic500x500;
    }

    public String getSingerTitle() {
        return singerTitle;
    }

    public int getSizeTry() {
        return sizeTry;
    }

    public String getSongH5Url() {
        return songH5Url;
    }

    public long getSongId() {
        return songId;
    }

    public String getSongMid() {
        return songMid;
    }

    public String getSongName() {
        return songName;
    }

    public int getSongPlayTime() {
        return songPlayTime;
    }

    public String getSongPlayUrl() {
        return songPlayUrl;
    }

    public String getSongPlayUrlHq() {
        return songPlayUrlHq;
    }

    public String getSongPlayUrlSq() {
        return songPlayUrlSq;
    }

    public String getSongPlayUrlStandard() {
        return songPlayUrlStandard;
    }

    public int getSongSize() {
        return songSize;
    }

    public int getSongSizeHq() {
        return songSizeHq;
    }

    public int getSongSizeSq() {
        return songSizeSq;
    }

    public int getSongSizeStandard() {
        return songSizeStandard;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public int getTryBegin() {
        return tryBegin;
    }

    public int getTryEnd() {
        return tryEnd;
    }

    // 以下为 Setter
    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumMid(String albumMid) {
        this.albumMid = albumMid;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    /**
     * Writes albumPic150x150 despite its shorter name. The 300 and 500 setters, and
     * setSingerPic150/300/500, follow the same pattern. Since Gson ignores setters, these names
     * matter only to callers.
     */
    public void setAlbumPic150(String albumPic150x150) {
        this.albumPic150x150 = albumPic150x150;
    }

    public void setAlbumPic300(String albumPic300x300) {
        this.albumPic300x300 = albumPic300x300;
    }

    public void setAlbumPic500(String albumPic500x500) {
        this.albumPic500x500 = albumPic500x500;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setIsOnly(int isOnly) {
        this.isOnly = isOnly;
    }

    public void setIsonly(int isonly) {
        this.isonly = isonly;
    }

    public void setKSongId(int kSongId) {
        this.kSongId = kSongId;
    }

    public void setKSongMid(String kSongMid) {
        this.kSongMid = kSongMid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMvId(int mvId) {
        this.mvId = mvId;
    }

    public void setOpiAlertid(int opiAlertid) {
        this.opiAlertid = opiAlertid;
    }

    public void setOpiMsgid(int opiMsgid) {
        this.opiMsgid = opiMsgid;
    }

    public void setOtherSingerList(List<Singer> otherSingerList) {
        this.otherSingerList = otherSingerList;
    }

    public void setPingpong(String pingpong) {
        this.pingpong = pingpong;
    }

    public void setPlayable(int playable) {
        this.playable = playable;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public void setSingerMid(String singerMid) {
        this.singerMid = singerMid;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSingerPic(String singerPic) {
        this.singerPic = singerPic;
    }

    public void setSingerPic150(String singerPic150x150) {
        this.singerPic150x150 = singerPic150x150;
    }

    public void setSingerPic300(String singerPic300x300) {
        this.singerPic300x300 = singerPic300x300;
    }

    public void setSingerPic500(String singerPic500x500) {
        this.singerPic500x500 = singerPic500x500;
    }

    public void setSingerTitle(String singerTitle) {
        this.singerTitle = singerTitle;
    }

    public void setSizeTry(int sizeTry) {
        this.sizeTry = sizeTry;
    }

    public void setSongH5Url(String songH5Url) {
        this.songH5Url = songH5Url;
    }

    /**
     * Unboxes the Long into the long field, so passing null throws NullPointerException.
     */
    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public void setSongMid(String songMid) {
        this.songMid = songMid;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongPlayTime(int songPlayTime) {
        this.songPlayTime = songPlayTime;
    }

    public void setSongPlayUrl(String songPlayUrl) {
        this.songPlayUrl = songPlayUrl;
    }

    public void setSongPlayUrlHq(String songPlayUrlHq) {
        this.songPlayUrlHq = songPlayUrlHq;
    }

    public void setSongPlayUrlSq(String songPlayUrlSq) {
        this.songPlayUrlSq = songPlayUrlSq;
    }

    public void setSongPlayUrlStandard(String songPlayUrlStandard) {
        this.songPlayUrlStandard = songPlayUrlStandard;
    }

    public void setSongSize(int songSize) {
        this.songSize = songSize;
    }

    public void setSongSizeHq(int songSizeHq) {
        this.songSizeHq = songSizeHq;
    }

    public void setSongSizeSq(int songSizeSq) {
        this.songSizeSq = songSizeSq;
    }

    public void setSongSizeStandard(int songSizeStandard) {
        this.songSizeStandard = songSizeStandard;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public void setTryBegin(int tryBegin) {
        this.tryBegin = tryBegin;
    }

    public void setTryEnd(int tryEnd) {
        this.tryEnd = tryEnd;
    }

    public int getUserOwnRule() {
        return userOwnRule;
    }

    public void setUserOwnRule(int userOwnRule) {
        this.userOwnRule = userOwnRule;
    }

    /**
     * A second accessor pair with a lowercase k. getKSongId/setKSongId above read and write the
     * same kSongId field, as the kSongMid pairs do for kSongMid, so either pair gives the same
     * value.
     */
    public int getkSongId() {
        return kSongId;
    }

    public void setkSongId(int kSongId) {
        this.kSongId = kSongId;
    }

    public String getkSongMid() {
        return kSongMid;
    }

    public void setkSongMid(String kSongMid) {
        this.kSongMid = kSongMid;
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

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }
}
