/*
 * Listens to player state to keep playback history. Progress goes to HistoryManager.saveProgress,
 * seek and buffering start mark UploadHistoryManager invalid, and buffering end or playing clear
 * that flag. Each playing event stores the item in currentItem and records history through
 * recordItem, using lastItem as the previous item. It then reports the current item to the server
 * via recordCurrent.
 */
package com.pelvolio.kradio.history.sync;

import android.os.Handler;
import android.os.Looper;

import com.pelvolio.kradio.history.HistoryManager;
import com.pelvolio.kradio.history.api.HistorySyncRequest;
import com.pelvolio.kradio.history.db.repository.UploadHistoryManager;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 播放历史记录监听
 */
public class PlaybackHistoryListener extends BasePlayStateListener {

    private HistorySyncRequest historyRecorder;

    private HistoryManager historyManager;

    /**
     * Set on every onPlayerPlaying; recordCurrent reports it.
     */
    private PlayItem currentItem;

    /**
     * Null until the first onPlayerPlaying; after that, the item that was playing before the
     * latest one.
     */
    private PlayItem lastItem;

    public PlaybackHistoryListener(HistoryManager manager) {
        this.historyManager = manager;
        this.historyRecorder = new HistorySyncRequest();
    }

    @Override
    public void onIdle(PlayItem playItem) {
        super.onIdle(playItem);
    }

    /**
     * 记录当前播放的节目
     */
    private void recordCurrent() {
        // No server report is sent when HistoryManager says the user is bound, when nothing has
        // played yet, or when the network is down.
        if (historyManager.isUserBound()) {
            return;
        }

        if (currentItem == null) {
            return;
        }

        //检查网络
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            return;
        }

        int type = 0;
        if (currentItem instanceof RadioPlayItem) {
            // RadioPlayItem reports type 1; every other PlayItem reports 0.
            type = 1;
        }
        historyRecorder.reportHistory(currentItem.getAudioId(), type, 0, null);
    }


    private void recordItem(PlayItem item, boolean saveCurProgForMine){
        historyManager.addHistory(item, saveCurProgForMine);
    }

    @Override
    public void onProgress(PlayItem playItem, long curPos, long duration) {
        super.onProgress(playItem, curPos, duration);
        historyManager.saveProgress(playItem, curPos);
    }

    @Override
    public void onSeekStart(PlayItem playItem) {
        super.onSeekStart(playItem);
        UploadHistoryManager manager = UploadHistoryManager.getInstance();
        manager.markInvalid();
    }

    @Override
    public void onBufferingStart(PlayItem playItem) {
        super.onBufferingStart(playItem);
        UploadHistoryManager manager = UploadHistoryManager.getInstance();
        manager.markInvalid();
    }

    @Override
    public void onBufferingEnd(PlayItem playItem) {
        super.onBufferingEnd(playItem);
        UploadHistoryManager manager = UploadHistoryManager.getInstance();
        manager.setInvalidTime(false);
    }

    @Override
    public void onPlayerPlaying(final PlayItem playItem) {
        super.onPlayerPlaying(playItem);

        UploadHistoryManager manager = UploadHistoryManager.getInstance();
        manager.setInvalidTime(false);

        currentItem = playItem;
        if(lastItem == null) {
            lastItem = playItem;
            recordItem(lastItem, false);
        }else{
            // For A then B, the first event calls addHistory(A, false). On B, addHistory(A, true)
            // runs now and addHistory(B, false) is posted to the main looper to run at least 20 ms
            // later, so the previous item is recorded first. If the same item plays again, it is
            // recorded with true and then with false.
            recordItem(lastItem, true);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordItem(playItem, false);
                }
            }, 20);
            lastItem = playItem;
        }

        recordCurrent();
    }


}
