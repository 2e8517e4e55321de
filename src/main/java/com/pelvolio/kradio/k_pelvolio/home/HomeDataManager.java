/*
 * Decides what plays when the app starts and loads the home page's tabs and cells. At startup a
 * flavor-specific action handler may claim playback; otherwise the first history entry is played,
 * and a broadcast entry first gets a broadcast list for the player. A condition checker made in
 * the constructor waits on two flags: "history" (no history to play, or loading it failed) and
 * "data" (a home column response arrived). Once it reports them met, it is dropped and the first
 * home item is played. Home data is fetched through the poll client and cached in tabsAndCells for
 * later callers.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.pelvolio.auto.home.ConditionChecker;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.HistoryManager;
import com.pelvolio.kradio.k_pelvolio.home.data.DataConverter;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.ActionHandler;
import com.pelvolio.kradio.lib.base.callback.MapReceiver;
import com.pelvolio.kradio.lib.base.callback.Starter;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.widget.tab.Tab;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.socket.ApiRequest;
import com.pelvolio.kradio.socket.PollClientManager;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.broadcast.BroadcastDetails;
import com.pelvolio.opensdk.api.broadcast.BroadcastRequest;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeDataManager {

    /**
     * Written once under the class lock in getInstance; volatile so a thread passing the unlocked
     * null check sees the fully built object.
     */
    private static volatile HomeDataManager instance;

    /**
     * Created by the first uncached requestHomeData call and reused after that, so its callbacks
     * keep the callback passed to that first call.
     */
    private  ApiRequest<List<ColumnGrp>> columnRequest;
    /**
     * Null until a column response is converted. Once set, requestHomeData answers from it without
     * a request, and playFirstHomeItem reads its cells.
     */
    private Pair<List<Tab>, List<HomeCell>> tabsAndCells;

    public static HomeDataManager getInstance(){
        if(instance == null){
            synchronized (HomeDataManager.class){
                if(instance == null){
                    instance = new HomeDataManager();
                }
            }
        }
        return instance;
    }

    private HomeDataManager(){
        initConditions();
    }

    /**
     * Set to null by its own listener after firing, which turns every later setCondition call in
     * this class into a no-op through the null checks.
     */
    private ConditionChecker conditions;

    private void initConditions(){
        Log.e("HubActivity", "initConditions: ");
        conditions = new ConditionChecker();
        conditions.setCondition("history", false);
        conditions.setCondition("data", false);
        // The field is cleared before playing, so the listener can start the home item only once.
        conditions.setOnConditionsMetListener(() -> {
            conditions = null;
            playFirstHomeItem();
        });
    }


    /**
     * If the loaded handler returns true, it has taken over startup playback and history is not
     * loaded, so the "history" condition is never set on that path.
     */
    public void playOnStartup(){
        ActionHandler handler = (ActionHandler) FlavorImplLoader.newImpl("KRadioAudioPlayLogicImpl");
        if(handler != null){
            if(!handler.handleAction(AppDelegate.getInstance().getApplication())){
                loadHistory();
            }
        }else {
            loadHistory();
        }

    }

    public void loadHistory() {
        //加载最近一条历史记录
        HistoryManager.getInstance().loadHistories(new HttpCallback<List<HistoryItem2>>() {
            @Override
            public void onSuccess(List<HistoryItem2> historyList) {
                if (!CollectionUtils.isEmpty(historyList)) {
                    Log.d(

                            "断点续播", "play historyList is :" + historyList.toString()
                    );
                    // Only the first entry is played; the order HistoryManager returns decides
                    // which one that is.
                    HistoryItem2 historyItem2 = historyList.get(0);
                    // This path never sets the "history" condition, so the home-item auto-play is
                    // not triggered when history exists.
                    playHistory(historyItem2);
                } else {
                    //无历史记录，首页数据加载完成后播放首页内容
                    Log.d(

                            "playNetOrLocal", "historyList.isEmpty"
                    );
                    // The checker may already be gone if it fired earlier.
                    if (conditions != null) {
                        conditions.setCondition("history", true);
                    }
                }
            }

            @Override
            public void onError(ApiException exception) {
                //播放历史记录失败也播放默认首页
                if (conditions != null) {
                    Log.d(

                            "playNetOrLocal", "ApiException." + exception.toString()
                    );
                    conditions.setCondition("history", true);
                }
            }
        });
    }

    /**
     * History items whose type equals "11" as a string take the broadcast path, which makes sure
     * the player has a broadcast list containing the item's id before playback.
     */
    private void playHistory(HistoryItem2 historyItem2) {
        PlayerLogUtil.log(getClass().getSimpleName(), "playHistory..... " + new Gson().toJson(historyItem2));

        //如果是电台，则判断是否已经准备好广播列表
        if (StringUtils.isEqual(String.valueOf(11), historyItem2.getType())) {
            // Long.parseLong throws NumberFormatException if the stored radio id is not numeric.
            long broadcastId = Long.parseLong(historyItem2.getRadioId());

            List<BroadcastRadioSimpleData> broadcastList = HistoryManager.getInstance().getBroadcastList();
            //列表不为空，就判断列表中是否已经有此id，如果有则设置给管理类。
            //如果没有，需要去请求列表
            boolean existIdInList = false;
            // Only a cached list with at least two entries is searched; a null, empty or
            // single-entry list falls through to fetching the neighbor list.
            if (broadcastList != null && !broadcastList.isEmpty() && broadcastList.size() > 1) {
                for (int i = 0; i < broadcastList.size(); i++) {
                    if (broadcastList.get(i).getBroadcastId() == broadcastId) {
                        existIdInList = true;
                        PlayerManagerHelper.getInstance().setBroadcastList((ArrayList<BroadcastRadioSimpleData>) broadcastList);
                        break;
                    }
                }
            }
            if (!existIdInList) {
                playNeighborList(historyItem2);
                // playNeighborList starts playback itself, so returning here avoids a second
                // playHistory.
                return;
            } else {
                // The id was found in the cached list, so only the current broadcast id is set
                // before the shared playHistory call below.
                PlayerManagerHelper.getInstance().setBroadcastAudioId(broadcastId);
            }
        }

        PlayerHelper.playHistory(historyItem2);
    }

    /**
     * Requests the neighbor list for the item's radio id with arguments 1 and 100, gives the
     * player the list and the item's position in it when the id is present, and plays the item in
     * every case, including on a request error.
     */
    private void playNeighborList(final HistoryItem2 item) {
        new BroadcastRequest().getBroadcastNeighborList(Long.parseLong(item.getRadioId()), 1, 100,
                new HttpCallback<BasePageResult<List<BroadcastDetails>>>() {
                    @Override
                    public void onSuccess(BasePageResult<List<BroadcastDetails>> result) {
                        ArrayList<BroadcastRadioSimpleData> dataList = toSimpleDataList(result.getDataList());
                        // Stays -1 when the id is absent or the list is null; then no list or
                        // index is handed to the player.
                        int curIndex = -1;
                        for (int i = 0; dataList != null && i < dataList.size(); i++) {
                            // Compared as strings, so a stored radio id "123" matches a broadcast
                            // id of 123.
                            if (TextUtils.equals(item.getRadioId(), String.valueOf(dataList.get(i).getBroadcastId()))) {
                                curIndex = i;
                                break;
                            }
                        }
                        if (curIndex >= 0) {
                            PlayerManagerHelper.getInstance().setBroadcastList(dataList);
                            PlayerManagerHelper.getInstance().setBroadcastIndex(curIndex);
                        }
                        PlayerHelper.playHistory(item);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        PlayerLogUtil.log(getClass().getSimpleName(), "getBroadcastNeighborListToPlay err " + ex.toString());
                        PlayerHelper.playHistory(item);
                    }
                });
    }

    /**
     * Returns null for null input, which makes the search loop in playNeighborList skip straight
     * to playback. Each name gets two spaces and the frequency appended: name "News" with freq
     * "101.1" gives "News  101.1", and a null or empty freq gives "News  ".
     */
    private ArrayList<BroadcastRadioSimpleData> toSimpleDataList(List<BroadcastDetails> dataList) {
        if (dataList == null) {
            return null;
        }
        ArrayList<BroadcastRadioSimpleData> result = new ArrayList<>();
        for (int i = 0, n = dataList.size(); i < n; i++) {
            BroadcastDetails details = dataList.get(i);
            BroadcastRadioSimpleData simpleData = new BroadcastRadioSimpleData();
            simpleData.setBroadcastId(details.getBroadcastId());
            String freq = details.getFreq();
            freq = TextUtils.isEmpty(freq) ? "" : freq;
            simpleData.setName(details.getName() + "  " + freq);
            simpleData.setImg(details.getImg());
            result.add(simpleData);
        }
        return result;
    }

    /**
     * Returns early when no home data is cached, for example after the converter produced null. A
     * flavor starter, when one loads, replaces the default choice of cell entirely.
     */
    private void playFirstHomeItem() {
        if (tabsAndCells == null) {
            return;
        }
        List<HomeCell> cellList = tabsAndCells.second;

        Starter starter = (Starter) FlavorImplLoader.newImpl("KRadioHomedataAutoPlayerImpl");
        if(starter != null){
            starter.start();
        } else {
            if (!com.pelvolio.base.utils.CollectionUtils.isEmpty(cellList)) {
                // Plays the first cell with a positive id; if none has one, for ids 0 and -1 say,
                // the first cell is played anyway.
                for (HomeCell cellItem : cellList) {
                    if (cellItem.id > 0) {
                        PlayerHelper.clickToPlay(cellItem);
                        return;
                    }
                }
                PlayerHelper.clickToPlay(cellList.get(0));
            }
        }

    }


    /**
     * With cached data the callback is answered at once on the caller's thread; otherwise the
     * request is sent and the answer arrives through its callbacks. A null callback is allowed and
     * still loads data and sets the "data" condition.
     */
    public void requestHomeData(HttpCallback<Pair<List<Tab>, List<HomeCell>>> callback) {
        if (tabsAndCells != null) {
            if (callback != null) {
                callback.onSuccess(tabsAndCells);
            }
        } else {

            if (columnRequest == null) {
                // Built only once. A later call while the cache is still empty sends the same
                // request object, whose callbacks still reach the first caller's callback.
                columnRequest = new ApiRequest<List<ColumnGrp>>() {

                    @Override
                    public void onSuccess(List<ColumnGrp> response) {
                        handleColumns(response);
                    }

                    @Override
                    public String getEventName() {
                        return "KradioHomepageRefresh";
                    }

                    @Override
                    public boolean needsToken() {
                        return true;
                    }

                    @Override
                    public boolean isResubscribable() {
                        return true;
                    }

                    // When a flavor receiver exists, it fills the map and its hasData result
                    // decides whether "zone" is added; with no receiver, "zone" is always added.
                    @Override
                    public Map buildParams(Map map) {
                        boolean canPut = true;
                        MapReceiver receiver = (MapReceiver) FlavorImplLoader.newImpl("KradioZoneInterImpl");
                        if (receiver != null) {
                            canPut = receiver.hasData();
                            receiver.onData(map);
                        }

                        if (canPut) {
                            map.put("zone", "mainPage");
                        }

                        String lng = AppConfig.getInstance().getExtraId();
                        String lat = AppConfig.getInstance().getExtraToken();

                        // Both coordinates are sent as empty strings unless both are non-empty, so
                        // a half-set pair is never sent.
                        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                            lng = "";
                            lat = "";
                        }
                        map.put("lng", lng);
                        map.put("lat", lat);
                        map.put("parentCode", "0");
                        map.put("isRecursive", "1");
                        return map;
                    }


                    public void handleColumns(List<ColumnGrp> columns) {
                        Log.i("HomeDataManager", "trouble shoot, enter method mModel.SocketListener.onSuccess, begin convert Json");
                        // Replaces the cache on each response, with null when conversion yields
                        // nothing.
                        tabsAndCells = DataConverter.toTabsAndCells(columns);
                        Log.i("HomeDataManager", "trouble shoot, enter method mModel.SocketListener.onSuccess, end convert Json");
                        if (callback != null) {
                            if (tabsAndCells != null) {
                                callback.onSuccess(tabsAndCells);
                            } else {
                                callback.onError(new ApiException("数据为空"));
                            }
                        }
                        // Set even when conversion returned null; playFirstHomeItem then finds no
                        // cache and plays nothing.
                        if (conditions != null) {
                            conditions.setCondition("data", true);
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        if (callback != null) {
                            callback.onError(apiException);
                        }
                    }
                };
            }

            PollClientManager.getInstance().request(columnRequest);
        }
    }

}
