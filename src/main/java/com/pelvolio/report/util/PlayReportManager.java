/*
 * Tracks the item currently playing, turns its start and end into listen report events for album,
 * broadcast or live content, and keeps a JSON snapshot of it in the config table.
 * setPlayReportParameter ends any previous item, merges pending search values and first-listen
 * flags, creates a play id, saves the snapshot and sends a start event. Position updates change
 * only the in-memory object, which a 20-second timer started in the constructor writes out. An
 * optional intercept sees each event just before ReportHelper.addEvent receives it.
 */
package com.pelvolio.report.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.base.utils.EncodeUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.event.BroadcastEndListenReportEvent;
import com.pelvolio.report.event.BroadcastStartListenReportEvent;
import com.pelvolio.report.event.EndListenReportEvent;
import com.pelvolio.report.event.LivingEndListenReportEvent;
import com.pelvolio.report.event.LivingStartListenReportEvent;
import com.pelvolio.report.event.StartListenReportEvent;
import com.pelvolio.report.listener.IReportEventIntercept;
import com.pelvolio.report.model.PlayReportParameter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import static com.pelvolio.report.util.ReportConstants.*;

/**
 * 播放上报管理器
 */

public class PlayReportManager {

    /**
     * Seconds between periodic snapshot writes.
     */
    private static final int SAVE_POSITION_TIMER = 20;
    /**
     * 播放数据上报对象
     */
    private PlayReportParameter mPlayReportParameter;

    /**
     * Pending values set by setSearchPlayCallBack. The next setPlayReportParameter copies each
     * non-empty one and nulls it, so it applies to a single item.
     */
    private String mPlayType;
    private String mPlayCallBack;
    private IReportEventIntercept mReportEventIntercept;

    private Disposable mDisposable;

    /**
     * The timer runs from construction on; its writes do nothing while no item is set.
     */
    public PlayReportManager() {
        savePlayPosition();
    }

    public void setPlayReportParameter(PlayReportParameter playParameter) {
        if (playParameter == null) {
            return;
        }
        playParameter.setStartTime(String.valueOf(System.currentTimeMillis()));
        // A previous item with an audio id gets its end event before being replaced. Clearing also
        // deletes the snapshot row, which saveDB below rewrites for the new item. A live or
        // broadcast item with an empty audio id is replaced without an end event.
        if (mPlayReportParameter != null && !StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
            addEndEvent();
            clearPlayReportParameter();
        }
        this.mPlayReportParameter = playParameter;
        if (!StringUtils.isEmpty(mPlayType)) {
            mPlayReportParameter.setContentObtainType(mPlayType);
            mPlayType = null;
        }
        if (!StringUtils.isEmpty(mPlayCallBack)) {
            mPlayReportParameter.setSearchResultContent(mPlayCallBack);
            mPlayCallBack = null;
        }
        mPlayReportParameter.setIsStartFirstPlay(ReportParameterManager.getInstance()
                .getStartFirst());

        if (ReportParameterManager.getInstance().isFirstListen()) {
            mPlayReportParameter.setIsFirst(FIRST_LISTEN);
        }
        // Runs before saveDB so the stored snapshot already holds the new play id.
        makePlayId(playParameter.getAudioid());
        saveDB();
        addStartEvent();
    }


    private void addStartEvent() {
        if (mPlayReportParameter == null) {
            return;
        }
        // Type 3 goes to live and type 2 to broadcast; any other value, including an unset one, is
        // reported as album listening.
        if (mPlayReportParameter.getSourceType() == SOURCE_TYPE_LIVING) {
            addStartListenLiving();
        } else if (mPlayReportParameter.getSourceType() == SOURCE_TYPE_BROADCAST) {
            addStartListenBroadcast();
        } else {
            addStartListenAlbum();
        }
    }

    //开始收听电台
    private void addStartListenBroadcast() {
        BroadcastStartListenReportEvent startListenEvent = new BroadcastStartListenReportEvent();
        startListenEvent.setAudioid(mPlayReportParameter.getAudioid());
        startListenEvent.setRadioid(mPlayReportParameter.getRadioid());
        startListenEvent.setStatus(mPlayReportParameter.getBroadcast_status());
        reportIntercept(EVENT_ID_BROADCAST_START_LISTEN, startListenEvent);
        // Broadcast and live start events are always passed false; only the album start event uses
        // the item's isSendEventNow flag.
        ReportHelper.getInstance().addEvent(startListenEvent, false);
    }

    //开始收听直播
    private void addStartListenLiving() {
        LivingStartListenReportEvent startListenEvent = new LivingStartListenReportEvent();
        startListenEvent.setLive_id(mPlayReportParameter.getLiveType_live_id());
        startListenEvent.setPlan_id(mPlayReportParameter.getLiveType_plan_id());
        startListenEvent.setLive_manager_uid(mPlayReportParameter.getLiveType_compereid());
        startListenEvent.setPosition(mPlayReportParameter.getLiveType_position());
        startListenEvent.setStatus(mPlayReportParameter.getLiveType_status());
        reportIntercept(EVENT_ID_LIVING_START_LISTEN, startListenEvent);
        ReportHelper.getInstance().addEvent(startListenEvent, false);
    }

    //开始收听专辑

    private void addStartListenAlbum() {
        StartListenReportEvent startListenEvent = new StartListenReportEvent();
        startListenEvent.setAlbumid(mPlayReportParameter.getAlbumid());
        startListenEvent.setAudioid(mPlayReportParameter.getAudioid());
        startListenEvent.setRadioid(mPlayReportParameter.getRadioid());
        startListenEvent.setType(mPlayReportParameter.getType());
        startListenEvent.setPosition(mPlayReportParameter.getPosition());
        startListenEvent.setRemarks1(mPlayReportParameter.getIsStartFirstPlay());
        startListenEvent.setRemarks2(mPlayReportParameter.getContentObtainType());
        startListenEvent.setRemarks4(mPlayReportParameter.getIsFirst());
        // Remarks9 and remarks11 are set only when non-empty; otherwise they keep the event's own
        // default.
        if (!StringUtils.isEmpty(mPlayReportParameter.getSearchResultContent())) {
            startListenEvent.setRemarks9(mPlayReportParameter.getSearchResultContent());
        }
        startListenEvent.setAi_mz_location(mPlayReportParameter.getRadioType());
        startListenEvent.setRemarks6(mPlayReportParameter.getInnerPlayer());
        startListenEvent.setSource(mPlayReportParameter.getAudioSource());
        if (!StringUtils.isEmpty(mPlayReportParameter.getRecommendResultCallback())) {
            startListenEvent.setRemarks11(mPlayReportParameter.getRecommendResultCallback());
        }
        // The intercept is handed the same bean just before addEvent receives it.
        reportIntercept(EVENT_ID_LISTEN_START, startListenEvent);
        ReportHelper.getInstance().addEvent(startListenEvent, mPlayReportParameter.isSendEventNow());
    }

    private void addEndEvent() {
        if (mPlayReportParameter == null) {
            return;
        }
        if (mPlayReportParameter.getSourceType() == SOURCE_TYPE_LIVING) {
            LivingEndListenReportEvent endListenEvent = new LivingEndListenReportEvent();
            endListenEvent.playParameterToEvent(mPlayReportParameter);
            reportIntercept(EVENT_ID_LIVING_END_LISTEN, endListenEvent);
            ReportHelper.getInstance().addEvent(endListenEvent, false);
        } else if (mPlayReportParameter.getSourceType() == SOURCE_TYPE_BROADCAST) {
            BroadcastEndListenReportEvent endListenEvent = new BroadcastEndListenReportEvent();
            endListenEvent.playParameterToEvent(mPlayReportParameter);
            reportIntercept(EVENT_ID_BROADCAST_END_LISTEN, endListenEvent);
            ReportHelper.getInstance().addEvent(endListenEvent, false);
        } else {
            // Only the album branch requires an audio id; live and broadcast end events are sent
            // without that check.
            if (StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
                return;
            }
            EndListenReportEvent endListenEvent = new EndListenReportEvent();
            endListenEvent.playParameterToEvent(mPlayReportParameter);
            reportIntercept(EVENT_ID_LISTEN_END, endListenEvent);
            ReportHelper.getInstance().addEvent(endListenEvent, false);
        }
    }


    /**
     * The change type is always recorded. With isEnd false the item stays current and keeps the
     * change type for a later end event.
     */
    public void addEndEvent(String changeType, boolean isEnd) {
        if (mPlayReportParameter == null) {
            return;
        }
        mPlayReportParameter.setChangeType(changeType);
        if (isEnd) {
            addEndEvent();
            clearPlayReportParameter();
        }
    }

    public void clearPlayReportParameter() {
        mPlayReportParameter = null;
        // Deletes snapshot row 1, the id saveDB writes under; the result and any error are
        // ignored.
        ConfigDBHelper.getInstance()
                .deleteData(1L)
                .subscribe(deletedNumber -> {
                }, e -> {
                });
    }

    /**
     * 传入播放器播放的位置
     *
     * @param position 播放位置
     */
    public void setPosition(long position, long totalLength) {
        // Ignored while nothing is playing. The values reach storage only at the next saveDB.
        if (mPlayReportParameter == null) {
            return;
        }
        mPlayReportParameter.setPlayPosition(position);
        mPlayReportParameter.setTotalLength(totalLength);
    }

    private void savePlayPosition() {
        Logging.i(REPORT_TAG, "save play position!");
        // Disposes any earlier timer so only one runs.
        stopSave();
        // The first tick comes after 20 seconds and then one every 20 seconds; each write is
        // triggered on the main thread.
        mDisposable = Observable.interval(SAVE_POSITION_TIMER, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    saveDB();
                });
    }

    private void saveDB() {
        Logging.i(REPORT_TAG, "save play position db !");
        if (mPlayReportParameter == null) {
            Logging.i(REPORT_TAG, "save play position db is null!");
            return;
        }
        // The whole parameter object is serialized and always written under id 1 and type 1.
        String json = new Gson().toJson(mPlayReportParameter);
        Logging.i(REPORT_TAG, "save play position db save json = " + json);
        if (!StringUtils.isEmpty(json)) {
            ConfigData configData = new ConfigData();
            configData.setId(1L);
            configData.setType(1);
            configData.setJson(json);
            ConfigDBHelper.getInstance().insertData(configData)
                    .subscribe(result -> {
                    }, error -> {
                    });
        }
    }

    private void stopSave() {
        if (mDisposable == null) {
            return;
        }
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
            // The field is cleared only when the disposable was still active.
            mDisposable = null;
        }
    }

    public void setSearchPlayCallBack(String playType, String playCallBack) {
        mPlayType = playType;
        mPlayCallBack = playCallBack;
    }

    private void makePlayId(String audioid) {
        if (mPlayReportParameter == null) {
            return;
        }
        // An empty audio id leaves the previous play id in place.
        if (TextUtils.isEmpty(audioid)) {
            return;
        }
        // The current time makes the id differ when the same audio plays again. The encoded id is
        // stored both on the item and in ReportParameterManager.
        String play = StringUtils.join(audioid, System.currentTimeMillis());
        String playId = EncodeUtils.encode(play);
        mPlayReportParameter.setPlayId(playId);
        ReportParameterManager.getInstance().setPlayId(playId);
    }

    public void initPlayReportParameter(PlayReportParameter playReportParameter) {
        // A null argument installs an empty parameter as current. A non-null one gets an end event
        // if it has an audio id, then is cleared, so no item is current afterwards.
        if (playReportParameter == null) {
            mPlayReportParameter = new PlayReportParameter();
        } else {
            mPlayReportParameter = playReportParameter;
            if (!StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
                addEndEvent();
            }
            clearPlayReportParameter();
        }
    }


    public void setReportEventIntercept(IReportEventIntercept reportEventIntercept) {
        mReportEventIntercept = reportEventIntercept;
    }

    public void release() {
        // Saves before stopping the timer so the last known position is written.
        saveDB();
        stopSave();
    }

    private void reportIntercept(String eventId, BaseReportEventBean reportEventBean) {
        if (mReportEventIntercept == null) {
            return;
        }
        mReportEventIntercept.report(eventId, reportEventBean);
    }
}
