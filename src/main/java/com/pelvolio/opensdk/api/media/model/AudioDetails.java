/*
 * Holds one audio item as parsed from JSON, with Gson filling each field from the key named in its
 * @SerializedName. The same object can travel between Android components as a Parcelable. The
 * fields cover the audio and its album, play URLs and file sizes per format and bitrate, counters,
 * a trial window, a host list and payment data. They are reached through plain getters and setters
 * that do no checks. writeToParcel and the Parcel constructor must walk the fields in the same
 * order and with the same primitive types, because a Parcel stores values by position with no
 * field names; CREATOR is where the platform starts a rebuild.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频详情实体
 */
public class AudioDetails implements Parcelable{

    /**
     * The BUY_TYPE_* codes are the values buyType is meant to hold. Nothing in this class checks
     * that a parsed or set buyType is one of them, so code that reads getBuyType should also
     * handle other numbers.
     */
    public static final int BUY_TYPE_FREE = 0; //音频免费类型
    public static final int BUY_TYPE_AUDITION = 1; //音频试听收费类型
    public static final int BUY_TYPE_AUDIO = 2; //音频单次收费类型
    public static final int BUY_TYPE_ALBUM = 3; //专辑单次收费类型
    public static final int BUY_TYPE_VIP = 4; //vip收费类型

    /**
     * 音频ID
     */
    @SerializedName("audioId")
    private long audioId;

    /**
     * 音频名
     */
    @SerializedName("audioName")
    private String audioName;

    /**
     * 音频图片
     */
    @SerializedName("audioPic")
    private String audioPic;

    /**
     * 音频简介
     */
    @SerializedName("audioDes")
    private String audioDes;

    /**
     * 专辑ID
     */
    @SerializedName("albumId")
    private long albumId;

    /**
     * 专辑名
     */
    @SerializedName("albumName")
    private String albumName;

    /**
     * 专辑图片
     */
    @SerializedName("albumPic")
    private String albumPic;

    /**
     * 专辑中的顺序
     */
    @SerializedName("orderNum")
    private int orderNum;

    /**
     * 标清MP3播放地址
     */
    @SerializedName("mp3PlayUrl32")
    private String mp3PlayUrl32;

    /**
     * 高清MP3播放地址
     */
    @SerializedName("mp3PlayUrl64")
    private String mp3PlayUrl64;

    /**
     * 标清AAC播放地址
     */
    @SerializedName("aacPlayUrl")
    private String aacPlayUrl;

    /**
     * 标清AAC播放地址
     */
    @SerializedName("aacPlayUrl32")
    private String aacPlayUrl32;

    /**
     * 标清AAC播放地址
     */
    @SerializedName("aacPlayUrl64")
    private String aacPlayUrl64;

    /**
     * 高清AAC播放地址
     */
    @SerializedName("aacPlayUrl128")
    private String aacPlayUrl128;

    /**
     * AAC播放地址(320)
     */
    @SerializedName("aacPlayUrl320")
    private String aacPlayUrl320;

    /**
     * AAC格式文件大小，单位：KB
     */
    @SerializedName("aacFileSize")
    private int aacFileSize;

    /**
     * 标清MP3文件大小，单位：KB
     */
    @SerializedName("mp3FileSize32")
    private int mp3FileSize32;

    /**
     * 高清MP3文件大小，单位：KB
     */
    @SerializedName("mp3FileSize64")
    private int mp3FileSize64;

    /**
     * 最后更新时间
     */
    @SerializedName("updateTime")
    private long updateTime;

    /**
     * 时间戳
     */
    @SerializedName("clockId")
    private String clockId;

    /**
     * 音频时长,单位秒
     */
    @SerializedName("duration")
    private int duration;

    /**
     * 音频原始时长,单位秒
     */
    @SerializedName("originalDuration")
    private int originalDuration;

    /**
     * 收听次数
     */
    @SerializedName("listenNum")
    private int listenNum;

    /**
     * 点赞次数
     */
    @SerializedName("likedNum")
    private int likedNum;

    /**
     * 是否购买版权
     */
    @SerializedName("hasCopyright")
    private int hasCopyright;

    /**
     * 评论数
     */
    @SerializedName("commentNum")
    private int commentNum;

    /**
     * 试听起始时间
     */
    @SerializedName("trailerStart")
    private int trailerStart;

    /**
     * 试听结束时间
     */
    @SerializedName("trailerEnd")
    private int trailerEnd;

    /**
     * 专辑分类ID
     */
    @SerializedName("categoryId")
    private int categoryId;

    /**
     * 来源
     */
    @SerializedName("source")
    private String source;

    /**
     * 是否己听过
     */
    @SerializedName("isListened")
    private int isListened;

    /**
     * icon
     */
    @SerializedName("icon")
    private String icon;

    /**
     * 主播
     */
    @SerializedName("host")
    private List<Host> host;

    /**
     * 是否第三方数据,0:不是
     */
    @SerializedName("isThirdParty")
    private int isThirdParty;
    /**
     * 内容类型
     */
    @SerializedName("contentType")
    private int contentType;
    /**
     * 内容类型名
     */
    @SerializedName("contentTypeName")
    private String contentTypeName;
    /**
     * 内容一级标题名
     */
    @SerializedName("mainTitleName")
    private String mainTitleName;
    /**
     * 内容二级标题名
     */
    @SerializedName("subheadName")
    private String subheadName;
    /**
     * 是否还有下一页
     */
    @SerializedName("hasNextPage")
    private int hasNextPage;
    /**
     * 播放回执URL
     */
    @SerializedName("callBack")
    private String callBack;
    /**
     * 第三方ICON
     */
    @SerializedName("sourceLogo")
    private String sourceLogo;
    /**
     * 第三方名称
     */
    @SerializedName("sourceName")
    private String sourceName;
    /**
     * 追踪id，默认-1
     */
    private long adZoneId = -1L;

    /**
     * 播放地址id
     */
    @SerializedName("playUrlId")
    private String playUrlId;

    /**
     * 收费类型，见BUY_TYPE_*常量
     */
    @SerializedName("buyType")
    private int buyType;

    /**
     * 收费后的购买状态
     */
    @SerializedName("buyStatus")
    private int buyStatus;

    /**
     * 支付方式
     */
    @SerializedName("payMethod")
    private List<AlbumDetailsPayMethod> payMethod;

    /**
     * 是否是精品专辑
     */
    @SerializedName("albumIsFine")
    private int albumIsFine = 0;
    /**
     * 是否是VIP专辑
     */
    @SerializedName("albumIsVip")
    private int albumIsVip = 0;

     /**
      * Each accessor below reads or writes exactly one field. None copies, validates or converts,
      * so whatever Gson parsed or a caller set is returned unchanged, including null for string
      * and list fields whose JSON key was absent.
      */
     public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPic() {
        return audioPic;
    }

    public void setAudioPic(String audioPic) {
        this.audioPic = audioPic;
    }

    public String getAudioDes() {
        return audioDes;
    }

    public void setAudioDes(String audioDes) {
        this.audioDes = audioDes;
    }

    /**
     * albumId is kept as a long, like audioId, while categoryId and orderNum are ints; widths
     * matter because the Parcel methods read each field with a fixed width.
     */
    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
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

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Each play URL getter returns only its own field, with no fallback between formats or
     * bitrates. A null here says nothing about the other URLs, and choosing among the MP3 and AAC
     * variants is left to the caller.
     */
    public String getMp3PlayUrl32() {
        return mp3PlayUrl32;
    }

    public void setMp3PlayUrl32(String mp3PlayUrl32) {
        this.mp3PlayUrl32 = mp3PlayUrl32;
    }

    public String getMp3PlayUrl64() {
        return mp3PlayUrl64;
    }

    public void setMp3PlayUrl64(String mp3PlayUrl64) {
        this.mp3PlayUrl64 = mp3PlayUrl64;
    }

    public String getAacPlayUrl() {
        return aacPlayUrl;
    }

    public void setAacPlayUrl(String aacPlayUrl) {
        this.aacPlayUrl = aacPlayUrl;
    }

    public String getAacPlayUrl32() {
        return aacPlayUrl32;
    }

    public void setAacPlayUrl32(String aacPlayUrl32) {
        this.aacPlayUrl32 = aacPlayUrl32;
    }

    public String getAacPlayUrl64() {
        return aacPlayUrl64;
    }

    public void setAacPlayUrl64(String aacPlayUrl64) {
        this.aacPlayUrl64 = aacPlayUrl64;
    }

    public String getAacPlayUrl128() {
        return aacPlayUrl128;
    }

    public void setAacPlayUrl128(String aacPlayUrl128) {
        this.aacPlayUrl128 = aacPlayUrl128;
    }

    public String getAacPlayUrl320() {
        return aacPlayUrl320;
    }

    public void setAacPlayUrl320(String aacPlayUrl320) {
        this.aacPlayUrl320 = aacPlayUrl320;
    }

    /**
     * Sizes are int KB counts, so 3072 means 3 MB. There is one AAC size shared by all five AAC
     * URLs, while MP3 has one size per bitrate.
     */
    public int getAacFileSize() {
        return aacFileSize;
    }

    public void setAacFileSize(int aacFileSize) {
        this.aacFileSize = aacFileSize;
    }

    public int getMp3FileSize32() {
        return mp3FileSize32;
    }

    public void setMp3FileSize32(int mp3FileSize32) {
        this.mp3FileSize32 = mp3FileSize32;
    }

    public int getMp3FileSize64() {
        return mp3FileSize64;
    }

    public void setMp3FileSize64(int mp3FileSize64) {
        this.mp3FileSize64 = mp3FileSize64;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * clockId is held as a String, unlike updateTime, which is a long; neither is parsed or
     * compared here.
     */
    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    /**
     * duration and originalDuration are stored separately in seconds, and neither getter derives
     * one from the other; a value of 600 means ten minutes.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOriginalDuration() {
        return originalDuration;
    }

    public void setOriginalDuration(int originalDuration) {
        this.originalDuration = originalDuration;
    }

    public int getListenNum() {
        return listenNum;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public int getLikedNum() {
        return likedNum;
    }

    public void setLikedNum(int likedNum) {
        this.likedNum = likedNum;
    }

    public int getHasCopyright() {
        return hasCopyright;
    }

    public void setHasCopyright(int hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * The trial window is two independent ints. Nothing here checks that trailerStart is at most
     * trailerEnd, or that either lies within duration, so callers must check before seeking.
     */
    public int getTrailerStart() {
        return trailerStart;
    }

    public void setTrailerStart(int trailerStart) {
        this.trailerStart = trailerStart;
    }

    public int getTrailerEnd() {
        return trailerEnd;
    }

    public void setTrailerEnd(int trailerEnd) {
        this.trailerEnd = trailerEnd;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * isListened, hasCopyright, isThirdParty, hasNextPage and the two album flags are ints rather
     * than booleans. Only isThirdParty has a stated meaning, 0 for not, so no other value is
     * defined by this class.
     */
    public int getIsListened() {
        return isListened;
    }

    public void setIsListened(int isListened) {
        this.isListened = isListened;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object. It may be null
     * when the JSON had no host key.
     */
    public List<Host> getHost() {
        return host;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show up here and are written
     * by writeToParcel.
     */
    public void setHost(List<Host> host) {
        this.host = host;
    }

    public int getIsThirdParty() {
        return isThirdParty;
    }

    public void setIsThirdParty(int isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public void setContentTypeName(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }

    public String getMainTitleName() {
        return mainTitleName;
    }

    public void setMainTitleName(String mainTitleName) {
        this.mainTitleName = mainTitleName;
    }

    public String getSubheadName() {
        return subheadName;
    }

    public void setSubheadName(String subheadName) {
        this.subheadName = subheadName;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Returns the callback URL string as parsed; nothing in this class requests it.
     */
    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getSourceLogo() {
        return sourceLogo;
    }

    public void setSourceLogo(String sourceLogo) {
        this.sourceLogo = sourceLogo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Reads -1 unless something set it, because the field initializer gives -1 and the no-arg
     * constructor lets that value stand when JSON does not fill the field.
     */
    public long getAdZoneId() {
        return adZoneId;
    }

    public void setAdZoneId(long adZoneId) {
        this.adZoneId = adZoneId;
    }

    public String getPlayUrlId() {
        return playUrlId;
    }

    public void setPlayUrlId(String playUrlId) {
        this.playUrlId = playUrlId;
    }

    /**
     * buyStatus, next to this field, is a separate int whose values are not defined in this class.
     */
    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    /**
     * Returned by reference. After unparcelling it is never null, because the Parcel constructor
     * creates an empty list first; an instance built by Gson or the no-arg constructor can still
     * hold null.
     */
    public List<AlbumDetailsPayMethod> getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(List<AlbumDetailsPayMethod> payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * albumIsFine and albumIsVip start at 0 through their initializers and keep 0 when JSON omits
     * them.
     */
    public int getAlbumIsFine() {
        return albumIsFine;
    }

    public void setAlbumIsFine(int albumIsFine) {
        this.albumIsFine = albumIsFine;
    }

    public int getAlbumIsVip() {
        return albumIsVip;
    }

    public void setAlbumIsVip(int albumIsVip) {
        this.albumIsVip = albumIsVip;
    }

    /**
     * Builds one string holding every field; strings appear in quotes and lists print through
     * their elements' own toString, so the output is long and includes every play URL.
     */
    @Override
    public String toString() {
        return "AudioDetails{" +
                "audioId=" + audioId +
                ", audioName='" + audioName + '\'' +
                ", audioPic='" + audioPic + '\'' +
                ", audioDes='" + audioDes + '\'' +
                ", albumId=" + albumId +
                ", albumName='" + albumName + '\'' +
                ", albumPic='" + albumPic + '\'' +
                ", orderNum=" + orderNum +
                ", mp3PlayUrl32='" + mp3PlayUrl32 + '\'' +
                ", mp3PlayUrl64='" + mp3PlayUrl64 + '\'' +
                ", aacPlayUrl='" + aacPlayUrl + '\'' +
                ", aacPlayUrl32='" + aacPlayUrl32 + '\'' +
                ", aacPlayUrl64='" + aacPlayUrl64 + '\'' +
                ", aacPlayUrl128='" + aacPlayUrl128 + '\'' +
                ", aacPlayUrl320='" + aacPlayUrl320 + '\'' +
                ", aacFileSize=" + aacFileSize +
                ", mp3FileSize32=" + mp3FileSize32 +
                ", mp3FileSize64=" + mp3FileSize64 +
                ", updateTime=" + updateTime +
                ", clockId='" + clockId + '\'' +
                ", duration=" + duration +
                ", originalDuration=" + originalDuration +
                ", listenNum=" + listenNum +
                ", likedNum=" + likedNum +
                ", hasCopyright=" + hasCopyright +
                ", commentNum=" + commentNum +
                ", trailerStart=" + trailerStart +
                ", trailerEnd=" + trailerEnd +
                ", categoryId=" + categoryId +
                ", source='" + source + '\'' +
                ", isListened=" + isListened +
                ", icon='" + icon + '\'' +
                ", host=" + host +
                ", isThirdParty=" + isThirdParty +
                ", contentType=" + contentType +
                ", contentTypeName='" + contentTypeName + '\'' +
                ", mainTitleName='" + mainTitleName + '\'' +
                ", subheadName='" + subheadName + '\'' +
                ", hasNextPage=" + hasNextPage +
                ", callBack='" + callBack + '\'' +
                ", sourceLogo='" + sourceLogo + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", adZoneId=" + adZoneId +
                "', playUrlId='" + playUrlId + '\'' +
                ", buyType=" + buyType +
                "', buyStatus=" + buyStatus +
                "', payMethod=" + payMethod +
                "', albumIsFine=" + albumIsFine +
                ", albumIsVip=" + albumIsVip +
                '\'' +
                '}';
    }


    /**
     * Leaves every field at its declared default: adZoneId -1, the two album flags 0, and other
     * fields zero or null. Gson can use this constructor to create an instance before setting
     * fields.
     */
    public AudioDetails() {}

    /**
     * Rebuilds an instance by reading fields in the exact order writeToParcel wrote them. Reads go
     * by position, so adding, removing or reordering a field in one method but not the other makes
     * every later read take the wrong value; for example, dropping the audioDes read would make
     * albumId read the bytes written for audioDes.
     */
    protected AudioDetails(Parcel in) {
        // Longs and ints must be read with the matching width. audioId, albumId, updateTime and
        // adZoneId are longs, and every other numeric field is an int.
        audioId = in.readLong();
        audioName = in.readString();
        audioPic = in.readString();
        audioDes = in.readString();
        albumId = in.readLong();
        albumName = in.readString();
        albumPic = in.readString();
        orderNum = in.readInt();
        mp3PlayUrl32 = in.readString();
        mp3PlayUrl64 = in.readString();
        aacPlayUrl = in.readString();
        aacPlayUrl32 = in.readString();
        aacPlayUrl64 = in.readString();
        aacPlayUrl128 = in.readString();
        aacPlayUrl320 = in.readString();
        aacFileSize = in.readInt();
        mp3FileSize32 = in.readInt();
        mp3FileSize64 = in.readInt();
        updateTime = in.readLong();
        clockId = in.readString();
        duration = in.readInt();
        originalDuration = in.readInt();
        listenNum = in.readInt();
        likedNum = in.readInt();
        hasCopyright = in.readInt();
        commentNum = in.readInt();
        trailerStart = in.readInt();
        trailerEnd = in.readInt();
        categoryId = in.readInt();
        source = in.readString();
        isListened = in.readInt();
        icon = in.readString();
        // host is rebuilt into a new list, each element made through Host.CREATOR, mirroring
        // writeTypedList in writeToParcel.
        host = in.createTypedArrayList(Host.CREATOR);
        isThirdParty = in.readInt();
        contentType = in.readInt();
        contentTypeName = in.readString();
        mainTitleName = in.readString();
        subheadName = in.readString();
        hasNextPage = in.readInt();
        callBack = in.readString();
        sourceLogo = in.readString();
        sourceName = in.readString();
        // adZoneId is carried through the Parcel even though it has no @SerializedName, so a value
        // set locally survives the trip between components.
        adZoneId = in.readLong();
        playUrlId = in.readString();
        buyType = in.readInt();
        buyStatus = in.readInt();
        // payMethod gets an empty list before readTypedList fills it, so after this step it is a
        // list and not null; elements are built with AlbumDetailsPayMethod.CREATOR.
        payMethod = new ArrayList<>();
        in.readTypedList(payMethod,AlbumDetailsPayMethod.CREATOR);
        // The two album flags come last. Any new field must be added at the same position here and
        // in writeToParcel.
        albumIsFine = in.readInt();
        albumIsVip = in.readInt();
    }

    /**
     * CREATOR is the public static field the platform looks up to unparcel this class; it only
     * forwards to the protected constructor.
     */
    public static final Creator<AudioDetails> CREATOR = new Creator<AudioDetails>() {
        @Override
        public AudioDetails createFromParcel(Parcel in) {
            return new AudioDetails(in);
        }

        @Override
        public AudioDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel code that
            // reads arrays of this type.
            return new AudioDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors; only strings, numbers and
        // typed lists are written below.
        return 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads. flags is not used, so
     * the same values are written whatever the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(audioId);
        dest.writeString(audioName);
        dest.writeString(audioPic);
        dest.writeString(audioDes);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeString(albumPic);
        dest.writeInt(orderNum);
        dest.writeString(mp3PlayUrl32);
        dest.writeString(mp3PlayUrl64);
        dest.writeString(aacPlayUrl);
        dest.writeString(aacPlayUrl32);
        dest.writeString(aacPlayUrl64);
        dest.writeString(aacPlayUrl128);
        dest.writeString(aacPlayUrl320);
        dest.writeInt(aacFileSize);
        dest.writeInt(mp3FileSize32);
        dest.writeInt(mp3FileSize64);
        dest.writeLong(updateTime);
        dest.writeString(clockId);
        dest.writeInt(duration);
        dest.writeInt(originalDuration);
        dest.writeInt(listenNum);
        dest.writeInt(likedNum);
        dest.writeInt(hasCopyright);
        dest.writeInt(commentNum);
        dest.writeInt(trailerStart);
        dest.writeInt(trailerEnd);
        dest.writeInt(categoryId);
        dest.writeString(source);
        dest.writeInt(isListened);
        dest.writeString(icon);
        // Each Host is flattened through its own writeToParcel; the constructor reads the list
        // back with createTypedArrayList.
        dest.writeTypedList(host);
        dest.writeInt(isThirdParty);
        dest.writeInt(contentType);
        dest.writeString(contentTypeName);
        dest.writeString(mainTitleName);
        dest.writeString(subheadName);
        dest.writeInt(hasNextPage);
        dest.writeString(callBack);
        dest.writeString(sourceLogo);
        dest.writeString(sourceName);
        // adZoneId goes out as a long to match the readLong in the constructor.
        dest.writeLong(adZoneId);
        dest.writeString(playUrlId);
        dest.writeInt(buyType);
        dest.writeInt(buyStatus);
        // payMethod is written as a typed list; on reading, it lands in a fresh ArrayList.
        dest.writeTypedList(payMethod);
        dest.writeInt(albumIsFine);
        dest.writeInt(albumIsVip);
    }
}
