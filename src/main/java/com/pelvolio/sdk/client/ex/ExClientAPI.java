/*
 * Sends commands to a remote service through KLClientAPI and turns the replies into typed results.
 * Each public method builds a command object stamped with the version number read from
 * KLClientAPI, serializes it to JSON with Gson, and passes it to KLClientAPI.execute. Replies come
 * back as JSON strings in ExecuteResult callbacks, where they are parsed into that command's
 * Result class and handed to the caller's Result callback. The single instance is created lazily,
 * and its constructor registers one long-lived callback that passes bind, unbind and
 * user-info-update events on to the registered IBindTingbanListener list. The instance also keeps
 * the sceneAlbumAudioId from the most recent scene-radio reply.
 */
package com.pelvolio.sdk.client.ex;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.pelvolio.sdk.client.ExecuteResult;
import com.pelvolio.sdk.client.KLClientAPI;
import com.pelvolio.sdk.client.ex.bean.Page;
import com.pelvolio.sdk.client.ex.bean.UserInfo;
import com.pelvolio.sdk.client.ex.cmd.BindListenerCmd;
import com.pelvolio.sdk.client.ex.cmd.BindTingbanCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastCurrentProgramCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastDateCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastProgramDetailCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastProgramListCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastRadioDetailCmd;
import com.pelvolio.sdk.client.ex.cmd.CityBroadcastListCmd;
import com.pelvolio.sdk.client.ex.cmd.ContinuePlayCmd;
import com.pelvolio.sdk.client.ex.cmd.GetHistoryCmd;
import com.pelvolio.sdk.client.ex.cmd.GetUserInfoCmd;
import com.pelvolio.sdk.client.ex.cmd.GetVersionCodeCmd;
import com.pelvolio.sdk.client.ex.cmd.IsSubscribedCmd;
import com.pelvolio.sdk.client.ex.cmd.PageCmd;
import com.pelvolio.sdk.client.ex.cmd.RecommendPgcListCmd;
import com.pelvolio.sdk.client.ex.cmd.SceneRadioCmd;
import com.pelvolio.sdk.client.ex.cmd.UnbindTingbanCmd;
import com.pelvolio.sdk.client.util.ClientLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExClientAPI {
    private String TAG = "pelvolio.clientsdk.ExClientAPI";
    private static volatile ExClientAPI mInstance;
    private ISceneRadioListener mISceneRadioListener;
    private long sceneAlbumAudioId;//this sceneAlbumId is from SceneRadioCmd.Result#sceneAlbumAudioId

    /**
     * Holds the listeners that the three notify methods call; a CopyOnWriteArrayList lets them
     * iterate while other code adds or removes listeners, without a
     * ConcurrentModificationException.
     */
    private List<IBindTingbanListener> iBindTingbanListeners = new CopyOnWriteArrayList<>();

    /**
     * A single callback shared by every event that the BindListenerCmd registration produces. A
     * null reply is ignored; otherwise the parsed result is tested in order: bind, then unbind,
     * then state 3 (user info update). A result that matches none of these notifies no one.
     */
    private ExecuteResult bindlistener = new ExecuteResult() {
        @Override
        public void onResult(String result) throws RemoteException {
            ClientLog.logI(TAG, "bindlistener onResult:" + result);
            if (result != null) {
                BindListenerCmd.Result mResult = mGson.fromJson(result, BindListenerCmd.Result.class);
                if (mResult.isBind()) {
                    notifyOnBind(mResult.getCode(), mResult.getUserInfo());
                } else if (mResult.isUnBind()) {
                    notifyOnUnBind(mResult.getCode());
                } else if (mResult.state == 3) {
                    notifyOnUpdateUserInfo(mResult.getUserInfo());
                }
            }
        }
    };

    /**
     * The field initializers, including mGson and mVersion declared further down, all run before
     * this body, so setBindListeners can use them here.
     */
    private ExClientAPI() {
        setBindListeners();
    }

    /**
     * 注册绑定/解绑/用户信息更新的监听
     */
    public void setBindListeners() {
        BindListenerCmd mCmd = new BindListenerCmd(mVersion);
        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, bindlistener);
    }

    /**
     * Uses double-checked locking: the volatile field lets later callers skip the lock, and the
     * second null check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static ExClientAPI getInstance() {
        if (mInstance == null) {
            synchronized (ExClientAPI.class) {
                if (mInstance == null) {
                    mInstance = new ExClientAPI();
                }
            }
        }

        return mInstance;
    }

    private final Gson mGson = new Gson();
    /**
     * Read once, when the instance is built; every command this class sends carries this version.
     */
    private final int mVersion = KLClientAPI.getInstance().getVersion();

    /**
     * 判断是否订阅了该专辑
     *
     * @param callback
     */
    public void isSubscribed(@NonNull final Result<IsSubscribedCmd.Result> callback) {
        IsSubscribedCmd cmd = new IsSubscribedCmd(mVersion);

        String json = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                IsSubscribedCmd.Result mResult = mGson.fromJson(result, IsSubscribedCmd.Result.class);
                callback.onResult(mResult);
            }
        });
    }

    /**
     * 获取历史点播列表
     *
     * @param callback
     */
    public void getHistory(@NonNull final Result<GetHistoryCmd.Result> callback) {
        GetHistoryCmd mCmd = new GetHistoryCmd(mVersion);

        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                // A null reply is passed to the caller as a null result, so callbacks must handle
                // null. The same pattern repeats in the list and detail queries below.
                if (result == null) {
                    callback.onResult(null);
                } else {
                    GetHistoryCmd.Result mDatas = mGson.fromJson(result, GetHistoryCmd.Result.class);
                    callback.onResult(mDatas);
                }
            }
        });
    }

    /**
     * 获取推荐的PGC专辑列表
     *
     * @param callback
     */
    public void getRecommendPGCList(@NonNull final Result<RecommendPgcListCmd.Result> callback) {
        RecommendPgcListCmd mCmd = new RecommendPgcListCmd(mVersion);

        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                if (result == null) {
                    callback.onResult(null);
                } else {
                    RecommendPgcListCmd.Result mDatas = mGson.fromJson(result, RecommendPgcListCmd.Result.class);
                    callback.onResult(mDatas);
                }
            }
        });
    }

    /**
     * 获取电台详情列表
     *
     * @param id
     * @param callback
     */
    public void getBroadcastRadioDetail(long id, @NonNull final Result<BroadcastRadioDetailCmd.Result> callback) {
        BroadcastRadioDetailCmd mCmd = new BroadcastRadioDetailCmd(mVersion);
        // The id is sent as its decimal string, e.g. id 42 becomes the parameter array {"42"}.
        mCmd.setParam(new String[]{id + ""});

        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                if (result == null) {
                    callback.onResult(null);
                } else {
                    BroadcastRadioDetailCmd.Result mDatas = mGson.fromJson(result, BroadcastRadioDetailCmd.Result.class);
                    callback.onResult(mDatas);
                }
            }
        });
    }

    /**
     * 获取回看日期列表
     *
     * @param callback
     */
    public void getBroadcastDate(@NonNull final Result<BroadcastDateCmd.Result> callback) {
        BroadcastDateCmd mCmd = new BroadcastDateCmd(mVersion);

        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                if (result == null) {
                    callback.onResult(null);
                } else {
                    BroadcastDateCmd.Result mDatas = mGson.fromJson(result, BroadcastDateCmd.Result.class);
                    callback.onResult(mDatas);
                }
            }
        });
    }

    /**
     * 回看指定节目
     *
     * @param id
     * @param date
     * @param callback
     */
    public void getBroadcastProgramList(long id, String date,
                                        @NonNull final Result<BroadcastProgramListCmd.Result> callback) {
        BroadcastProgramListCmd mCmd = new BroadcastProgramListCmd(mVersion);
        // Positional parameters: the id comes first and the date string second, e.g. id 7 and date
        // d give {"7", d}.
        mCmd.setParam(new String[]{id + "", date});

        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                if (result == null) {
                    callback.onResult(null);
                } else {
                    BroadcastProgramListCmd.Result mDatas = mGson.fromJson(result,
                            BroadcastProgramListCmd.Result.class);
                    callback.onResult(mDatas);
                }
            }
        });
    }

    /**
     * 获取节目回看详情
     *
     * @param id
     * @param callback
     */
    public void getBroadcastProgramDetail(long id, @NonNull final Result<BroadcastProgramDetailCmd.Result> callback) {
        BroadcastProgramDetailCmd mCmd = new BroadcastProgramDetailCmd(mVersion);

        // Same single-parameter form as getBroadcastRadioDetail: the id as a decimal string.
        mCmd.setParam(new String[]{id + ""});

        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                if (result == null) {
                    callback.onResult(null);
                } else {
                    BroadcastProgramDetailCmd.Result mDatas = mGson.fromJson(result,
                            BroadcastProgramDetailCmd.Result.class);
                    callback.onResult(mDatas);
                }
            }
        });
    }

    /**
     * 获取当前电台播放的节目
     *
     * @param id
     * @param callback
     */
    public void getBroadcastCurrentProgram(long id, @NonNull final Result<BroadcastCurrentProgramCmd.Result> callback) {
        BroadcastCurrentProgramCmd mCmd = new BroadcastCurrentProgramCmd(mVersion);

        // Same single-parameter form: the id of the radio whose current program is requested.
        mCmd.setParam(new String[]{id + ""});

        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                if (result == null) {
                    callback.onResult(null);
                } else {
                    BroadcastCurrentProgramCmd.Result mDatas = mGson.fromJson(result,
                            BroadcastCurrentProgramCmd.Result.class);
                    callback.onResult(mDatas);
                }
            }
        });
    }

    /**
     * 获取同城电台列表
     *
     * @param page
     * @param rows
     * @param city
     * @param callback
     */
    public void getCityBroadcastList(int page, int rows, int city,
                                     @NonNull final Result<CityBroadcastListCmd.Result> callback) {
        CityBroadcastListCmd mCmd = new CityBroadcastListCmd(mVersion);

        // The three numbers go in this fixed order, e.g. page 1, rows 20, city 3 become {"1",
        // "20", "3"}.
        mCmd.setParam(new String[]{page + "", rows + "", city + ""});

        String json = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                if (result == null) {
                    callback.onResult(null);
                } else {
                    CityBroadcastListCmd.Result mDatas = mGson.fromJson(result,
                            CityBroadcastListCmd.Result.class);
                    callback.onResult(mDatas);
                }
            }
        });
    }

    /**
     * Sends the name of the Page enum constant and passes no callback, so no reply reaches the
     * caller. A null page throws NullPointerException when name() is called.
     */
    public void gotoPage(Page page) {

        PageCmd cmd = new PageCmd(mVersion);
        cmd.setParam(new String[]{page.name()});

        String json = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(json);
    }

    public void getUserInfo(@NonNull final Result<GetUserInfoCmd.Result> callback) {
        GetUserInfoCmd cmd = new GetUserInfoCmd(mVersion);

        String json = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                // A null reply gives the caller a null result; otherwise the JSON is parsed into
                // GetUserInfoCmd.Result.
                if (result == null) {
                    callback.onResult(null);
                } else {
                    GetUserInfoCmd.Result mResult = mGson.fromJson(result,
                            GetUserInfoCmd.Result.class);
                    callback.onResult(mResult);
                }

            }
        });
    }

    /**
     * 绑定听伴
     *
     * @param vehicleNo
     * @param appId
     * @param appKey
     */
    public void bindTingban(String vehicleNo, String appId, String appKey) {
        BindTingbanCmd cmd = new BindTingbanCmd(mVersion);
        // The parameters are positional: vehicle number, then app id, then app key.
        cmd.setParam(new String[]{vehicleNo, appId, appKey});

        String json = mGson.toJson(cmd);
        // The reply is ignored here; this method reports nothing back to its caller.
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {

            }
        });
    }

    /**
     * 解绑听伴
     */
    public void unbindTingban() {
        UnbindTingbanCmd cmd = new UnbindTingbanCmd(mVersion);

        String json = mGson.toJson(cmd);
        // As with bindTingban, the reply is dropped and nothing is returned to the caller.
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {

            }
        });
    }

    /**
     * 随便听听
     *
     * @param carDriveStatus
     * @param vehicleNo
     * @param isPlayContinue
     * @param isWake         true 时先启动应用
     */
    public void playSceneRadio(final String carDriveStatus, final String vehicleNo, boolean isPlayContinue, boolean isWake) {
        SceneRadioCmd cmd = new SceneRadioCmd(mVersion);
        // The parameter order differs from the method's argument order: drive status first, then
        // isPlayContinue as "true" or "false", then the vehicle number, e.g. {status, "true",
        // vehicleNo}.
        cmd.setParam(new String[]{carDriveStatus, String.valueOf(isPlayContinue), vehicleNo});

        // 启动OK Radio
        if (isWake) {
            // The launch call comes before the command is sent, so when isWake is true the app is
            // started first.
            KLClientAPI.getInstance().launchApp(false, false, 3);
        }

        String json = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                super.onResult(result);
                // Only a non-null reply updates sceneAlbumAudioId; a null reply leaves the value
                // from an earlier call or from setSceneAlbumAudioId in place.
                if (result != null) {
                    SceneRadioCmd.Result data = mGson.fromJson(result, SceneRadioCmd.Result.class);
                    sceneAlbumAudioId = data.getSceneAlbumAudioId();
                }
            }
        });
    }

    /**
     * 获取okRadio 的版本号
     *
     * @param callback
     */
    public void getKRadioVersionCode(@NonNull final Result<GetVersionCodeCmd.Result> callback) {
        GetVersionCodeCmd cmd = new GetVersionCodeCmd(mVersion);

        KLClientAPI.getInstance().execute(mGson.toJson(cmd), new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {
                super.onResult(result);
                // Unlike the other queries, a null reply does not invoke the callback at all, so
                // the caller gets no result in that case.
                if (result != null) {
                    GetVersionCodeCmd.Result data = mGson.fromJson(result, GetVersionCodeCmd.Result.class);
                    callback.onResult(data);
                }
            }
        });
    }

    /**
     * 通知OKRadio是否可以继续播放
     *
     * @param canPlay true 可以继续播放之前的播放
     */
    public void setCanContinuePlay(boolean canPlay) {
        ContinuePlayCmd cmd = new ContinuePlayCmd(mVersion);
        // The flag is sent as the string "true" or "false".
        cmd.setParam(new String[]{String.valueOf(canPlay)});

        String json = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(json, new ExecuteResult() {
            @Override
            public void onResult(String result) throws RemoteException {

            }
        });
    }

    /**
     * Returns the last value stored by a playSceneRadio reply or by setSceneAlbumAudioId, or 0
     * (the default for a long field) if neither has happened yet.
     */
    public long getSceneAlbumAudioId() {
        return sceneAlbumAudioId;
    }

    /**
     * Replaces the stored id directly; a later non-null playSceneRadio reply overwrites it.
     */
    public void setSceneAlbumAudioId(long sceneAlbumAudioId) {
        this.sceneAlbumAudioId = sceneAlbumAudioId;
    }

    /**
     * Ignores null and any listener already in the list, where "already in" is decided by equals,
     * so one listener is registered at most once and is called once per event.
     */
    public void addIBindTingbanListener(IBindTingbanListener listener) {
        ClientLog.logI(TAG, "addIBindTingbanListener:" + listener);
        if ((listener != null) && (!iBindTingbanListeners.contains(listener))) {
            iBindTingbanListeners.add(listener);
        }
    }

    /**
     * Null or unregistered listeners are ignored. Because the list is copy-on-write, a listener
     * removed during a notification may still be called in the pass that is running.
     */
    public void removeIBindTingbanListener(IBindTingbanListener listener) {
        ClientLog.logI(TAG, "removeIBindTingbanListener:" + listener);
        if ((listener != null) && (iBindTingbanListeners.contains(listener))) {
            iBindTingbanListeners.remove(listener);
        }
    }

    /**
     * Called only from bindlistener, when the parsed result reports a bind; every registered
     * listener gets the same code and UserInfo.
     */
    private void notifyOnBind(int code, UserInfo info) {
        ClientLog.logI(TAG, "notifyOnBind listeners size:" + iBindTingbanListeners.size() + " code:" + code);
        // The loop walks a snapshot of the list, so a listener added during a callback is first
        // called on the next event.
        for (IBindTingbanListener listener : iBindTingbanListeners) {
            listener.onBindTingban(code, info);
        }
    }

    /**
     * Called from bindlistener when the result reports an unbind; only the code is passed on.
     */
    private void notifyOnUnBind(int code) {
        ClientLog.logI(TAG, "notifyOnUnBind listeners size:" + iBindTingbanListeners.size() + " code:" + code);
        // Same snapshot pass over the list as notifyOnBind.
        for (IBindTingbanListener listener : iBindTingbanListeners) {
            listener.onUnBindTingban(code);
        }
    }

    /**
     * Called from bindlistener for state 3, after the bind and unbind checks have both failed; the
     * parsed UserInfo is passed on unchanged.
     */
    private void notifyOnUpdateUserInfo(UserInfo info) {
        ClientLog.logI(TAG, "notifyOnUpdateUserInfo listeners size:" + iBindTingbanListeners.size());
        // Same snapshot pass over the list as notifyOnBind.
        for (IBindTingbanListener listener : iBindTingbanListeners) {
            listener.onUpdateUserInfo(info);
        }
    }

}
