/*
 * A play item for temporary playback tasks that carries its own state listener and forwards
 * integer state codes to it on the UI thread. Callers attach a listener and set the task type and
 * flags through the setters, then call either notifyStateChange overload. That overload posts to
 * UIThreadUtil.runUIThread, and the private notifyStateChangeInner switches on the code and calls
 * the matching listener method with this item. Progress code 5 also writes the position and
 * duration onto the item through the inherited setters. The album, title, host, picture and radio
 * getters all return null, and the type is fixed.
 */
package com.pelvolio.opensdk.player.logic.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;

public class TempTaskPlayItem extends PlayItem {
    /**
     * Starts true, while the other boolean flags start false; this class only stores it and hands
     * it back through its accessors.
     */
    private boolean isNeedNextInnerAction = true;
    /**
     * 当前播放器状态标记
     */
    private boolean playerIsPlaying;
    /**
     * 播放状态回调监听
     */
    private BasePlayStateListener mPlayStateListener;
    /**
     * 是否需要进行播放状态回调标记
     */
    private boolean isNeedPlayStateCallBack;
    /**
     * 临时播放任务类型
     */
    private int tempTaskType;

    public TempTaskPlayItem() {
    }

    TempTaskPlayItem(Parcel in) {
    }

    public boolean isNeedNextInnerAction() {
        return isNeedNextInnerAction;
    }

    public void setNeedNextInnerAction(boolean needNextInnerAction) {
        this.isNeedNextInnerAction = needNextInnerAction;
    }

    public boolean getPlayerIsPlaying() {
        return playerIsPlaying;
    }

    public void setPlayerIsPlaying(boolean playerIsPlaying) {
        this.playerIsPlaying = playerIsPlaying;
    }

    public BasePlayStateListener getPlayStateListener() {
        return mPlayStateListener;
    }

    public void setPlayStateListener(BasePlayStateListener mPlayStateListener) {
        this.mPlayStateListener = mPlayStateListener;
    }

    public boolean isNeedPlayStateCallBack() {
        return isNeedPlayStateCallBack;
    }

    public void setNeedPlayStateCallBack(boolean needPlayStateCallBack) {
        isNeedPlayStateCallBack = needPlayStateCallBack;
    }

    public int getTempTaskType() {
        return tempTaskType;
    }

    public void setTempTaskType(int tempTaskType) {
        this.tempTaskType = tempTaskType;
    }

    /**
     * 直接抛回主线程进行播放状态回调
     *
     * @param state
     */
    public void notifyStateChange(int state) {
        // Passes 0 for position and duration, which only case 5 reads, so a progress code sent
        // through this overload stores 0 and reports 0 of 0.
        UIThreadUtil.runUIThread(() -> notifyStateChangeInner(state, 0, 0));
    }

    /**
     * 直接抛回主线程进行播放状态回调
     *
     * @param state
     * @param position 开始播放的进度
     * @param duration 总的播放时长
     */
    public void notifyStateChange(int state, long position, long duration) {
        // The lambda captures the arguments, but the listener field is read when the posted task
        // runs, not at call time, so a listener replaced or cleared in between changes who is
        // notified.
        UIThreadUtil.runUIThread(() -> notifyStateChangeInner(state, position, duration));
    }

    private void notifyStateChangeInner(int state, long position, long duration) {
        // With no listener set, the notification is dropped silently.
        if (mPlayStateListener == null) {
            return;
        }
        // Codes with no case here, such as 3, fall to default and are ignored.
        switch (state) {
            case 1:
                mPlayStateListener.onIdle(this);
                break;
            case 2:
                mPlayStateListener.onPlayerPreparing(this);
                break;
            case 4:
                mPlayStateListener.onPlayerPlaying(this);
                break;
            case 6:
                mPlayStateListener.onPlayerPaused(this);
                break;
            case 11:
                mPlayStateListener.onPlayerEnd(this);
                break;
            case 404:
                // Failure is reported with both extra arguments fixed at 0, so the listener gets
                // no error detail from this path.
                mPlayStateListener.onPlayerFailed(this, 0, 0);
                break;
            case 5:
                // Narrowing to int wraps large values, e.g. a position of 2147483648 is stored as
                // -2147483648, while the listener still receives the original longs.
                setPosition((int) position);
                setDuration((int) duration);
                mPlayStateListener.onProgress(this, position, duration);
                break;
            case 7:
                mPlayStateListener.onSeekStart(this);
                break;
            case 8:
                mPlayStateListener.onSeekComplete(this);
                break;
            case 9:
                mPlayStateListener.onBufferingStart(this);
                break;
            case 10:
                mPlayStateListener.onBufferingEnd(this);
                break;
            default:
                break;
        }
    }

    /**
     * These metadata getters return null, so code that shows album or title data for this item
     * must handle null.
     */
    @Override
    public String getAlbumId() {
        return null;
    }

    @Override
    public String getAlbumTitle() {
        return null;
    }

    @Override
    public String getHost() {
        return null;
    }

    @Override
    public String getPicUrl() {
        return null;
    }

    @Override
    public String getRadioId() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * A constant that does not depend on tempTaskType.
     */
    @Override
    public int getType() {
        return 60;
    }

    /**
     * Parcelable creator; every item it rebuilds goes through the package-private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TempTaskPlayItem> CREATOR = new Parcelable.Creator<TempTaskPlayItem>() {
        @Override
        public TempTaskPlayItem createFromParcel(Parcel in) {
            return new TempTaskPlayItem(in);
        }

        @Override
        public TempTaskPlayItem[] newArray(int size) {
            return new TempTaskPlayItem[size];
        }
    };
}
