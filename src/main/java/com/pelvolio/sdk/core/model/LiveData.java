/*
 * Holds one live broadcast and its program as a mutable bean that moves between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two lists must change together. Status and lock codes are plain ints matched
 * against the constants here. A few boolean helpers turn those codes and flag fields into yes/no
 * answers. The nested enum gives a second, enum-typed view of the same status numbers.
 */
package com.pelvolio.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvolio.ad.sdk.core.util.UrlUtil;

public class LiveData implements Parcelable {

    /**
     * Value 8 is not among the codes isCanSaveToHistory accepts, so an item with this status is
     * never saveable.
     */
    public static final int STATUS_FINISH_NO_TRANSCODING = 8; //回放视频未转码完成的结束
    /**
     * Lock codes are stored in lockType, a different field from status, so sharing the value 0
     * with STATUS_FINISH causes no clash.
     */
    public static final int STATUS_UNLOCK = 0;
    public static final int STATUS_LOCK = 1;
    /**
     * Status codes 0 to 5 use the same numbers as the matching LiveStatusType entries, so
     * LiveStatusType.getIndex(status) maps a stored status onto the enum.
     */
    public static final int STATUS_FINISH = 0; //直播的结束
    public static final int STATUS_LIVING = 1; //直播中
    public static final int STATUS_READY = 2; //未来直播
    public static final int STATUS_TODAY = 3; //今天直播
    public static final int STATUS_TOMORROW = 4; //明天直播
    public static final int STATUS_THE_DAY_AFTER_TOMORROW = 5; //后天直播
    /**
     * Same number as the enum's TYPE_LIVE_NOT, and one of the three status codes
     * isCanSaveToHistory accepts.
     */
    public static final int TYPE_LIVE_NOT = 6; //未开始直播的节目
    /**
     * Subscribe flags are longs compared by exact equality, so only 1 means yes; 0 or any other
     * value reads as no. The "can" and "already" constants are both 1 because they are tested
     * against different fields.
     */
    public static final long LIVE_CAN_SUBSCRIBE = 1L;
    public static final long LIVE_ALREADY_SUBSCRIBED = 1L;
    public static final long LIVE_NOT_SUBSCRIBED = 0L;
    /**
     * Not written by writeToParcel or read by the Parcel constructor, so a copy rebuilt from a
     * Parcel always has it false; hashCode still includes it.
     */
    private boolean isWords;
    private String liveName;
    private long liveId; //直播的节目ID
    private long roomId; //直播室ID
    private String livePic; //直播的封面
    private String liveDesc; //直播的描述
    private long programId; //直播的节目ID
    private String programName;
    private String programPic; //直播的封面
    private String programDesc; //直播的描述
    private String begintime; //直播的开始时间
    private String endtime; //直播的结束时间
    private int status; //直播的状态包括直播结束,直播中和未来直播
    private long period;
    private String comperes;
    private String guests;
    private long albumId;
    private String liveUrl;
    private long isLiked; //是否已收藏
    private long onLineNum; //直播人数
    private long isCanSubscribe;  //是否能预约
    private long isAlreadySubscribe;  //是否已经预约
    private int isAlreadyFollowed; //直播是否关注)(0:否 1:是),
    private long subscribeNum = 0;//关注的人数
    private String bgColor;
    private String shareUrl;
    private String showStartTime;
    /**
     * Starts as an empty string on new objects, but a copy from a Parcel takes whatever was
     * written, which can be null.
     */
    private String shareType = "";
    private long programLikedNum; //节目是否喜欢(用户登录后才会有多个的字段) 1--已喜欢 2--未喜欢
    private long programSharedNum; //节目被分享了多少次
    private long programFollowedNum; //节目被关注了多少次
    private String uid; //加V用户UID,
    private String avatar; //加V用户头像
    private int isVanchor; //是否加V(1:是 0:否),
    private int gender; //加V人用户性别 (1--男 2--女)
    private String backLiveUrl; //回放视频地址
    private String timeLength; //直播节目时长(时分秒)
    private long startTime; //直播的开始时间
    private long finshTime; //直播的结束时间
    private long serveTime; //当前时间
    private long duration; //直播的时长
    private String pushHost;
    private String accessKey;
    /**
     * Defaults to true on a new object; it crosses a Parcel as a single byte.
     */
    private boolean addLivingAddress = true;
    /**
     * Only compared against STATUS_UNLOCK, so any non-zero code, not just STATUS_LOCK, marks the
     * live as locked.
     */
    private int lockType;
    /**
     * Kept apart from status: getIsLiving and setLiving work on this int, while isLiving() tests
     * status, so the two can disagree.
     */
    private int isLiving;
    private int canPlayBack;
    /**
     * Starts at 1 so new objects allow saving by default; isCanSaveToHistory also requires a
     * matching status.
     */
    private int canSaveToHistory = 1;

    public LiveData() {
    }

    /**
     * Reads values in the same sequence writeToParcel writes them. Parcel entries carry no names,
     * so adding, removing or reordering a field on one side only shifts every later read. isWords
     * is not read and stays false.
     */
    protected LiveData(Parcel in) {
        liveName = in.readString();
        liveId = in.readLong();
        roomId = in.readLong();
        livePic = in.readString();
        liveDesc = in.readString();
        programId = in.readLong();
        programName = in.readString();
        programPic = in.readString();
        programDesc = in.readString();
        begintime = in.readString();
        endtime = in.readString();
        status = in.readInt();
        period = in.readLong();
        comperes = in.readString();
        guests = in.readString();
        albumId = in.readLong();
        liveUrl = in.readString();
        isLiked = in.readLong();
        onLineNum = in.readLong();
        isCanSubscribe = in.readLong();
        isAlreadySubscribe = in.readLong();
        isAlreadyFollowed = in.readInt();
        subscribeNum = in.readLong();
        bgColor = in.readString();
        shareUrl = in.readString();
        showStartTime = in.readString();
        shareType = in.readString();
        programLikedNum = in.readLong();
        programSharedNum = in.readLong();
        programFollowedNum = in.readLong();
        uid = in.readString();
        avatar = in.readString();
        isVanchor = in.readInt();
        gender = in.readInt();
        backLiveUrl = in.readString();
        timeLength = in.readString();
        startTime = in.readLong();
        finshTime = in.readLong();
        serveTime = in.readLong();
        duration = in.readLong();
        pushHost = in.readString();
        accessKey = in.readString();
        // Any non-zero byte becomes true, matching the 1 or 0 written in writeToParcel.
        addLivingAddress = in.readByte() != 0;
        lockType = in.readInt();
        isLiving = in.readInt();
        canPlayBack = in.readInt();
        canSaveToHistory = in.readInt();
    }

    /**
     * Lets Android rebuild LiveData objects and arrays when unmarshalling; newArray returns an
     * array filled with nulls, which the framework then fills in.
     */
    public static final Creator<LiveData> CREATOR = new Creator<LiveData>() {
        @Override
        public LiveData createFromParcel(Parcel in) {
            return new LiveData(in);
        }

        @Override
        public LiveData[] newArray(int size) {
            return new LiveData[size];
        }
    };

    public boolean isWords() {
        return isWords;
    }

    public void setWords(boolean words) {
        isWords = words;
    }

    /**
     * True only for exactly 1; 0, 2 or any other code gives false.
     */
    public boolean isVAnchor() {
        return isVanchor == 1;
    }

    public void setLiving(int living) {
        isLiving = living;
    }

    public int getIsLiving() {
        return isLiving;
    }

    public long getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(long subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getIsAlreadyFollowed() {
        return isAlreadyFollowed;
    }

    public void setIsAlreadyFollowed(int isAlreadyFollowed) {
        this.isAlreadyFollowed = isAlreadyFollowed;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    /**
     * Example: lockType 2 gives true, because the check only asks whether the code differs from 0.
     */
    public boolean isLockLive() {
        return lockType != STATUS_UNLOCK;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    /**
     * Static accessor for the constant 1, usable without an instance.
     */
    public static int getStatusLiving() {
        return STATUS_LIVING;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinshTime() {
        return finshTime;
    }

    public void setFinshTime(long finshTime) {
        this.finshTime = finshTime;
    }

    public long getServeTime() {
        return serveTime;
    }

    public void setServeTime(long serveTime) {
        this.serveTime = serveTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPushHost() {
        return pushHost;
    }

    public void setPushHost(String pushHost) {
        this.pushHost = pushHost;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramPic() {
        return programPic;
    }

    public void setProgramPic(String programPic) {
        this.programPic = programPic;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Tests status, not the isLiving field: status 1 gives true, and every other code, including
     * STATUS_FINISH_NO_TRANSCODING, gives false.
     */
    public boolean isLiving() {
        return status == STATUS_LIVING;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public String getComperes() {
        return comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    public String getGuests() {
        return guests;
    }

    public void setGuests(String guests) {
        this.guests = guests;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public long getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(long isLiked) {
        this.isLiked = isLiked;
    }

    public long getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(long onLineNum) {
        this.onLineNum = onLineNum;
    }

    public long getIsCanSubscribe() {
        return isCanSubscribe;
    }

    public void setIsCanSubscribe(long isCanSubscribe) {
        this.isCanSubscribe = isCanSubscribe;
    }

    /**
     * Exact match on 1: a stored value of 2 reads as not subscribable.
     */
    public boolean isCanSubscribe() {
        return isCanSubscribe == LIVE_CAN_SUBSCRIBE;
    }

    public long getIsAlreadySubscribe() {
        return isAlreadySubscribe;
    }

    public void setIsAlreadySubscribe(long isAlreadySubscribe) {
        this.isAlreadySubscribe = isAlreadySubscribe;
    }

    /**
     * Exact match on 1, so any other stored value, including 0, reads as not yet subscribed.
     */
    public boolean isAlreadySubscribed() {
        return isAlreadySubscribe == LIVE_ALREADY_SUBSCRIBED;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    /**
     * Static accessor for the constant 0, usable without an instance.
     */
    public static int getStatusFinish() {
        return STATUS_FINISH;
    }

    public long getProgramFollowedNum() {
        return programFollowedNum;
    }

    public void setProgramFollowedNum(long programFollowedNum) {
        this.programFollowedNum = programFollowedNum;
    }

    public long getProgramSharedNum() {
        return programSharedNum;
    }

    public void setProgramSharedNum(long programSharedNum) {
        this.programSharedNum = programSharedNum;
    }

    public long getProgramLikedNum() {
        return programLikedNum;
    }

    public void setProgramLikedNum(long programLikedNum) {
        this.programLikedNum = programLikedNum;
    }

    public int getIsVanchor() {
        return isVanchor;
    }

    public void setIsVanchor(int isVanchor) {
        this.isVanchor = isVanchor;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBackLiveUrl() {
        return backLiveUrl;
    }

    public void setBackLiveUrl(String backLiveUrl) {
        this.backLiveUrl = backLiveUrl;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        // A null or empty avatar is returned unchanged. Otherwise the stored value goes through
        // UrlUtil.getCustomPicUrl with the "/100_100" segment. The field itself is never
        // rewritten, so writeToParcel, toString and hashCode use the raw value, and repeated calls
        // all start from the same input.
        return TextUtils.isEmpty(avatar) ? avatar : UrlUtil.getCustomPicUrl("/100_100", avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isAddLivingAddress() {
        return addLivingAddress;
    }

    public void setAddLivingAddress(boolean addLivingAddress) {
        this.addLivingAddress = addLivingAddress;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getLivePic() {
        return livePic;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public int getCanPlayBack() {
        return canPlayBack;
    }

    public void setCanPlayBack(int canPlayBack) {
        this.canPlayBack = canPlayBack;
    }

    public boolean isCanSaveToHistory() {
        // Requires both the flag at 1 and a status of 0, 1 or 6. Example: flag 1 with status 2
        // gives false, flag 0 with status 1 gives false, and flag 1 with status 6 gives true.
        return canSaveToHistory == 1 && (status == STATUS_FINISH ||
                status == STATUS_LIVING || status == TYPE_LIVE_NOT);
    }

    public void setCanSaveToHistory(int canSaveToHistory) {
        this.canSaveToHistory = canSaveToHistory;
    }

    public boolean canPlayBack() {
        // True only when the code is exactly 1; getCanPlayBack returns the raw code.
        return canPlayBack == 1;
    }

    @Override
    public String toString() {
        // Leaves out isWords, isAlreadyFollowed, shareType, pushHost, accessKey, addLivingAddress
        // and lockType. It prints the raw avatar field rather than the getter's resized result.
        return "LiveData{" +
                "liveName='" + liveName + '\'' +
                ", liveId=" + liveId +
                ", roomId=" + roomId +
                ", livePic='" + livePic + '\'' +
                ", liveDesc='" + liveDesc + '\'' +
                ", programId=" + programId +
                ", programName='" + programName + '\'' +
                ", programPic='" + programPic + '\'' +
                ", programDesc='" + programDesc + '\'' +
                ", begintime='" + begintime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", status=" + status +
                ", period=" + period +
                ", comperes='" + comperes + '\'' +
                ", guests='" + guests + '\'' +
                ", albumId=" + albumId +
                ", liveUrl='" + liveUrl + '\'' +
                ", isLiked=" + isLiked +
                ", onLineNum=" + onLineNum +
                ", isCanSubscribe=" + isCanSubscribe +
                ", isAlreadySubscribe=" + isAlreadySubscribe +
                ", subscribeNum=" + subscribeNum +
                ", bgColor='" + bgColor + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", showStartTime='" + showStartTime + '\'' +
                ", programLikedNum=" + programLikedNum +
                ", programSharedNum=" + programSharedNum +
                ", programFollowedNum=" + programFollowedNum +
                ", uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isVanchor=" + isVanchor +
                ", gender=" + gender +
                ", backLiveUrl='" + backLiveUrl + '\'' +
                ", timeLength='" + timeLength + '\'' +
                ", startTime=" + startTime +
                ", finshTime=" + finshTime +
                ", serveTime=" + serveTime +
                ", duration=" + duration +
                ", isLiving=" + isLiving +
                ", canPlayBack=" + canPlayBack +
                ", canSaveToHistory=" + canSaveToHistory +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, and isWords is not
        // written.
        dest.writeString(liveName);
        dest.writeLong(liveId);
        dest.writeLong(roomId);
        dest.writeString(livePic);
        dest.writeString(liveDesc);
        dest.writeLong(programId);
        dest.writeString(programName);
        dest.writeString(programPic);
        dest.writeString(programDesc);
        dest.writeString(begintime);
        dest.writeString(endtime);
        dest.writeInt(status);
        dest.writeLong(period);
        dest.writeString(comperes);
        dest.writeString(guests);
        dest.writeLong(albumId);
        dest.writeString(liveUrl);
        dest.writeLong(isLiked);
        dest.writeLong(onLineNum);
        dest.writeLong(isCanSubscribe);
        dest.writeLong(isAlreadySubscribe);
        dest.writeInt(isAlreadyFollowed);
        dest.writeLong(subscribeNum);
        dest.writeString(bgColor);
        dest.writeString(shareUrl);
        dest.writeString(showStartTime);
        dest.writeString(shareType);
        dest.writeLong(programLikedNum);
        dest.writeLong(programSharedNum);
        dest.writeLong(programFollowedNum);
        dest.writeString(uid);
        dest.writeString(avatar);
        dest.writeInt(isVanchor);
        dest.writeInt(gender);
        dest.writeString(backLiveUrl);
        dest.writeString(timeLength);
        dest.writeLong(startTime);
        dest.writeLong(finshTime);
        dest.writeLong(serveTime);
        dest.writeLong(duration);
        dest.writeString(pushHost);
        dest.writeString(accessKey);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (addLivingAddress ? 1 : 0));
        dest.writeInt(lockType);
        dest.writeInt(isLiving);
        dest.writeInt(canPlayBack);
        dest.writeInt(canSaveToHistory);
    }

    @Override
    public int hashCode() {
        // Folds every one of the 48 fields, isWords included, with the multiply-by-31 scheme, and
        // each null string adds 0. Long fields are cast to int, which keeps only their low 32
        // bits, so liveId 4294967297 adds the same as liveId 1. Every field has a setter, so any
        // setter call can change the hash of an object already stored in a hashed collection.
        int result = isWords ? 1 : 0;
        result = 31 * result + isLiving;
        result = 31 * result + canSaveToHistory;
        result = 31 * result + lockType;
        result = 31 * result + (addLivingAddress ? 1 : 0);
        result = 31 * result + canPlayBack;
        result = 31 * result + (accessKey != null ? accessKey.hashCode() : 0);
        result = 31 * result + (pushHost != null ? pushHost.hashCode() : 0);
        result = 31 * result + (int) duration;
        result = 31 * result + (int) serveTime;
        result = 31 * result + (int) finshTime;
        result = 31 * result + (int) startTime;
        result = 31 * result + (timeLength != null ? timeLength.hashCode() : 0);
        result = 31 * result + (backLiveUrl != null ? backLiveUrl.hashCode() : 0);
        result = 31 * result + gender;
        result = 31 * result + isVanchor;
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        result = 31 * result + (int) programFollowedNum;
        result = 31 * result + (int) programSharedNum;
        result = 31 * result + (int) programLikedNum;
        result = 31 * result + (shareType != null ? shareType.hashCode() : 0);
        result = 31 * result + isAlreadyFollowed;
        result = 31 * result + (showStartTime != null ? showStartTime.hashCode() : 0);
        result = 31 * result + (shareUrl != null ? shareUrl.hashCode() : 0);
        result = 31 * result + (bgColor != null ? bgColor.hashCode() : 0);
        result = 31 * result + (int) subscribeNum;
        result = 31 * result + (int) isAlreadySubscribe;
        result = 31 * result + (int) isCanSubscribe;
        result = 31 * result + (int) onLineNum;
        result = 31 * result + (int) isLiked;
        result = 31 * result + (liveUrl != null ? liveUrl.hashCode() : 0);
        result = 31 * result + (int) albumId;
        result = 31 * result + (guests != null ? guests.hashCode() : 0);
        result = 31 * result + (comperes != null ? comperes.hashCode() : 0);
        result = 31 * result + (int) period;
        result = 31 * result + status;
        result = 31 * result + (endtime != null ? endtime.hashCode() : 0);
        result = 31 * result + (begintime != null ? begintime.hashCode() : 0);
        result = 31 * result + (programDesc != null ? programDesc.hashCode() : 0);
        result = 31 * result + (programPic != null ? programPic.hashCode() : 0);
        result = 31 * result + (programName != null ? programName.hashCode() : 0);
        result = 31 * result + (int) programId;
        result = 31 * result + (liveDesc != null ? liveDesc.hashCode() : 0);
        result = 31 * result + (livePic != null ? livePic.hashCode() : 0);
        result = 31 * result + (int) roomId;
        result = 31 * result + (int) liveId;
        result = 31 * result + (liveName != null ? liveName.hashCode() : 0);
        return result;
    }

    /**
     * Enum view of the status codes, where each constant carries its int in index. Entries 0 to 6
     * use the same numbers as the STATUS_ constants and TYPE_LIVE_NOT above.
     */
    public enum LiveStatusType {
        /**
         * 想听详情中直播的类型
         */
        TYPE_FINISH(0), TYPE_LIVING(1), TYPE_FUTURE_LIVE(2), TYPE_TODAY_LIVE(3), TYPE_TOMORROW
                (4), TYPE_AFTER_TOMORROW_LIVE(5), TYPE_LIVE_NOT(6), TYPE_DELAY(7);
        /**
         * Can be changed through setIndex. Each enum constant is a single shared instance, so such
         * a change is seen by every user of that constant.
         */
        private int index;

        /**
         * Maps by fixed case numbers, not by the index fields, so setIndex never changes its
         * result. Codes outside 0 to 7, such as 8 or -1, fall back to TYPE_AFTER_TOMORROW_LIVE.
         */
        public static LiveStatusType getIndex(int index) {
            switch (index) {
                case 0:
                    return TYPE_FINISH;
                case 1:
                    return TYPE_LIVING;
                case 2:
                    return TYPE_FUTURE_LIVE;
                case 3:
                    return TYPE_TODAY_LIVE;
                case 4:
                    return TYPE_TOMORROW;
                case 5:
                    return TYPE_AFTER_TOMORROW_LIVE;
                case 6:
                    return TYPE_LIVE_NOT;
                case 7:
                    return TYPE_DELAY;
                default:
                    return TYPE_AFTER_TOMORROW_LIVE;
            }
        }

        /**
         * Each constant gets the number from its declaration; for example, TYPE_DELAY gets 7.
         */
        LiveStatusType(int index) {
            this.index = index;
        }

        /**
         * Changes only the value getIndex() returns; the static getIndex(int) lookup stays the
         * same.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Returns the current field, which starts at the declared number but follows any setIndex
         * call.
         */
        public int getIndex() {
            return index;
        }

    }
}
