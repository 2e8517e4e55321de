/*
 * Holds one radio live session's ids, state, tip sound data, display texts and images, with plain
 * accessors and several alias getters that read the same fields. equals and hashCode use only
 * radioId, liveId and programId, so instances that differ only in state, URLs or texts count as
 * equal. toPlayItem turns the data into a LiveStreamPlayItem for the player. It picks the live or
 * playback URL from state and reads the playback URL and comperes id from the attached
 * LiveDetails.
 */
package com.pelvolio.kradio.player.radiolive;

import com.pelvolio.kradio.player.radiolive.impl.LiveDetails;
import com.pelvolio.opensdk.player.logic.model.item.LiveStreamPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 直播状态数据类。
 */
public class RadioLiveInfo {

    /**
     * 电台id（不可为空）
     */
    private long radioId;
    /**
     * 直播id（不可为空）
     */
    private long liveId;

    /**
     * 直播状态（不可为空）：
     * 1=直播中，3=回放中
     */
    private
    @LiveState
    int state;

    /**
     * 当前直播节目id（不可为空）
     */
    private long programId;

    /**
     * 是否有回放。
     */
    private boolean hasPlayback;

    /**
     * 提示音文本。
     */
    private String tipsText;

    /**
     * 提示音图标
     */
    private String tipsIcon;

    /**
     * 提示音播放URL
     */
    private String tipsUrl;

    /**
     * 提示音更新时间
     */
    private long updateTime;

    /**
     * 直播地址
     */
    private String liveUrl;

    /**
     * 直播标题
     */
    private String liveTitle;

    /**
     * 直播图片
     */
    private String livePic;

    /**
     * 直播节目标题
     */
    private String programTitle;

    /**
     * 直播节目图片
     */
    private String programPic;

    /**
     * 直播主持人
     */
    private String comperes;

    /**
     * 直播节目时长
     */
    private long duration;

    /**
     * 回看节目截停时间戳
     */
    private long playbackEndTime;


    /**
     * 直播开始时间戳
     */
    private long startTime;

    /**
     * 详细信息
     */
    private LiveDetails liveDetails;

    public long getRadioId() {
        return radioId;
    }

    /**
     * This is the only setter for radioId, one of the three fields that equals and hashCode
     * compare.
     */
    public void setRadioId2(long radioId) {
        this.radioId = radioId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    @LiveState
    public int getState() {
        return state;
    }

    public void setState(@LiveState int state) {
        this.state = state;
    }

    /**
     * Returns the same state value as getState, with no conversion.
     */
    @LiveState
    public int getStatus() {
        return state;
    }

    /**
     * Lives of one radio are ordered by their start time.
     */
    public long getSortOrder() {
        return startTime;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLivePic() {
        return livePic;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }


    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public void setProgramPic(String programPic) {
        this.programPic = programPic;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlaybackEndTime(long playbackEndTime) {
        this.playbackEndTime = playbackEndTime;
    }

    public String getTipsText() {
        return tipsText;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public String getTipsIcon() {
        return tipsIcon;
    }

    public void setTipsIcon(String tipsIcon) {
        this.tipsIcon = tipsIcon;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * 是否提供回看
     *
     * @return whether has playback
     */
    public boolean hasPlayback() {
        return hasPlayback;
    }

    /**
     * Returns the same flag as hasPlayback. It does not check whether state is currently 3.
     */
    public boolean isPlayback() {
        return hasPlayback;
    }

    /**
     * 设置是否提供回看
     *
     * @param hasPlayback whether has playback
     */
    public void setHasPlayback(boolean hasPlayback) {
        this.hasPlayback = hasPlayback;
    }

    /**
     * 直播开始时间戳
     *
     * @return 直播开始时间戳
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置直播开始时间戳
     *
     * @param startTime 直播开始时间戳
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Only the three ids are compared. Two infos with the same radioId, liveId and programId are
     * equal even if their state, URLs or liveDetails differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        RadioLiveInfo that = (RadioLiveInfo) obj;

        if (radioId != that.radioId) {
            return false;
        }
        if (liveId != that.liveId) {
            return false;
        }
        return programId == that.programId;

    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR-ing its high and low 32 bits, and the parts are
        // combined with the multiplier 31. For radioId 1, liveId 2 and programId 3, the result
        // goes 1, then 31*1+2=33, then 31*33+3=1026. Equal infos therefore get equal hashes.
        int result = (int) (radioId ^ (radioId >>> 32));
        result = 31 * result + (int) (liveId ^ (liveId >>> 32));
        result = 31 * result + (int) (programId ^ (programId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // startTime and liveDetails are not included in the string.
        return "RadioLiveInfo{"
                + "radioId=" + radioId
                + ", liveId=" + liveId
                + ", programId=" + programId
                + ", state=" + state
                + ", hasPlayback=" + hasPlayback
                + ", tipsText='" + tipsText + '\''
                + ", tipsIcon='" + tipsIcon + '\''
                + ", tipsUrl='" + tipsUrl + '\''
                + ", updateTime=" + updateTime
                + ", liveUrl='" + liveUrl + '\''
                + ", liveTitle='" + liveTitle + '\''
                + ", livePic='" + livePic + '\''
                + ", programTitle='" + programTitle + '\''
                + ", programPic='" + programPic + '\''
                + ", comperes='" + comperes + '\''
                + ", duration=" + duration
                + ", playbackEndTime=" + playbackEndTime
                + '}';
    }

    public long getUpdateTime() {
        return updateTime;
    }


    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public LiveDetails getLiveDetails() {
        return liveDetails;
    }

    /**
     * The live details under the names the live page callers use.
     */
    public LiveDetails getLiveInfo() {
        return liveDetails;
    }

    /**
     * Returns the same LiveDetails reference as getLiveDetails and getLiveInfo, not a converted or
     * copied object.
     */
    public LiveDetails toLiveInfo() {
        return liveDetails;
    }

    public void setLiveDetails(LiveDetails liveDetails) {
        this.liveDetails = liveDetails;
    }

    /**
     * Builds a player item. The play URL depends on state: 1 uses liveUrl, 3 uses
     * liveDetails.backLiveUrl when details are set, and otherwise it is left unset. liveId becomes the album id,
     * and programId is used as both live id and audio id.
     */
    public PlayItem toPlayItem(String livingLocation) {
        LiveStreamPlayItem playItem = new LiveStreamPlayItem();
        playItem.getInfoData().setTitle(this.programTitle);
        playItem.getInfoData().setAlbumName(this.programTitle);
        // A state of 3 with null liveDetails, or any state other than 1 or 3 such as 0, leaves the
        // play URL unset, but the state is still copied onto the item.
        if(this.state == 1){
            playItem.setPlayUrl(this.liveUrl);
        }else if(this.state == 3 && this.liveDetails != null){
            playItem.setPlayUrl(this.liveDetails.backLiveUrl);
        }
        playItem.setStatus(this.state);
        playItem.getInfoData().setAlbumPic(this.livePic);
        playItem.getInfoData().setAudioPic(this.livePic);
        playItem.getInfoData().setAlbumId(this.liveId);
        playItem.getRadioInfoData().setRadioId(this.radioId);
        playItem.setLiveId(this.programId);
        playItem.setAudioId(this.programId);
        playItem.setStatus(this.state);
        // The caller's livingLocation is passed through unchanged into the item's cache map under
        // the key "livingLocation".
        playItem.addMapCacheData("livingLocation", livingLocation);
        // Without liveDetails, the comperes id is not set and the item keeps whatever default it
        // has.
        if (this.liveDetails != null) {
            playItem.setComperesId(this.liveDetails.uid);
        }
        return playItem;
    }

    /**
     * Marker annotation on the state field and its accessors. It lists no allowed values, so
     * nothing here limits state to 1 or 3.
     */
    public @interface LiveState {

    }
}
