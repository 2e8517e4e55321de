/*
 * Describes a radio station and the state of its playlist for the player: id, name, pictures, a
 * list of PlayItem objects, page cursors, play and order modes, and offline and breakpoint flags.
 * Most members plainly store a value. Three setters apply rules: setRadioName strips em tags and
 * ignores empty input, setNextPage lets the next-page cursor rise but not fall, and setPrePage
 * lets the previous-page cursor fall but not rise. hashCode folds in every field, including the
 * playlist contents.
 */
package com.pelvolio.sdk.core.model;

import android.text.TextUtils;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerRadioListItem {

    //正常电台
    public static final int NORMAL_RADIO_TYPE = 0;
    /**
     * These values are meant for mPlayRadioType, whose default is NORMAL_RADIO_TYPE.
     * setmPlayRadioType takes any int, so nothing restricts it to these four.
     */
    public static final int UPDATE_RADIO_TYPE = 1;
    //收藏的音频电台
    public static final int LIKE_RADIO_TYPE = 2;
    public static final int SPECIAL_RADIO_TYPE = 3;

    public static final int PLAY_MODE_CONTINUE = 1;
    public static final int PLAY_MODE_NOT_CONTINUE = 2;

    /**
     * The two order modes differ only in sign, -1 against 1. mOrderMode starts at the positive
     * value, and setOrderMode accepts any int.
     */
    public static final int ORDER_MODE_REVERSE = -1;
    public static final int ORDER_MODE_POSITIVE = 1;

    public static final int PLAYLIST_GENERATED_MODE_AUTO = 1;
    public static final int PLAYLIST_GENERATED_MODE_NOT_AUTO = 2;

    public static final int PLAY_ITEM_TYPE_OTHERS = 3;

    //电台id
    private long mRadioId;
    //电台name
    private String mRadioName;
    //电台图片
    private String mPicUrl;
    //电台类型
    private String mRadioType = String.valueOf(-1);

    /**
     * Starts at -1, matching the "-1" string default of mRadioType, until setTypeId replaces it.
     */
    private int mTypeId = -1;
    //播放列表
    private List<PlayItem> mPlayList = new ArrayList<PlayItem>();

    /**
     * Starts as an empty string rather than null. setClockId can still store null, and hashCode
     * treats that as 0.
     */
    private String mClockId = "";

    //电台总的页数
    private int sumPage;
    //每页的条数
    private int pageSize;
    //电台总数
    private int count;
    //当前页
    private int currentPage;
    //标志电台的播放列表是否已全部下载完成
    private boolean mIsAllPlaylistDownloaded;
    /**
     * The cursors start as "has next, page 1, has previous, previous page 0". setNextPage and
     * setPrePage treat those start values, 1 and 0, as the points from which any value is
     * accepted.
     */
    private int haveNext = 1;// 是否有下一页，1表示有，0表示没有
    private int nextPage = 1;// 下一页
    private int havePre = 1;// 是否有上一页，1表示有，0表示没有
    private int prePage;// 上一页
    /**
     * Starts true and is set only through setbGetNextPage. Nothing here ties it to haveNext.
     */
    private boolean bGetNextPage = true;

    //播放列表产生方式标识
    private int mPlaylistGeneratedMode = PLAYLIST_GENERATED_MODE_NOT_AUTO;
    //定义播放模式
    private int mPlayMode = PLAY_MODE_NOT_CONTINUE;
    //定义播放顺序
    private int mOrderMode = ORDER_MODE_POSITIVE;
    //定义进入播放队列的播放项类型
    private int mPlayItemType = PLAY_ITEM_TYPE_OTHERS;

    //该电台是否是离线电台
    private boolean mIsOffline = false;

    //该离线电台开始播放的标志索引
    private int mStartItemIndex = 0;

    //是否有版权
    private int hasCopyRight;

    //当前离线电台播放的类型
    private int mPlayRadioType = NORMAL_RADIO_TYPE;

    private String mOfflinePicUrl;

    //是否是由获取离线音频断点时产生的电台
    private boolean mIsBreakPointRadio;
    //音频ID
    private long mAudioId;

    private long mCurrentPlayAudioId;

    public void setRadioId(long id) {
        this.mRadioId = id;
    }

    public long getRadioId() {
        return this.mRadioId;
    }

    /**
     * A null or empty name is ignored, so the previous name stays. Otherwise every "<em>" and
     * "</em>" is removed before storing; for example, "A<em>b</em>c" becomes "Abc".
     */
    public void setRadioName(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.contains("<em>")) {
                name = name.replace("<em>", "");
            }

            if (name.contains("</em>")) {
                name = name.replace("</em>", "");
            }
            this.mRadioName = name;
        }
    }

    public String getRadioName() {
        return this.mRadioName;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }

    public String getPicUrl() {
        return this.mPicUrl;
    }

    public void setRadioType(String radioType) {
        this.mRadioType = radioType;
    }

    public String getRadioType() {
        return mRadioType;
    }

    /**
     * Replaces the default empty ArrayList with the caller's list as is. Passing null leaves
     * getPlayList returning null, although hashCode still handles it.
     */
    public void setPlayList(List<PlayItem> playList) {
        this.mPlayList = playList;
    }

    public List<PlayItem> getPlayList() {
        return this.mPlayList;
    }

    public void setClockId(String clockId) {
        this.mClockId = clockId;
    }

    public String getClockId() {
        return this.mClockId;
    }

    public void setIsAllPlaylistDownloaded(boolean isAllPlaylistDownloaded) {
        this.mIsAllPlaylistDownloaded = isAllPlaylistDownloaded;
    }

    public boolean getIsAllPlaylistDownloaded() {
        return this.mIsAllPlaylistDownloaded;
    }

    public void setPlaylistGeneratedMode(int playlistGeneratedMode) {
        this.mPlaylistGeneratedMode = playlistGeneratedMode;
    }

    public int getPlaylistGeneratedMode() {
        return mPlaylistGeneratedMode;
    }

    public void setPlayMode(int playMode) {
        this.mPlayMode = playMode;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void setOrderMode(int orderMode) {
        this.mOrderMode = orderMode;
    }

    public int getOrderMode() {
        return mOrderMode;
    }

    public void setPlayItemType(int type) {
        this.mPlayItemType = type;
    }

    public int getPlayItemType() {
        return this.mPlayItemType;
    }


    public void setIsOffline(boolean isOffline) {
        this.mIsOffline = isOffline;
    }

    public boolean getIsOffline() {
        return mIsOffline;
    }

    public void setStartItemIndex(int itemIndex) {
        this.mStartItemIndex = itemIndex;
    }

    public int getStartItemIndex() {
        return mStartItemIndex;
    }

    public int getHasCopyRight() {
        return hasCopyRight;
    }

    public void setHasCopyRight(int hasCopyRight) {
        this.hasCopyRight = hasCopyRight;
    }

    public int getmPlayRadioType() {
        return mPlayRadioType;
    }

    public void setmPlayRadioType(int mPlayRadioType) {
        this.mPlayRadioType = mPlayRadioType;
    }

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        // The value is taken only while nextPage still holds its start value 1, or when the new
        // value is not smaller. For example, once nextPage is 3, a call with 2 is ignored and a
        // call with 5 is stored. From 1, any value is accepted, including 0.
        if (this.nextPage == 1 || this.nextPage <= nextPage) {
            this.nextPage = nextPage;
        }
    }

    public int getHavePre() {
        return havePre;
    }

    public void setHavePre(int havePre) {
        this.havePre = havePre;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        // The mirror of setNextPage. The value is taken only while prePage is 0, or when the new
        // value is not larger. For example, once prePage is 4, a call with 2 is stored and a call
        // with 6 is ignored.
        if (this.prePage == 0 || this.prePage >= prePage) {
            this.prePage = prePage;
        }
    }

    public boolean isbGetNextPage() {
        return bGetNextPage;
    }

    public void setbGetNextPage(boolean bGetNextPage) {
        this.bGetNextPage = bGetNextPage;
    }

    public long getmAudioId() {
        return mAudioId;
    }

    public void setmAudioId(long mAudioId) {
        this.mAudioId = mAudioId;
    }

    public long getmCurrentPlayAudioId() {
        return mCurrentPlayAudioId;
    }

    public void setmCurrentPlayAudioId(long mCurrentPlayAudioId) {
        this.mCurrentPlayAudioId = mCurrentPlayAudioId;
    }

    public String getmOfflinePicUrl() {
        return mOfflinePicUrl;
    }

    public void setmOfflinePicUrl(String mOfflinePicUrl) {
        this.mOfflinePicUrl = mOfflinePicUrl;
    }

    public boolean ismIsBreakPointRadio() {
        return mIsBreakPointRadio;
    }

    public void setmIsBreakPointRadio(boolean mIsBreakPointRadio) {
        this.mIsBreakPointRadio = mIsBreakPointRadio;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int mTypeId) {
        this.mTypeId = mTypeId;
    }

    public int getSumPage() {
        return sumPage;
    }

    public void setSumPage(int sumPage) {
        this.sumPage = sumPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Each field is folded in by multiplying by 31 and adding, with booleans counted as 1 or 0 and
     * null references as 0. The long ids are narrowed to their low 32 bits. Because mPlayList is
     * included, adding or removing a PlayItem changes the hash.
     */
    @Override
    public int hashCode() {
        int result = mPlayRadioType;
        result = 31 * result + (mIsBreakPointRadio ? 1 : 0);
        result = 31 * result + hasCopyRight;
        result = 31 * result + mStartItemIndex;
        result = 31 * result + (mIsOffline ? 1 : 0);
        result = 31 * result + mPlayItemType;
        result = 31 * result + mOrderMode;
        result = 31 * result + mPlayMode;
        result = 31 * result + (bGetNextPage ? 1 : 0);
        result = 31 * result + prePage;
        result = 31 * result + havePre;
        result = 31 * result + pageSize;
        result = 31 * result + sumPage;
        result = 31 * result + count;
        result = 31 * result + currentPage;
        result = 31 * result + nextPage;
        result = 31 * result + haveNext;
        result = 31 * result + (mIsAllPlaylistDownloaded ? 1 : 0);
        result = 31 * result + (mClockId != null ? mClockId.hashCode() : 0);
        result = 31 * result + (mPlayList != null ? mPlayList.hashCode() : 0);
        result = 31 * result + (mRadioType != null ? mRadioType.hashCode() : 0);
        result = 31 * result + (mOfflinePicUrl != null ? mOfflinePicUrl.hashCode() : 0);
        result = 31 * result + (mPicUrl != null ? mPicUrl.hashCode() : 0);
        result = 31 * result + (mRadioName != null ? mRadioName.hashCode() : 0);
        result = 31 * result + (int) mCurrentPlayAudioId;
        result = 31 * result + mTypeId;
        result = 31 * result + (int) mAudioId;
        result = 31 * result + (int) mRadioId;
        return result;
    }
}
