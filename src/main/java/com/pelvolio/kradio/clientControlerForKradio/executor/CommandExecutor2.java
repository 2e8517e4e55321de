/*
 * Dispatches named commands from a remote client and answers each one through an IExecuteResult
 * callback as a Gson-serialized Result object. executeAsync routes each command string to a
 * handler. The synchronous execute returns its reply string directly and handles only gotoPage.
 * Most handlers start an SDK request or model call and reply from its callback, with code 1 for
 * success and -1 for failure, while a few reply at once with fixed codes. State shared across
 * calls is the login helper, initialized at construction or later when the SDK reports activation,
 * and a play-logic listener that is installed once and then driven by the continuePlay flag.
 */
package com.pelvolio.kradio.clientControlerForKradio.executor;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.clientControlerForKradio.ClientAccountLoginHelper;
import com.pelvolio.kradio.clientControlerForKradio.PlayController;
import com.pelvolio.kradio.clientControlerForKradio.PlayControllerImpl;
import com.pelvolio.kradio.clientControlerForKradio.command.CommandHandler;
import com.pelvolio.kradio.clientControlerForKradio.command.HistoryConverter;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.common.state.LoginStatus;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.history.HistoryManager;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.HttpRequester;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.subscribe.SubscribeModel;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.kradio.user.ui.AccountLoginModel;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.broadcast.BroadcastDetails;
import com.pelvolio.opensdk.api.broadcast.BroadcastRequest;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.player.core.listener.OnPlayLogicListener;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.sdk.client.IExecuteResult;
import com.pelvolio.sdk.client.ex.bean.BroadcastRadioDetailData;
import com.pelvolio.sdk.client.ex.bean.BroadcastRadioPlayItem;
import com.pelvolio.sdk.client.ex.bean.HistoryItem;
import com.pelvolio.sdk.client.ex.bean.Page;
import com.pelvolio.sdk.client.ex.cmd.BindTingbanCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastCurrentProgramCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastDateCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastProgramDetailCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastProgramListCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastRadioDetailCmd;
import com.pelvolio.sdk.client.ex.cmd.CityBroadcastListCmd;
import com.pelvolio.sdk.client.ex.cmd.GetHistoryCmd;
import com.pelvolio.sdk.client.ex.cmd.GetUserInfoCmd;
import com.pelvolio.sdk.client.ex.cmd.IsSubscribedCmd;
import com.pelvolio.sdk.client.ex.cmd.RecommendPgcListCmd;
import com.pelvolio.sdk.client.ex.cmd.UnbindTingbanCmd;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Handlers catch any exception thrown while delivering a reply and only print its stack trace, so
 * a failed delivery does not propagate back into the SDK callback that produced the answer.
 */
public class CommandExecutor2 extends CommandHandler {

    /**
     * Used only to build and start this app's own launch intent in startMainActivity.
     */
    private Context context;
    private SubscribeModel subscribeModel;
    /**
     * Supplies the current play parameters for isSubscribed and records a pending audio-focus
     * request while the player is not yet initialized.
     */
    private final PlayController playerController;
    /**
     * One serializer shared by every handler and handed to the login helper, so all replies go
     * through the same JSON mapping.
     */
    private final Gson gson;
    private ClientAccountLoginHelper userSessionManager;
    /**
     * Created and registered with PlayerCustomizeManager only on the first ContinuePlayCmd; later
     * commands change continuePlay instead of installing another listener.
     */
    private OnPlayLogicListener playLogicListener;
    /**
     * Read by the play-logic listener every time it is consulted, so the most recent
     * ContinuePlayCmd value is the one that applies.
     */
    private boolean continuePlay;

    /**
     * Builds the helpers first, then initializes the login helper at once if the SDK is already
     * active. Otherwise it defers that init to an observer on KradioSdkManager, so init is not run
     * against an inactive SDK.
     */
    public CommandExecutor2(Context context) {
        this.context = context;
        Log.i("Executor132", "Executor132");
        gson = new Gson();
        subscribeModel = new SubscribeModel();
        playerController = new PlayControllerImpl(context);
        userSessionManager = new ClientAccountLoginHelper(gson);
        if(OpenSDK.getInstance().isActivate()) {
            Log.i("Executor132", "Executor132 isActivate");
            userSessionManager.init();
        } else {
            KradioSdkManager.getInstance().addObserver(() -> {
                if (userSessionManager != null) {
                    userSessionManager.init();
                }
            });
        }
    }

    @Override
    public void executeAsync(String cmd, String[] param, IExecuteResult result) throws RemoteException {
        Log.i("Executor132", "execute:" + cmd);
        if ("isSubscribed".equals(cmd)) {
            isSubscribed(param, result);
        } else if ("getHistory".equals(cmd)) {
            getHistory(param, result);
        } else if ("getRecommendData".equals(cmd)) {
            getRecommendData(param, result);
        } else if ("BroadcastRadioDetailCmd".equals(cmd)) {
            getBroadcastRadioDetail(param, result);
        } else if ("BroadcastDateCmd".equals(cmd)) {
            getBroadcastDate(result);
        } else if ("BroadcastCurrentProgramCmd".equals(cmd)) {
            getBroadcastCurrentProgram(param, result);
        } else if ("BroadcastProgramDetailCmd".equals(cmd)) {
            getBroadcastProgramDetail(param, result);
        } else if ("BroadcastProgramListCmd".equals(cmd)) {
            getBroadcastProgramList(param, result);
        } else if ("CityBroadcastListCmd".equals(cmd)) {
            getCityBroadcastList(param, result);
        } else if ("getUserInfo".equals(cmd)) {
            getUserInfo(param, result);
        } else if ("bindTingban".equals(cmd)) {
            bindTingban(param, result);
        } else if ("unbindTingbanCmd".equals(cmd)) {
            unbindTingban(param, result);
        } else if ("BindListenerCmd".equals(cmd)) {
            bindListener(param, result);
        } else if ("isKaolaRunning".equals(cmd)) {
            if (result != null) {
                // Replies with the string form of the ready flag, that is "true" or "false".
                result.onResult(String.valueOf(AppDelegate.getInstance().isReady()));
            }
        } else if ("ContinuePlayCmd".equals(cmd)) {
            Log.i("Executor132", "execute ContinuePlayCmd = " + param);
            // With no parameter, playback continues by default. Otherwise Boolean.parseBoolean
            // decides, so "TRUE" or "true" gives true while "yes", "1" or "" give false.
            boolean mustPlay = true;
            if (!CollectionUtils.isEmpty(param)) {
                mustPlay = Boolean.parseBoolean(param[0]);
            }
            continuePlay = mustPlay;
            // The anonymous listener reads the continuePlay field instead of capturing mustPlay,
            // so this single registration follows every later ContinuePlayCmd value.
            if (playLogicListener == null) {
                playLogicListener= new OnPlayLogicListener(){

                    @Override
                    public boolean onPlayLogicDispose() {
                        return continuePlay;
                    }
                };
                PlayerCustomizeManager.getInstance().setPlayLogicListener(playLogicListener);
            }

            // Besides changing the flag, an item that is playing and is not an ad is toggled here,
            // taking it out of the playing state. Ads and playback that is already paused are left
            // alone. Neither this command nor requestAudioFocus replies through result.
            if (!mustPlay && PlayerManagerHelper.getInstance().isPlayingNonAd()) {
               PlayerManagerHelper.getInstance().togglePlayPause(true);
            }
        } else if ("requestAudioFocus".equals(cmd)) {
            // Focus is requested directly only once the player reports a successful init. Before
            // that, the request is recorded on the play controller through setFocusPending(true)
            // rather than calling into an uninitialized player.
            if (PlayerManager.getInstance().isPlayerInitSuccess()) {
                PlayerManager.getInstance().requestAudioFocus();
            } else {
                playerController.setFocusPending(true);
            }
        } else if (result != null) {
            result.onResult(null);
        }
    }

    /**
     * Ignores param: the item checked is whatever the play controller currently holds, not an id
     * sent by the client.
     */
    protected void isSubscribed(String[] param, final IExecuteResult callback) {
        final PlayController.PlayParam playParam = playerController.getPlayParam();
        // subscription state is only queried for these play types
        if (playParam.type == 0 || playParam.type == 3 || playParam.type == 11 || playParam.type == 1) {
            // The play id is sent to SubscribeModel as a decimal string and echoed back as
            // albumId, so the client can match the answer to the item that was playing.
            final long albumId = playParam.id;
            subscribeModel.isSubscribed(String.valueOf(albumId), new SubscribeCallback() {
                @Override
                public void onResult(boolean rst, int count) {
                    IsSubscribedCmd.Result result = new IsSubscribedCmd.Result();
                    result.setRst(rst);
                    result.setAlbumId(albumId);
                    String sjson = gson.toJson(result);
                    try {
                        callback.onResult(sjson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(SubscribeError error) {
                    IsSubscribedCmd.Result result = new IsSubscribedCmd.Result();
                    // A failed query is reported as "not subscribed" rather than as an error, and
                    // it still carries the album id.
                    result.setRst(false);
                    result.setAlbumId(albumId);
                    String sjson = gson.toJson(result);
                    try {
                        callback.onResult(sjson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                // Any other play type gets a Result with its default field values, and no query is
                // made.
                callback.onResult(gson.toJson(new IsSubscribedCmd.Result()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts each loaded HistoryItem2 into the client HistoryItem. Items the converter returns
     * null for are dropped, so the reply can hold fewer entries than were loaded, e.g. 5 loaded
     * with 1 unconvertible gives 4.
     */
    protected void getHistory(String[] param, final IExecuteResult callback) {
        HistoryManager.getInstance().loadHistories(new HttpCallback<List<HistoryItem2>>() {
            @Override
            public void onSuccess(List<HistoryItem2> data) {
                List<HistoryItem> result = new ArrayList<>();
                // Null or empty data still counts as success: the reply carries an empty list with
                // error code 1.
                if (!CollectionUtils.isEmpty(data)) {
                    for (HistoryItem2 item : data) {
                        HistoryItem item2 = HistoryConverter.toHistoryItem(item);
                        if(item2 != null) {
                            result.add(item2);
                        }
                    }
                }
                GetHistoryCmd.Result cmdResult = new GetHistoryCmd.Result();
                cmdResult.setHistories(result);
                cmdResult.setErrorCode(1);
                try {
                    callback.onResult(gson.toJson(cmdResult));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException ex) {
                GetHistoryCmd.Result cmdResult = new GetHistoryCmd.Result();
                // A failed load replies -1 and leaves the histories unset.
                cmdResult.setErrorCode(-1);
                try {
                    callback.onResult(gson.toJson(cmdResult));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes the broadcast id from param[0]; an empty id string becomes 0, and that id is still
     * requested. A null or empty parameter array gets an immediate -1 reply with no request made.
     */
    protected void getBroadcastRadioDetail(String[] param, final IExecuteResult callback) {
        if (param != null && param.length >= 1) {
            long broadcastId = 0;
            if (!TextUtils.isEmpty(param[0])) {
                broadcastId = Long.valueOf(param[0]);
            }
            new BroadcastRequest().getBroadcastDetails(broadcastId, new HttpCallback<BroadcastDetails>() {
                @Override
                public void onSuccess(BroadcastDetails data) {
                    try {
                        // A successful call that returns null data is answered the same way as a
                        // network error, with code -1.
                        if (data != null) {
                            BroadcastRadioDetailCmd.Result result = new BroadcastRadioDetailCmd.Result();
                            result.setBroadcastRadioDetailData(toRadioDetailData(data));
                            result.setErrorCode(1);
                            callback.onResult(gson.toJson(result));
                        } else {
                            BroadcastRadioDetailCmd.Result result;
                            result = new BroadcastRadioDetailCmd.Result();
                            result.setErrorCode(-1);
                            callback.onResult(gson.toJson(result));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiException ex) {
                    BroadcastRadioDetailCmd.Result result;
                    result = new BroadcastRadioDetailCmd.Result();
                    result.setErrorCode(-1);
                    try {
                        callback.onResult(gson.toJson(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            BroadcastRadioDetailCmd.Result result;
            result = new BroadcastRadioDetailCmd.Result();
            result.setErrorCode(-1);
            try {
                callback.onResult(gson.toJson(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same steps as getBroadcastRadioDetail, but it asks for the program currently on
     * air for the broadcast in param[0] and maps it with toRadioPlayItem.
     */
    protected void getBroadcastCurrentProgram(String[] param, final IExecuteResult callback) {
        if (param != null && param.length >= 1) {
            long broadcastId = 0;
            if (!TextUtils.isEmpty(param[0])) {
                broadcastId = Long.valueOf(param[0]);
            }

            new BroadcastRequest().getBroadcastCurrentProgramDetails(broadcastId, new HttpCallback<ProgramDetails>() {
                @Override
                public void onSuccess(ProgramDetails data) {
                    try {
                        if (data != null) {
                            BroadcastCurrentProgramCmd.Result result = new BroadcastCurrentProgramCmd.Result();
                            result.setBroadcastRadioPlayItem(toRadioPlayItem(data));
                            result.setErrorCode(1);
                            callback.onResult(gson.toJson(result));
                        } else {
                            BroadcastCurrentProgramCmd.Result result;
                            result = new BroadcastCurrentProgramCmd.Result();
                            result.setErrorCode(-1);
                            callback.onResult(gson.toJson(result));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiException ex) {
                    BroadcastCurrentProgramCmd.Result result;
                    result = new BroadcastCurrentProgramCmd.Result();
                    result.setErrorCode(-1);
                    try {
                        callback.onResult(gson.toJson(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            BroadcastCurrentProgramCmd.Result result;
            result = new BroadcastCurrentProgramCmd.Result();
            result.setErrorCode(-1);
            try {
                callback.onResult(gson.toJson(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The program id in param[0] is parsed inside a try, so a non-numeric, empty or null id yields
     * a -1 reply and returns before any request is issued.
     */
    protected void getBroadcastProgramDetail(String[] param, final IExecuteResult callback) {
        if (param != null && param.length >= 1) {
            long programId = 0;
            try {
                programId = Long.valueOf(param[0]);
            } catch (NumberFormatException e) {
                BroadcastProgramDetailCmd.Result result;
                result = new BroadcastProgramDetailCmd.Result();
                result.setErrorCode(-1);
                try {
                    callback.onResult(gson.toJson(result));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
            new BroadcastRequest().getBroadcastProgramDetails(programId, new HttpCallback<ProgramDetails>() {
                @Override
                public void onSuccess(ProgramDetails data) {
                    try {
                        if (data != null) {
                            BroadcastProgramDetailCmd.Result result = new BroadcastProgramDetailCmd.Result();
                            result.setBroadcastRadioPlayItem(toRadioPlayItem(data));
                            result.setErrorCode(1);
                            callback.onResult(gson.toJson(result));
                        } else {
                            BroadcastProgramDetailCmd.Result result;
                            result = new BroadcastProgramDetailCmd.Result();
                            result.setErrorCode(-1);
                            callback.onResult(gson.toJson(result));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiException ex) {
                    BroadcastProgramDetailCmd.Result result;
                    result = new BroadcastProgramDetailCmd.Result();
                    result.setErrorCode(-1);
                    try {
                        callback.onResult(gson.toJson(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            BroadcastProgramDetailCmd.Result result;
            result = new BroadcastProgramDetailCmd.Result();
            result.setErrorCode(-1);
            try {
                callback.onResult(gson.toJson(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires two parameters: the broadcast id in param[0] (empty becomes 0) and param[1], which
     * is passed to the request unchanged. A single parameter is rejected with -1 and no request.
     */
    protected void getBroadcastProgramList(String[] param, final IExecuteResult callback) {
        if (param != null && param.length >= 2) {
            long broadcastId = 0;
            if (!TextUtils.isEmpty(param[0])) {
                broadcastId = Long.valueOf(param[0]);
            }

            new BroadcastRequest().getBroadcastProgramList(broadcastId, param[1], new HttpCallback<List<ProgramDetails>>() {
                @Override
                public void onSuccess(List<ProgramDetails> data) {
                    try {
                        if (data != null) {
                            BroadcastProgramListCmd.Result result;
                            result = new BroadcastProgramListCmd.Result();
                            // Each program is mapped in turn. An empty list is a success with an
                            // empty list; only null data counts as failure.
                            result.setBroadcastProgramListData(toRadioPlayItemList(data));
                            result.setErrorCode(1);
                            callback.onResult(gson.toJson(result));
                        } else {
                            BroadcastProgramListCmd.Result result;
                            result = new BroadcastProgramListCmd.Result();
                            result.setErrorCode(-1);
                            callback.onResult(gson.toJson(result));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiException ex) {
                    BroadcastProgramListCmd.Result result;
                    result = new BroadcastProgramListCmd.Result();
                    result.setErrorCode(-1);
                    try {
                        callback.onResult(gson.toJson(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            BroadcastProgramListCmd.Result result;
            result = new BroadcastProgramListCmd.Result();
            result.setErrorCode(-1);
            try {
                callback.onResult(gson.toJson(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies broadcast details field by field into the client bean. The integer subscribe flag
     * becomes true only when it is exactly 1, so 0 or 2 give false. The online count is narrowed
     * by an int cast.
     */
    private BroadcastRadioDetailData toRadioDetailData(BroadcastDetails data) {
        BroadcastRadioDetailData data2 = new BroadcastRadioDetailData();
        data2.setBroadcastId(data.getBroadcastId());
        data2.setClassifyId(data.getClassifyId());
        data2.setClassifyName(data.getClassifyName());
        data2.setFreq(data.getFreq());
        data2.setIcon(data.getIcon());
        data2.setImg(data.getImg());
        data2.setIsSubscribe(data.getIsSubscribe() == 1);
        data2.setName(data.getName());
        data2.setLikedNum(data.getLikedNum());
        data2.setOnLineNum((int) data.getOnLineNum());
        data2.setPlayUrl(data.getPlayUrl());
        data2.setRoomId(data.getRoomId());
        data2.setStatus(data.getStatus());

        return data2;
    }

    /**
     * Copies program details into the client play item. The broadcast name fills both the
     * radio-name and broadcast-name fields, so the client can read either one.
     */
    private BroadcastRadioPlayItem toRadioPlayItem(ProgramDetails data) {
        BroadcastRadioPlayItem data2 = new BroadcastRadioPlayItem();
        data2.setBackLiveUrl(data.getBackLiveUrl());
        data2.setBeginTime(data.getBeginTime());
        data2.setBroadcastDesc(data.getBroadcastDesc());
        data2.setBackLiveUrl(data.getBackLiveUrl());
        data2.setBroadcastId(data.getBroadcastId());
        data2.setBroadcastImg(data.getBroadcastImg());
        data2.setBroadcastRadioName(data.getBroadcastName());
        data2.setBroadcastName(data.getBroadcastName());
        data2.setComperes(data.getComperes());
        data2.setDesc(data.getDesc());
        data2.setEndTime(data.getEndTime());
        data2.setFinishTime(data.getFinishTime());
        data2.setIcon(data.getIcon());
        data2.setIsSubscribe(data.getIsSubscribe());
        data2.setNextProgramId(data.getNextProgramId());
        data2.setPlayUrl(data.getPlayUrl());
        data2.setPreProgramId(data.getPreProgramId());
        data2.setProgramId(data.getProgramId());
        data2.setStartTime(data.getStartTime());
        data2.setStatus(data.getStatus());
        data2.setTitle(data.getTitle());

        return data2;
    }

    /**
     * Builds a play item from broadcast details rather than from a program. The broadcast name
     * fills the radio name, broadcast name and title, and program fields such as times and
     * neighbouring program ids stay unset.
     */
    private BroadcastRadioPlayItem toRadioPlayItemFromDetails(BroadcastDetails data) {
        BroadcastRadioPlayItem data2 = new BroadcastRadioPlayItem();
        data2.setBroadcastId(data.getBroadcastId());
        data2.setBroadcastImg(data.getImg());
        data2.setBroadcastRadioName(data.getName());
        data2.setBroadcastName(data.getName());
        data2.setClassifyId(data.getClassifyId());
        data2.setClassifyName(data.getClassifyName());
        data2.setIcon(data.getIcon());
        data2.setIsSubscribe(data.getIsSubscribe());
        data2.setPlayUrl(data.getPlayUrl());
        data2.setStatus(data.getStatus());
        data2.setTitle(data.getName());

        return data2;
    }

    /**
     * Maps by index into a new list of the same length and order. data must not be null, and its
     * only caller checks for null first.
     */
    private List<BroadcastRadioPlayItem> toRadioPlayItemList(List<ProgramDetails> data) {
        List<BroadcastRadioPlayItem> list = new ArrayList<>();
        for (int i = 0; i < data.size(); ++i) {
            list.add(toRadioPlayItem(data.get(i)));
        }

        return list;
    }

    /**
     * Makes no lookup: it always answers with a Result carrying error code -111 and no data,
     * whatever the parameters are.
     */
    private void getRecommendData(String[] param, IExecuteResult result) {
        RecommendPgcListCmd.Result result2 = new RecommendPgcListCmd.Result();
        result2.setErrorCode(-111);
        String sjson2 = gson.toJson(result2);
        try {
            result.onResult(sjson2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers immediately with error code -111 and no data; no request is made.
     */
    private void getBroadcastDate(IExecuteResult result) {
        BroadcastDateCmd.Result result2 = new BroadcastDateCmd.Result();
        result2.setErrorCode(-111);
        String sjson2 = gson.toJson(result2);
        try {
            result.onResult(sjson2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the same fixed -111 reply as getRecommendData; param is never read.
     */
    private void getCityBroadcastList(String[] param, IExecuteResult result) {
        CityBroadcastListCmd.Result result2 = new CityBroadcastListCmd.Result();
        result2.setErrorCode(-111);
        String sjson2 = gson.toJson(result2);
        try {
            result.onResult(sjson2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String execute(String cmd, String[] param) {
        if ("gotoPage".equals(cmd))
            return gotoPage(param);
        return null;
    }

    private String gotoPage(String[] param) {
        // Any non-empty parameter array returns "success", but only the LOGIN page name launches
        // anything, using start page 0; other names are accepted and ignored. A null or empty
        // array gives "error:" followed by the array's string form, e.g. "error:null" for null.
        if (param != null && param.length > 0) {
            String name = param[0];
            if (Page.LOGIN.name().equals(name)) {
                startMainActivity(0);
            }
            return "success";
        } else {
            return "error:" + param;
        }
    }

    private void startMainActivity(int position) {
        // Uses the launch intent of this app's own package. If the package manager has none,
        // nothing is started or logged. The position is passed in the start_page extra.
        Intent startMain = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (startMain != null) {
            Log.i("Executor132", "startActivity , page:" + position);
            startMain.putExtra("start_page", position);
            context.startActivity(startMain);
        }
    }

    private void getUserInfo(String[] param, IExecuteResult result) {
        GetUserInfoCmd.Result userInfoResult = new GetUserInfoCmd.Result();
        // Always reports code 1. The user info is whatever the login helper builds at the moment
        // of the call; no request is made here.
        userInfoResult.setCode(1);

        userInfoResult.setUserInfo(userSessionManager.buildUserInfo());

        String sjson2 = gson.toJson(userInfoResult);
        try {
            result.onResult(sjson2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects userId, access token and refresh token in param[0], param[1] and param[2]. When a
     * flavor-specific KRadioAccountBindImpl requester can be loaded, it runs first with these
     * three values. After it succeeds, login proceeds with the credentials held by
     * AccessTokenManager at that point; without the requester, the parameters are used directly.
     */
    private void bindTingban(String[] param, final IExecuteResult callback) {
        Logging.v("绑定听伴， param=%s", callback);
        // One Result object is created here and filled in by whichever callback finishes the flow,
        // including the callbacks inside loginWithToken.
        final BindTingbanCmd.Result result = new BindTingbanCmd.Result();
        if (param != null && param.length >= 3) {
            String userId = param[0];
            final String token = param[1];
            final String refreshToken = param[2];
            HttpRequester requester = (HttpRequester) FlavorImplLoader.newImpl("KRadioAccountBindImpl");
            if (requester != null) {
                Log.i("Executor132", "bindTingban userId = " + userId);
                requester.request(userId, token, refreshToken, new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Tokens are read back from AccessTokenManager after the bind request
                        // finishes, not taken from the parameters captured above.
                        KaolaAccessToken kaolaAccessToken = AccessTokenManager.getInstance().getKaolaAccessToken();
                        loginWithToken(callback, result, kaolaAccessToken.getUserId(), kaolaAccessToken.getAccessToken(),
                                kaolaAccessToken.getRefreshToken());
                    }

                    @Override
                    public void onError(ApiException ex) {
                        result.setCode(-1);
                        String sjson = gson.toJson(result);
                        try {
                            callback.onResult(sjson);
                        } catch (Exception e2) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                loginWithToken(callback, result, userId, token, refreshToken);
            }

        } else {
            // Code -112 marks too few parameters and is distinct from the -1 sent when a request
            // fails.
            result.setCode(-112);
            String sjson = gson.toJson(result);
            try {
                callback.onResult(sjson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the three credentials into the current token object and reinstalls it as the current
     * token before the user-info request is issued. On success it pushes nickname, avatar and the
     * localLogin flag to UserComponent, posts LoginStatus(1) on the EventBus and marks a local
     * login in UserManager. Only then does it build the user info for a code-1 reply; a failed
     * request replies -1.
     */
    private void loginWithToken(final IExecuteResult callback,
                                final BindTingbanCmd.Result result,
                                String userId, String token,
                                String refreshToken) {
        KaolaAccessToken kaolaAccess = AccessTokenManager.getInstance().getKaolaAccessToken();
        kaolaAccess.setUserId(userId);
        kaolaAccess.setAccessToken(token);
        kaolaAccess.setRefreshToken(refreshToken);
        AccessTokenManager.getInstance().setCurrentAccessToken(kaolaAccess);

        // 请求用户信息
        new LoginRequest().getUserInfo(new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                NoopLogger.trackInfo("k.login.exe132", "onSuccess: ");

                // The session is built and then run through getState(), and the returned state is
                // not used.
                ComponentSession.builder("UserComponent")
                        .setTag("SET_PROPERTIES")
                        .putParam("userNickName", data.getNickName())
                        .putParam("userFavicon", data.getAvatar())
                        .putParam("localLogin", true)
                        .build().getState();

                EventBus.getDefault().post(new LoginStatus(1));

                UserManager.getInstance().localLogin();

                result.setCode(1);
                // Built after the component, event and UserManager updates above, so it is taken
                // once those steps have run.
                result.setUserInfo(userSessionManager.buildUserInfo());
                String sjson2 = gson.toJson(result);
                try {
                    callback.onResult(sjson2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException ex) {
                result.setCode(-1);
                String sjson = gson.toJson(result);
                try {
                    callback.onResult(sjson);
                } catch (Exception e) {
                    ex.printStackTrace();
                }
            }

        });
    }

    /**
     * Ignores param. A fresh AccountLoginModel gets its callback before unbind() is called, so a
     * result reported while unbind() is still running reaches the callback.
     */
    private void unbindTingban(String[] param, final IExecuteResult callback) {
        final UnbindTingbanCmd.Result result = new UnbindTingbanCmd.Result();
        Logging.v("解绑听伴， param=%s, Result=%s", param, result);

        final AccountLoginModel loginModel = new AccountLoginModel();
        // Every method unregisters this callback on its first call. Only onUnbindResult sends a
        // reply to the client, code 1 on success and -1 otherwise.
        loginModel.addCallback(new AccountLoginModel.LoginCallback(){

            @Override
            public void onQRCodeLoaded(QRCodeInfo info) {
                loginModel.removeCallback(this);
            }

            @Override
            public void onUserInfoLoaded(UserInfo info) {
                loginModel.removeCallback(this);
            }

            @Override
            public void onUnbindResult(boolean success) {
                loginModel.removeCallback(this);
                result.setCode(success ? 1 : -1);
                String sjson = gson.toJson(result);
                try {
                    callback.onResult(sjson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onQRCodeExpired() {
                loginModel.removeCallback(this);
            }

            @Override
            public void onUserProfileUpdated(String userName, String avatarUrl) {
                loginModel.removeCallback(this);
            }
        });

        loginModel.unbind();

    }

    /**
     * Sends no reply here. The callback is registered with the login helper as a bind-result
     * listener instead.
     */
    private void bindListener(String[] param, IExecuteResult result) {
        userSessionManager.addBindResultListener(result);
    }

}
