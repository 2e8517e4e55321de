/*
 * Turns player callbacks and UI logging calls into analytics events sent through ReportHelper. It
 * is a lazily created singleton, and each public report method returns early while
 * isReportDisabled is true. flush registers playStateListener with PlayerManager. From then on the
 * listener sends start, end, buffering and error reports and adds up the time actually listened.
 * Buffering and error events are only added once fetchRemarkAsync has fetched a remark string off
 * the main thread.
 */
package com.pelvolio.kradio.report;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.DnsRemarkFetcher;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.events.EventLogger;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.LivePlayItem;
import com.pelvolio.opensdk.player.logic.model.item.LiveStreamPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.BufferEndReportEvent;
import com.pelvolio.report.event.BufferStartReportEvent;
import com.pelvolio.report.event.ContentClickReportEvent;
import com.pelvolio.report.event.ContentShowReportEvent;
import com.pelvolio.report.event.PelvoLioToKRadioEvent;
import com.pelvolio.report.event.LivingLeaveMessageReportEvent;
import com.pelvolio.report.event.PageShowReportEvent;
import com.pelvolio.report.event.PlayerUiControlReportEvent;
import com.pelvolio.report.event.PlusFeedbackReportEvent;
import com.pelvolio.report.event.RecommendSelectReportEvent;
import com.pelvolio.report.event.RecommendShowReportEvent;
import com.pelvolio.report.event.RequetErrorReportEvent;
import com.pelvolio.report.event.SearchResultReportEvent;
import com.pelvolio.report.event.SearchResultSelectReportEvent;
import com.pelvolio.report.event.SubscibeReportEvent;
import com.pelvolio.report.event.ToneSelectReportEvent;
import com.pelvolio.report.inner.InnerPlayReportParameter;
import com.pelvolio.utils.AppVersionUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Function：打点统计
 */
public class ReportTracker implements EventLogger {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ReportTracker instance;

    /**
     * Last item that passed the duplicate check in onPlayItemChanged; an item with the same audio
     * id is not reported again.
     */
    private PlayItem currentItem;

    /**
     * Sum of forward progress steps since the last resetProgress. Backward jumps and seeks are
     * left out.
     */
    private long listenDuration;

    /**
     * Previous progress position; 0 means no baseline yet, so the next progress tick only records
     * a baseline.
     */
    private long lastPosition;

    /**
     * Checked by the constructor, initReport, flush and isReportDisabled; when true, all reporting
     * stops.
     */
    private boolean released = false;

    /**
     * When not released, initReport runs once here, so version info is pushed on first creation.
     */
    private ReportTracker() {
        if (released) {
            ReportHelper.getInstance().release();
        } else {
            initReport();
        }
    }

    /**
     * Double-checked lock for creation, but ReportHelper.initByApk is called on every call, not
     * just the first.
     */
    public static ReportTracker getInstance() {
        if (instance == null) {
            synchronized (ReportTracker.class) {
                if (instance == null) {
                    instance = new ReportTracker();
                }
            }
        }
        ReportHelper.getInstance().initByApk();
        return instance;
    }

    /**
     * If ReportHelper is already initialized, version info is set at once. Otherwise an init
     * listener defers initVersionInfo until initialization finishes.
     */
    public void initReport() {
        if (released) {
            return;
        }

        if (ReportHelper.getInstance().isInitSuccess) {
            initVersionInfo();
        } else {
            ReportHelper.getInstance().setIReportInitListener(() -> initVersionInfo());
        }
    }

    /**
     * Reads the app's version name and code from the Application and hands them to ReportHelper
     * before calling initUpdateEvent with "1".
     */
    private void initVersionInfo() {
        String realName = AppVersionUtils.getVersionName(AppDelegate.getInstance().getApplication());
        String realCode = String.valueOf(AppVersionUtils.getVersionCode(AppDelegate.getInstance().getApplication()));
        ReportHelper.getInstance().setRealVersion(realName, realCode);
        ReportHelper.getInstance().initUpdateEvent("1");
    }

    /**
     * Playback reports only begin after this registers playStateListener with PlayerManager.
     */
    @Override
    public void flush() {
        if (released) {
            return;
        }
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
    }

    /**
     * Zeroing lastPosition as well makes the next onProgress tick a fresh baseline instead of
     * counting a jump.
     */
    private void resetProgress() {
        listenDuration = 0;
        lastPosition = 0;
    }

    /**
     * Skips an item whose audio id equals currentItem's, so repeated playing callbacks give one
     * start report. Type 61 goes to reportLiveStreamStart, type 5 goes to reportLiveStart, and any
     * other type goes to reportStart. currentItem is updated before the chosen method runs, even
     * if that method later returns early on an empty URL.
     */
    public void onPlayItemChanged(Object item) {

        if (isReportDisabled()) {
            return;
        }

        if (!(item instanceof PlayItem)) {
            return;
        }

        PlayItem playitem = (PlayItem) item;

        if (currentItem != null && currentItem.getAudioId() == playitem.getAudioId()) {
            return;
        }

        currentItem = playitem;
        int audioType = playitem.getType();
        if (audioType == 61) {
            reportLiveStreamStart(playitem);
        } else if (audioType == 5) {
            reportLiveStart(item);
        } else {
            reportStart(playitem);
        }
    }

    /**
     * Needs a non-empty play URL and a LivePlayItem; any other PlayItem produces no report.
     */
    public void reportLiveStart(Object item) {
        if (!(item instanceof PlayItem)) {
            return;
        }
        PlayItem playitem = (PlayItem) item;
        String playUrl = playitem.getPlayUrl();
        if (StringUtils.isEmpty(playUrl)) {
            return;
        }
        if (item instanceof LivePlayItem) {
            int status;
            String liveId;
            LivePlayItem mLiveItem = (LivePlayItem) item;

            status = mLiveItem.getStatus();
            liveId = String.valueOf(mLiveItem.getLiveId());

            // The live id comes from the info data's album id and the plan id from the item's live
            // id. Position is fixed at "1" and source type at 3.
            InnerPlayReportParameter parameter = new InnerPlayReportParameter();
            parameter.setAudioid(String.valueOf(mLiveItem.getAudioId()));
            parameter.setIsThirdParty(playitem.getIsThirdParty());
            parameter.setLiveType_status(String.valueOf(status));
            parameter.setLiveType_live_id(String.valueOf(mLiveItem.getInfoData().getAlbumId()));
            parameter.setLiveType_plan_id(liveId);
            String livetype_position = "1";
            parameter.setLiveType_position(livetype_position);
            parameter.setSourceType(3);
            parameter.setTotalLength(mLiveItem.getDuration());
            String compereid = mLiveItem.getComperesId();
            parameter.setLiveType_compereid(compereid);
            parameter.setInnerPlayer();
            ReportHelper.getInstance().addStartListenReport(parameter);
        }
    }

    /**
     * 上报直播播放起始事件（含直播数据的PlayItem）
     *
     * @param item new {@link LiveStreamPlayItem} data.
     */
    private void reportLiveStreamStart(PlayItem item) {
        // Acts only on LiveStreamPlayItem. Unlike reportLiveStart, it does not require a play URL.
        // The position comes from the "livingLocation" cache entry, which may be absent.
        if (item instanceof LiveStreamPlayItem) {
            LiveStreamPlayItem finalItem = (LiveStreamPlayItem) item;
            String livingLocation = item.getMapCacheData("livingLocation");
            int status = finalItem.getStatus();
            InnerPlayReportParameter parameter = new InnerPlayReportParameter();
            parameter.setAudioid(String.valueOf(finalItem.getAudioId()));
            parameter.setIsThirdParty(item.getIsThirdParty());
            parameter.setLiveType_status(String.valueOf(status));
            parameter.setLiveType_live_id(String.valueOf(finalItem.getInfoData().getAlbumId()));
            parameter.setLiveType_plan_id(String.valueOf(finalItem.getLiveId()));
            parameter.setLiveType_position(livingLocation);
            parameter.setSourceType(3);
            parameter.setTotalLength(finalItem.getDuration());
            String liveType_compereid = String.valueOf(finalItem.getComperesId());
            parameter.setLiveType_compereid(String.valueOf(liveType_compereid));
            parameter.setInnerPlayer();
            ReportHelper.getInstance().addStartListenReport(parameter);
        }
    }

    /**
     * 上报播放开始
     */
    public void reportStart(Object playInfo) {
        // Returns without reporting when the item is not a PlayItem or its play URL is empty.
        if (!(playInfo instanceof PlayItem)) {
            return;
        }

        PlayItem item = (PlayItem) playInfo;

        String playUrl = item.getPlayUrl();

        if (StringUtils.isEmpty(playUrl)) {
            return;
        }

        InnerPlayReportParameter parameter = new InnerPlayReportParameter();
        parameter.setIsThirdParty(item.getIsThirdParty());
        parameter.setAlbumid(String.valueOf(item.getAlbumId()));
        parameter.setAudioid(String.valueOf(item.getAudioId()));
        parameter.setRadioid(item.getRadioId());
        // Radio sub-tag type is only filled for items of RESOURCES_TYPE_RADIO.
        if (item.getType() == PlayerConstants.RESOURCES_TYPE_RADIO) {
            parameter.setRadioType(String.valueOf(item.getRadioSubTagType()));
        }
        parameter.setAudioSource(item.getSource());
        parameter.setRecommendResultCallback(item.getCallback());
        // getSourceType reads PlayerManager's current item, not the item passed in.
        parameter.setSourceType(getSourceType());
        String broadcastStatus = getBroadcastStatus(item);
        parameter.setBroadcast_status(broadcastStatus);
        parameter.setTotalLength(item.getDuration());
        // VIP takes priority over fine. For example, vip 1 and fine 1 gives "VIP"; only vip 0 with
        // fine 1 gives "精品".
        if (item.getVip() == 1) {
            // VIP
            parameter.setTag("VIP");
        } else if (item.getFine() == 1) {
            // 精品
            parameter.setTag("精品");
        } else {
            parameter.setTag("无");
        }
        // Buy type 0 maps to 0, 1 maps to 2, and any other value maps to 1.
        if (item.getBuyType() == 0) {
            parameter.setAudioid_type(0);
        } else if (item.getBuyType() == 1) {
            parameter.setAudioid_type(2);
        } else {
            parameter.setAudioid_type(1);
        }
        // The two one-key listener types get "5". Other items get "4" only at a non-zero position;
        // at position 0 the field stays unset.
        if (item.getType() == PlayerConstants.RESOURCES_TYPE_ONE_KEY_LISTENER_TYPE || item.getType() == PlayerConstants.RESOURCES_TYPE_PURCHASE_ONE_KEY_LISTENER_TYPE) {
            parameter.setContentObtainType("5");
        } else {
            if (item.getPosition() != 0) {
                parameter.setContentObtainType("4");
            }
        }
        parameter.setInnerPlayer();
        ReportHelper.getInstance().addStartListenReport(parameter);
    }


    /**
     * Returns null for non-broadcast items. For broadcast items, status 2 gives "2" and every
     * other status gives "1".
     */
    private String getBroadcastStatus(PlayItem playItem) {
        String broadcastStatus = null;
        if (playItem instanceof BroadcastPlayItem) {
            if (1 == playItem.getStatus()) {
                broadcastStatus = "1";
            } else if (2 == playItem.getStatus()) {
                broadcastStatus = "2";
            } else {
                broadcastStatus = "1";
            }


        }
        return broadcastStatus;
    }

    /**
     * Maps the current player item's type: 5 gives 3, 11 gives 2, and anything else gives 1.
     */
    private int getSourceType() {
        int type = PlayerManager.getInstance().getCurPlayItem().getType();
        if (type == 5) {
            return 3;
        }
        if (type == 11) {
            return 2;
        }
        return 1;
    }

    /**
     * 上报认为听完
     *
     * @param via 认为听完的触发事件
     */
    public void reportPlayEnd(String via) {
        // Delegates to logFlaggedEvent with force false, which repeats the same disabled check.
        if (isReportDisabled()) {
            return;
        }
        logFlaggedEvent(via, false);
    }

    @Override
    public void logFlaggedEvent(String via, boolean force) {
        if (isReportDisabled()) {
            return;
        }
        // Passes the trigger string and force flag unchanged to ReportHelper's end-of-listen
        // report.
        ReportHelper.getInstance().addEndListenReport(via, force);
    }

    /**
     * elapsedRealtime captured in onBufferingStart, read by onBufferingEnd to time the buffering.
     */
    private long bufferStartTime = 0;

    /**
     * Set by onSeekStart and cleared after the next buffering end, so buffering events in between
     * carry type "1".
     */
    private boolean seeking;

    /**
     * The event is only added after the asynchronous remark fetch, so it can reach ReportHelper
     * after events sent synchronously later.
     */
    public void reportBufferStart(Object playInfo, boolean bySeek) {
        if (isReportDisabled()) {
            return;
        }
        if (!(playInfo instanceof PlayItem)) {
            return;
        }
        PlayItem item = (PlayItem) playInfo;
        BufferStartReportEvent event = new BufferStartReportEvent();
        event.setAlbumid(String.valueOf(item.getAlbumId()));
        event.setAudioid(String.valueOf(item.getAudioId()));
        event.setRadioid(String.valueOf(item.getRadioId()));
        if (bySeek) {
            event.setType("1"); // 拖动引起的
        }
        event.setRemarks2(item.getPlayUrl());
        fetchRemarkAsync(remark -> {
            event.setRemarks1(remark);
            ReportHelper.getInstance().addEvent(event, false);
        });
    }

    public void reportBufferEnd(Object playInfo, boolean bySeek, long startTime) {
        if (isReportDisabled()) {
            return;
        }
        if (!(playInfo instanceof PlayItem)) {
            return;
        }

        PlayItem item = (PlayItem) playInfo;

        BufferEndReportEvent event = new BufferEndReportEvent();
        event.setAlbumid(String.valueOf(item.getAlbumId()));
        event.setAudioid(String.valueOf(item.getAudioId()));
        event.setRadioid(String.valueOf(item.getRadioId()));
        try {
            // Elapsed seconds with two decimals. Start 10000 and now 11534 give 1.534, which
            // becomes "1.53". Any exception is swallowed and leaves playtime unset.
            event.setPlaytime(String.format("%.2f", (SystemClock.elapsedRealtime() - startTime) / 1000D));
        } catch (Exception e) {
        }
        if (bySeek) {
            event.setType("1"); // 拖动引起的
        }
        event.setRemarks2(item.getPlayUrl());
        fetchRemarkAsync(remark -> {
            event.setRemarks1(remark);
            ReportHelper.getInstance().addEvent(event, false);
        });
    }

    public void reportPlayError(Object playInfo, int errorCode, int errorExtra) {
        if (isReportDisabled()) {
            return;
        }
        if (!(playInfo instanceof PlayItem)) {
            return;
        }

        PlayItem item = (PlayItem) playInfo;

        RequetErrorReportEvent event = new RequetErrorReportEvent();
        event.setAudioid(String.valueOf(item.getAudioId()));
        event.setRadioid(String.valueOf(item.getRadioId()));
        event.setUrl(item.getPlayUrl());
        // dns_address may hold several comma-separated entries; only the first is kept, so "a,b"
        // gives "a".
        String dnsAddr = item.getMapCacheData("dns_address");
        String dns = null;
        if (!TextUtils.isEmpty(dnsAddr)) {
            if (dnsAddr.contains(",")) {
                String[] dnsAddrArr = dnsAddr.split(",");
                if (dnsAddrArr != null && dnsAddrArr.length > 0) {
                    dns = dnsAddrArr[0];
                }
            } else {
                dns = dnsAddr;
            }
        }
        event.setRemarks1(dns);
        // Error code 0 or -10000 puts "1" in remarks3 and any other code puts "2"; the extra code
        // goes into result.
        if (errorCode == 0 || errorCode == -10000) {
            event.setRemarks3("1");
        } else {
            event.setRemarks3("2");
        }
        event.setResult(String.valueOf(errorExtra));
        // Passing false asks the network check for no toast; speed is "1" only when no network is
        // available.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            event.setSpeed("1");
        }
        fetchRemarkAsync(remark -> {
            event.setRemarks2(remark);
            ReportHelper.getInstance().addEvent(event, false);
        });
    }

    @Override
    public void logEvent(String originPage) {
        if (isReportDisabled()) {
            return;
        }
        Logging.d("report_tag", "设置pageid= " + originPage);
        // Sets the page id that ReportHelper attaches to later events.
        ReportHelper.getInstance().setPage(originPage);
    }

    @Override
    public void logEventPair(String originPage, String extraInfo) {
        if (isReportDisabled()) {
            return;
        }
        // Both values are forwarded as-is to ReportHelper's search playback callback.
        ReportHelper.getInstance().setSearchAudioPlayCallBack(originPage, extraInfo);
    }

    @Override
    public void logEventQuint(String originPage, String albumid, String audioid, String type, String extraInfo) {
        if (isReportDisabled()) {
            return;
        }
        // The albumid argument fills radioid, the audio id goes to remarks2, type to remarks3, and
        // the extra info to remarks9.
        SearchResultSelectReportEvent event = new SearchResultSelectReportEvent();
        event.setWay(originPage);
        event.setRadioid(albumid);
        event.setRemarks2(audioid);
        event.setRemarks3(type);
        event.setRemarks9(extraInfo);
        ReportHelper.getInstance().addEvent(event, false);
    }

    @Override
    public void logEventSextet(String originPage, String type, String count, String playType, String albumId, String extraInfo) {
        if (isReportDisabled()) {
            return;
        }
        // The count fills result and originPage fills request_agent.
        SearchResultReportEvent event = new SearchResultReportEvent();
        event.setPlaytype(playType);
        event.setType(type);
        event.setResult(count);
        event.setRequest_agent(originPage);
        event.setRemarks1(albumId);
        event.setRemarks2(extraInfo);
        ReportHelper.getInstance().addEvent(event, false);
    }

    /**
     * DnsRemarkFetcher.fetch runs on the io scheduler and onNext is delivered on the Android main
     * thread. If the fetch fails, onNext is not called, so the event it would add is not added.
     */
    private void fetchRemarkAsync(Consumer<String> onNext) {
        Single.fromCallable(() -> DnsRemarkFetcher.fetch())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    @Override
    public void setLevel(int level) {
        if (isReportDisabled()) {
            return;
        }
        // The tone level is sent as the event's type string.
        ToneSelectReportEvent event = new ToneSelectReportEvent();
        event.setType(String.valueOf(level));
        ReportHelper.getInstance().addEvent(event);
    }

    @Override
    public void logEventQuad(String originPage, String sourceAppName, String sourceAppId, String extra) {
        if (isReportDisabled()) {
            return;
        }
        // The argument names do not match the fields they fill: originPage goes to audioid,
        // sourceAppName to radioid, and sourceAppId to albumid.
        PlusFeedbackReportEvent event = new PlusFeedbackReportEvent();
        event.setAudioid(originPage);
        event.setRadioid(sourceAppName);
        event.setAlbumid(sourceAppId);
        event.setRemarks11(extra);
        ReportHelper.getInstance().addEvent(event);
    }

    @Override
    public void logEventQuadAlt(String originPage, String albumid, String status, String type) {
        if (isReportDisabled()) {
            return;
        }
        // originPage fills live_id, albumid fills plan_id, status fills live_manager_uid, and type
        // fills radioid.
        LivingLeaveMessageReportEvent event = new LivingLeaveMessageReportEvent();
        event.setLive_id(originPage);
        event.setPlan_id(albumid);
        event.setLive_manager_uid(status);
        event.setRadioid(type);
        ReportHelper.getInstance().addEvent(event);
    }

    @Override
    public void logEventQuadBatch(String originPage, String sourceAppName, String sourceAppId, String extra) {
        if (isReportDisabled()) {
            return;
        }
        SubscibeReportEvent event = new SubscibeReportEvent();
        event.setType(originPage);
        // sourceAppName is a numeric code that toSubscribeType converts to the reported subscribe
        // type.
        event.setSubscribetype(toSubscribeType(sourceAppName));
        event.setPosition(sourceAppId);
        event.setRadioid(extra);
        ReportHelper.getInstance().addEvent(event);
    }

    /**
     * A non-numeric or null input keeps the default 1, which falls to "4". The mapping is 0 to
     * "1", 3 to "2", 11 to "3", and anything else to "4"; for example "abc" gives "4".
     */
    private String toSubscribeType(String sourceAppName) {
        int type = 1;
        try {
            type = Integer.parseInt(sourceAppName);
        } catch (Exception e) {
            //ignored
        }
        switch (type) {
            case 0:
                return "1";
            case 3:
                return "2";
            case 11:
                return "3";
            default:
                return "4";
        }
    }

    @Override
    public void logEventTriple(String originPage, String sourceAppName, String sourceAppId) {
        if (isReportDisabled()) {
            return;
        }
        // originPage fills type, sourceAppName fills controltype, and sourceAppId fills position.
        PlayerUiControlReportEvent event = new PlayerUiControlReportEvent();
        event.setType(originPage);
        event.setControltype(sourceAppName);
        event.setPosition(sourceAppId);
        ReportHelper.getInstance().addEvent(event);
    }

    /**
     * Adds one RecommendShowReportEvent for each HomeCell whose subtitle2 and extra are both
     * non-empty. Other cells and non-HomeCell items are skipped, so three cells with one missing
     * extra give two events.
     */
    @Override
    public void logEvents(List<?> items) {
        if (isReportDisabled()) {
            return;
        }
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        int size = items.size();
        int i = 0;
        while (i < size) {
            Object item = items.get(i);
            if (item instanceof HomeCell) {
                HomeCell cell = (HomeCell) item;
                if (!StringUtils.isEmpty(cell.subtitle2)
                        && !StringUtils.isEmpty(cell.extra)) {
                    RecommendShowReportEvent event = new RecommendShowReportEvent();
                    event.setType(cell.subtitle2);
                    event.setRemarks11(cell.extra);
                    ReportHelper.getInstance().addEvent(event);
                }
            }
            i++;
        }
    }

    @Override
    public void logEventPairAlt(String originPage, String sourceAppId) {
        if (isReportDisabled()) {
            return;
        }
        // Both values are required; if either is empty, nothing is reported.
        if (StringUtils.isEmpty(originPage) || StringUtils.isEmpty(sourceAppId)) {
            return;
        }
        RecommendSelectReportEvent event = new RecommendSelectReportEvent();
        event.setType(originPage);
        event.setRemarks11(sourceAppId);
        ReportHelper.getInstance().addEvent(event);
    }

    @Override
    public void clearEvents() {
        if (isReportDisabled()) {
            return;
        }
        // Adds one PelvoLioToKRadioEvent, and nothing is removed.
        PelvoLioToKRadioEvent event = new PelvoLioToKRadioEvent();
        ReportHelper.getInstance().addEvent(event);
    }

    /**
     * @return true表示不执行打点统计
     */
    public boolean isReportDisabled() {
        return released || !ReportHelper.getInstance().isInitSuccess;
    }

    @Override
    public void logEventOctet(@NotNull String audioId, @NotNull String radioType,
                              @NotNull String audioIdType, @NotNull String radioId,
                              @NotNull String tag, @NotNull String pageId,
                              @NotNull String sourceId, @NotNull String eventId) {
        if (isReportDisabled()) {
            return;
        }
        // sourceId goes into remarks1 and eventId into remarks2; the other arguments fill their
        // matching fields.
        ContentClickReportEvent event = new ContentClickReportEvent();
        event.setAudioId(audioId);
        event.setRadioType(radioType);
        event.setAudioIdType(audioIdType);
        event.setRadioId(radioId);
        event.setTag(tag);
        event.setPageId(pageId);
        event.setRemarks1(sourceId);
        event.setRemarks2(eventId);
        ReportHelper.getInstance().addEvent(event);
    }

    @Override
    public void logTimedEvent(long startTime, @NotNull String pageId) {
        // Uses the wall clock, so startTime must come from System.currentTimeMillis. Views under
        // 300 ms or with a negative start are dropped. For example, start 1000 and end 1250 is
        // skipped, while end 1400 sends "400".
        long endTime = System.currentTimeMillis();
        long timeConsiming = endTime - startTime;
        if (isReportDisabled() || startTime < 0 || timeConsiming < 300) {
            return;
        }

        PageShowReportEvent pageShowReportEvent = new PageShowReportEvent();
        pageShowReportEvent.setPageId(pageId);
        pageShowReportEvent.setPageTime(String.valueOf(timeConsiming));

        ReportHelper.getInstance().addEvent(pageShowReportEvent);
    }

    @Override
    public void logEventOctetAlt(@NotNull String audioId, @NotNull String radioType, @NotNull String audioidType, @NotNull String radioId, @NotNull String tag, @NotNull String pageId, @NotNull String sourceId, @NotNull String eventId) {
        if(isReportDisabled()){
            return;
        }
        // Same field mapping as logEventOctet, but on a content show event.
        ContentShowReportEvent event = new ContentShowReportEvent();
        event.setAudioId(audioId);
        event.setRadioType(radioType);
        event.setAudioidType(audioidType);
        event.setRadioId(radioId);
        event.setTag(tag);
        event.setPageId(pageId);
        event.setRemarks1(sourceId);
        event.setRemarks2(eventId);
        ReportHelper.getInstance().addEvent(event);
    }

    /**
     * Registered by flush; ties player lifecycle callbacks to the report methods and to the
     * progress fields.
     */
    BasePlayStateListener playStateListener = new BasePlayStateListener() {

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            super.onPlayerPreparing(playItem);
            // Starts listened-time counting fresh for the item being prepared.
            resetProgress();
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            super.onPlayerPlaying(playItem);
            // Each playing callback goes through the duplicate check, so resuming the same audio
            // id does not send a second start report.
            onPlayItemChanged(playItem);
        }

        @Override
        public void onProgress(PlayItem playItem, long position, long duration) {
            long delta;
            // Only positive deltas from a known baseline are added. With lastPosition 5000 and
            // position 6000, 1000 is added. A tick right after a reset or seek only stores the
            // position, and so does a position of 0.
            if (lastPosition != 0) {
                delta = position - lastPosition;
                if (delta > 0) {
                    listenDuration += delta;
                }
                ReportHelper.getInstance().setPlayPosition(listenDuration, duration);
            }
            lastPosition = position;
        }

        @Override
        public void onPlayerFailed(PlayItem item, int what, int extra) {
            super.onPlayerFailed(item, what, extra);
            // The player's what code becomes reportPlayError's errorCode and extra becomes
            // errorExtra.
            reportPlayError(item, what, extra);
        }

        @Override
        public void onPlayerEnd(PlayItem item) {
            super.onPlayerEnd(item);
            // Sends the end report with trigger "1" before resetting, so the next item's listened
            // time starts at zero.
            reportPlayEnd("1");
            resetProgress();
        }

        @Override
        public void onSeekStart(PlayItem playItem) {
            // Clearing lastPosition keeps the seek jump out of listenDuration.
            seeking = true;
            lastPosition = 0;
        }

        @Override
        public void onSeekComplete(PlayItem playItem) {
            // seeking is left true here; it is cleared only when buffering ends, even if buffering
            // starts well after the seek.
            super.onSeekComplete(playItem);
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            super.onBufferingStart(playItem);
            // The start time is stored before reporting so onBufferingEnd can measure the whole
            // buffering span.
            bufferStartTime = SystemClock.elapsedRealtime();
            reportBufferStart(playItem, seeking);
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            super.onBufferingEnd(playItem);
            // seeking is cleared only after the end event has read it, so start and end events
            // agree on the seek type.
            reportBufferEnd(playItem, seeking, bufferStartTime);
            seeking = false;
        }
    };
}
