/*
 * Logs a bound app user into the NIM chat service and keeps that user in one chat room at a time,
 * through a single shared instance. enterChatRoom picks one of three paths. If the client is
 * already logged in with a known account, it joins the room directly. If not, it logs in with
 * credentials cached through the user component, or it first requests a token over HTTP and then
 * logs in. A successful login caches the credentials and joins the room. After a successful join,
 * SDK observers send text and audio messages to MessageListeners and member-enter notifications to
 * MemberListeners. Kick and forbidden events tear the session down through leaveAndLogout. The
 * callbacks share roomId, account, nickName and the kickedOut, chatRoomEntered and sendRestricted
 * flags.
 */
package com.pelvolio.kradio.live.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.crypto.AesUtil;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.live.model.ChatMessage;
import com.pelvolio.kradio.live.model.ChatRoomMemberInfo;
import com.pelvolio.kradio.live.account.UserComponentHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.opensdk.api.live.LiveRequest;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网易圈子管理类
 */
public class NimManager {

    /**
     * Resolved once when the class loads. Observers and SDK callbacks use it because they receive
     * no Context of their own.
     */
    private static Context appContext = AppDelegate.getInstance().getApplication().getApplicationContext();

    /**
     * Room being joined or already joined. enterChatRoom sets it before login finishes, and
     * exitChatRoom sets it back to null. kickOutObserver reads it to decide whether to toast, and
     * leaveAndLogout reads it to decide whether to exit a room.
     */
    private String roomId;
    /**
     * NIM account id, taken from the cache or from the token response, and set to null by
     * logoutNim. enterChatRoom skips login only when this is non-empty and the SDK status is
     * LOGINED. logoutNim does nothing while it is empty.
     */
    private String account;
    /**
     * Stored as the fourth '#'-separated field when saveCachedCredentials writes the cache.
     */
    private String nickName;

    /**
     * 云信sdk是否被初始化
     */
    private boolean sdkInitialized;
    /**
     * 是否被踢了
     */
    private boolean kickedOut;
    /**
     * 是否被禁言
     */
    private boolean sendRestricted;
    /**
     * 是否已进入聊天室
     */
    private boolean chatRoomEntered;


    /**
     * Registered under "UserComponent" by the constructor, so a "logout" action from that
     * component also logs out of NIM.
     */
    private NimLoginComponent loginComponent;

    /**
     * Both add methods skip listeners already present, by equals. exitChatRoom(true) empties both
     * lists, while exitChatRoom(false) keeps them for a room switch.
     */
    private ArrayList<MessageListener> messageListeners = new ArrayList<>();
    private ArrayList<MemberListener> memberListeners = new ArrayList<>();
    /**
     * 登陆状态监听
     */
    private Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            Log.i("NimManager", "statusCode-------->statusCode: " + statusCode.toString());
            // Kick and forbidden statuses run the full teardown. PWD_ERROR only wipes the cached
            // credentials, so the next enterChatRoom requests a fresh token instead of reusing the
            // rejected one.
            if (statusCode == StatusCode.KICKOUT
                    || statusCode == StatusCode.KICK_BY_OTHER_CLIENT
                    || statusCode == StatusCode.FORBIDDEN) {
                handleKickOut();
            } else if (statusCode == StatusCode.PWD_ERROR) {
                clearSavedToken(appContext);
            }
        }
    };
    /**
     * 聊天室状态监听
     */
    private Observer<ChatRoomStatusChangeData> chatRoomStatusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusChangeData) {
            // Only logs, and guards both a null event and a null status.
            Log.i("NimManager", "statusCode: "
                    + (statusChangeData != null && statusChangeData.status != null ? statusChangeData.status.toString() : null));
        }
    };
    /**
     * 被T消息监听
     */
    private Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // The toast shows the numeric kick reason and is skipped when no room id is set. The
            // teardown below runs either way.
            if (!TextUtils.isEmpty(roomId)) {
                ToastUtil.showMessage(appContext, String.valueOf(chatRoomKickOutEvent.getReason().getValue()));
            }
            handleKickOut();
        }
    };
    /**
     * 接收信息监听
     */
    private Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            Log.i("NimManager", "mIncomingMessageObserver onEvent");
            // A null or empty batch is ignored. Null entries inside a batch are skipped one by
            // one.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            int size = messages.size();
            for (int i = 0; i < size; i++) {
                ChatRoomMessage message = messages.get(i);
                if (message == null) {
                    continue;
                }
                MsgTypeEnum msgTypeEnum = message.getMsgType();
                Log.i("NimManager", "mIncomingMessageObserver msgTypeEnum: " + msgTypeEnum);
                // Notifications go to member handling. Each text or audio message is converted and
                // sent to listeners as its own single-element list, so a batch of three produces
                // three listener calls.
                if (msgTypeEnum == MsgTypeEnum.notification) {
                    handleNotification((IMMessage) message);
                } else if (msgTypeEnum == MsgTypeEnum.text) {
                    ChatMessage simpleMsg = toChatMessage(message);
                    dispatchMessage(simpleMsg);
                } else if (msgTypeEnum == MsgTypeEnum.image) {
                } else if (msgTypeEnum == MsgTypeEnum.custom) {
                } else if (msgTypeEnum == MsgTypeEnum.audio) {
                    ChatMessage simpleMsg = toChatMessage(message);
                    dispatchMessage(simpleMsg);
                }
            }
        }
    };

    /**
     * Runs once, from InstanceHolder, so the login component is registered exactly once per
     * process.
     */
    private NimManager() {
        registerLoginComponent();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE the first time this method touches InstanceHolder,
     * and not before.
     */
    public static NimManager getInstance() {
        return NimManager.InstanceHolder.INSTANCE;
    }

    public void initSdk() {
        // Guarded by the flag, so repeated calls from this instance reach NIMClient.initSDK only
        // once.
        if (!sdkInitialized) {
            NIMClient.initSDK();
            sdkInitialized = true;
        }
    }

    private void registerLoginComponent() {
        loginComponent = new NimLoginComponent();
        DynamicComponentObservers.addObserver("UserComponent", loginComponent);
    }

    /**
     * 进入聊天室,Step1:登录网易账号体系
     */
    public void enterChatRoom(Context context, String roomId, EnterCallback callback) {
        // String.valueOf turns a null argument into the text "null", so newRoomId is never null
        // and the equals call below cannot throw.
        String newRoomId = String.valueOf(roomId);
        // The status is captured before any exit or logout below. If kickedOut triggers logoutNim,
        // account becomes null, so the LOGINED branch is skipped even though this value still
        // reads LOGINED.
        final StatusCode statusCode = NIMClient.getStatus();
        final boolean login = isLoggedIn();
        Log.i("NimManager", "enterChatRoom roomId: " + roomId + ", mRoomId: " + this.roomId + ", " +
                "statusCode: " + statusCode + ", login: " + login + ", bChatRoomEntered: " + chatRoomEntered);
        // Re-entering the room already joined returns without calling the callback. Switching
        // rooms exits the old room but keeps the listeners, because exitChatRoom is called with
        // false.
        if (chatRoomEntered) {
            if (newRoomId.equals(this.roomId)) {
                return;
            } else {
                //已经在聊天室里面
                exitChatRoom(false);
            }
        }
        // The id is stored before the bound-user check. An unbound user therefore leaves roomId
        // set, with account and nickName cleared, and the callback is never invoked.
        this.roomId = newRoomId;
        if (!login) {
            account = null;
            nickName = null;
            return;
        }
        if (kickedOut) {
            logoutNim();
        }
        // Fast path: no new login; the room is joined with the caller's context.
        if (statusCode == StatusCode.LOGINED && !TextUtils.isEmpty(account)) {
            joinChatRoom(context, newRoomId, callback);
        } else if (isLoggedIn()) {
            // A cached entry has the form uid#account#token#nickName. Index 1 becomes the login
            // account, 2 the token and 3 the nickname. A missing cache, or one written for a
            // different uid, falls through to the token request.
            String[] nimAccountInfo = loadCachedCredentials();
            if (nimAccountInfo != null && nimAccountInfo.length == 4) {
                account = nimAccountInfo[1];
                nickName = nimAccountInfo[3];
                LoginInfo info = new LoginInfo(nimAccountInfo[1], nimAccountInfo[2]);
                loginNim(info, newRoomId, callback);
            } else {
                fetchChatRoomToken(newRoomId, callback);
            }
        }

    }

    /**
     * 获取圈子token
     */
    public void fetchChatRoomToken(final String roomIds, final EnterCallback callback) {
        // Async handler for the token request. Success starts loginNim; every failure ends in
        // exactly one callback method.
        HttpCallback<ChatRoomTokenDetail> httpCallback = new HttpCallback<ChatRoomTokenDetail>() {
            @Override
            public void onSuccess(ChatRoomTokenDetail chatRoomTokenDetail) {
                handleToken(chatRoomTokenDetail);
            }

            private void handleToken(ChatRoomTokenDetail chatRoomTokenDetail) {
                // The token is used only if the detail is non-null, its token is non-null and its
                // accid is not "0". Anything else reports onAuthFailed(-1), while an HTTP error
                // reports onTokenFailed(0).
                if (!(chatRoomTokenDetail == null || chatRoomTokenDetail.getToken() == null || "0".equals(chatRoomTokenDetail.getAccid()))) {
                    String account = String.valueOf(chatRoomTokenDetail.getAccid());
                    String token = chatRoomTokenDetail.getToken();
                    String newNickName = chatRoomTokenDetail.getNickName();
                    // Stored before login so that saveCachedCredentials, run on login success,
                    // writes this nickname into the cache.
                    setAccount(account);
                    setNickName(newNickName);
                    LoginInfo info = new LoginInfo(account, token);
                    loginNim(info, roomIds, callback);

                } else {
                    if (callback != null) {
                        callback.onAuthFailed(-1);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onTokenFailed(0);
                }
            }
        };
        // The request carries the app user's id, app token and nickname, not any NIM credential.
        String uid = getLiveUid();
        String token = UserComponentHelper.getToken();
        String userNickName = UserComponentHelper.getUserNickName();

        new LiveRequest().getChatRoomToken(uid, token, userNickName, httpCallback);
    }

    /**
     * 本地是否有记录过上次进入圈子的token
     */
    private String[] loadCachedCredentials() {
        // Without a bound app user there is no uid to match against, so no cache is read.
        if (!isLoggedIn()) {
            return null;
        }
        String rawData = readSavedToken();
        String uid = getLiveUid();
        return parseCachedCredentials(uid, rawData);
    }

    /**
     * Accepts exactly four '#'-separated parts whose first part equals uid. "u1#a#t#n" with uid u1
     * returns the array; with uid u2 it returns null. A nickname containing '#' yields five parts
     * and also returns null.
     */
    private String[] parseCachedCredentials(String uid, String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        String[] data = rawData.split("#");
        if (data != null && data.length == 4) {
            String uidInfo = data[0];
            if (!StringUtils.isEquals(uidInfo, uid)) {
                return null;
            }
            return data;
        }
        return null;
    }

    /**
     * 读取保存的token
     */
    private String readSavedToken() {
        // The cached string is read back from the user component, the counterpart of
        // saveLivingUidToken.
        String rawData = (String) DynamicComponentObservers.
                getComponentValue("UserComponent", "getLivingUidToken");
        String realData;
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        // If decryption throws, the stored string is used as is. This matches
        // saveCachedCredentials, which stores plaintext when encryption fails, so both forms
        // parse.
        try {
            realData = AesUtil.decrypt(rawData, AesUtil.aesKey);
        } catch (Exception e) {
            realData = rawData;
        }

        return realData;
    }

    public boolean isChatRoomEntered() {
        return chatRoomEntered;
    }

    /**
     * Public, so callers can change the flag without entering or leaving a room.
     */
    public void setChatRoomEntered(boolean chatRoomEntered) {
        this.chatRoomEntered = chatRoomEntered;
    }

    /**
     * 退出登录
     */
    public void logoutNim() {
        // No account means no NIM session to end. A status for which shouldReLogin is true also
        // returns early, leaving account and the room flag untouched.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        StatusCode status = NIMClient.getStatus();
        if (status.shouldReLogin()) {
            return;
        }
        setChatRoomEntered(false);
        // Observer removal comes before the logout call, so the status change this logout causes
        // is not handled as a kick. The room itself is not exited here, and roomId stays as it
        // was.
        observeOnlineStatus();
        NIMClient.getService(AuthService.class).logout();
        account = null;
        nickName = null;
        Log.i("NimManager", "logoutNim start");
    }


    /**
     * 取消登录状态监听
     */
    private void observeOnlineStatus() {
        // Passing false removes onlineStatusObserver. handleLoginSuccess registers it again with
        // true.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this.onlineStatusObserver, false);
    }

    /**
     * Step between cached or fetched credentials and joining the room. Success joins roomId with
     * the application context, not a caller's context.
     */
    public void loginNim(final LoginInfo info, final String roomId, final EnterCallback callback) {

        RequestCallback<LoginInfo> myCallback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                handleLoginSuccess(loginInfo);
            }

            private void handleLoginSuccess(LoginInfo loginInfo) {
                Log.i("NimManager", "startLoginToNim onSuccess " + (loginInfo == null ? null : loginInfo.getAccount()));
                // The cache is written only while the app user is still bound and the SDK returned
                // a LoginInfo.
                if (isLoggedIn() && loginInfo != null) {
                    // 保存账号信息。
                    saveCachedCredentials(loginInfo.getAccount(), loginInfo.getToken());
                }
                observeKickOut();
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
                // joinChatRoom only issues the asynchronous enter request. onAccountReady
                // therefore fires after the request is sent, not after it completes, and reports
                // the field account rather than loginInfo's account.
                joinChatRoom(appContext, roomId, callback);
                if (callback != null) {
                    callback.onAccountReady(account);
                }
            }

            @Override
            public void onFailed(int code) {
                Log.i("NimManager", "login onFailed code: " + code);
                // For these two codes the cache is wiped, so the next enterChatRoom requests a new
                // token instead of retrying the same credentials.
                if (code == 302 || code == 404) {
                    clearSavedToken(appContext);
                }
                if (callback != null) {
                    callback.onAuthFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onEnterException(exception);
                }
            }
        };
        // Asynchronous; all results arrive through myCallback.
        NIMClient.getService(AuthService.class).login(info).setCallback(myCallback);
    }

    /**
     * 发送音频消息
     */
    public void sendAudioMessage(AudioMessageRequest request, final AudioSendCallback callback) {
        // buildOutgoingMessage must run before sendMessage because it attaches the nickname
        // extension to msg. The local ChatMessage it returns is the object later handed to the
        // callback.
        Log.i("NimManager", "sendAudioChatMsg");
        File audioFile = new File(request.filePath);
        final ChatRoomMessage msg = ChatRoomMessageBuilder.createChatRoomAudioMessage(request.roomId, audioFile, request.duration);
        final ChatMessage chatMsg = buildOutgoingMessage(request, msg);
        NIMClient.getService(ChatRoomService.class).sendMessage(msg, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleSendSuccess(aVoid);
            }

            private void handleSendSuccess(Void aVoid) {
                // sendStatus starts at 1 in buildOutgoingMessage. It becomes 2 on success and 3 on
                // failure or exception, always on the same chatMsg instance.
                chatMsg.sendStatus = 2;
                if (callback != null) {
                    callback.onSendSucceeded(chatMsg);
                }
            }

            @Override
            public void onFailed(int code) {
                // 13004: 被禁言
                if (code == 13004) {
                    // This code marks this message and also sets sendRestricted. The only
                    // assignment of that field sets true, so every later outgoing message starts
                    // with muted true.
                    chatMsg.muted = true;
                    sendRestricted = true;
                }
                chatMsg.sendStatus = 3;
                if (callback != null) {
                    callback.onSendFailed(chatMsg);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                chatMsg.sendStatus = 3;
                if (callback != null) {
                    callback.onSendFailed(chatMsg);
                }
            }
        });

    }

    /**
     * 将Message 转换成 ChatMessage
     */
    private ChatMessage toChatMessage(ChatRoomMessage message) {
        // Incoming messages get type 0 and their time as the decimal text of the SDK timestamp.
        // Avatar and nickname come from the sender's remote extension, only when those keys exist,
        // and are cast to String.
        ChatMessage msg = new ChatMessage();
        msg.account = message.getFromAccount();
        msg.content = message.getContent();
        msg.time = String.valueOf(message.getTime());
        msg.type = 0;
        Map<String, Object> remote = message.getRemoteExtension();
        if (remote != null) {
            if (remote.containsKey("avatar")) {
                msg.avatar = (String) remote.get("avatar");
            }
            if (remote.containsKey("nickName")) {
                msg.nickName = (String) remote.get("nickName");
            }
        }
        return msg;
    }

    /**
     * 构建要发送的 ChatMessage
     */
    private ChatMessage buildOutgoingMessage(AudioMessageRequest request, ChatRoomMessage m) {
        // Outgoing messages get type 1, sendStatus 1 and the current time. muted is copied from
        // sendRestricted at build time.
        ChatMessage newMessage = new ChatMessage();
        newMessage.account = account;
        newMessage.audioRequest = request;
        newMessage.sendStatus = 1;
        newMessage.content = request.content;
        newMessage.type = 1;
        newMessage.time = String.valueOf(System.currentTimeMillis());
        newMessage.muted = sendRestricted;
        newMessage.nickName = UserComponentHelper.getUserNickName();

        // The extension holds only non-empty values and is attached only when at least one exists.
        // Its "nickName" key is the one toChatMessage reads on the receiving side.
        Map<String, Object> remote = new HashMap<>();
        if (!TextUtils.isEmpty(newMessage.nickName)) {
            remote.put("nickName", newMessage.nickName);
        }
        if (!TextUtils.isEmpty(newMessage.avatar)) {
            remote.put("avatar", newMessage.avatar);
        }
        if (remote.size() > 0) {
            m.setRemoteExtension(remote);
        }
        return newMessage;
    }

    /**
     * 进入圈子，Step2 登录圈子
     */
    private void joinChatRoom(final Context context, String roomId, final EnterCallback callback) {
        // Step 2 of entering a room. It assumes the NIM login is already established, either by
        // the fast path or by loginNim.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        Log.i("NimManager", "joinChatRoom roomId: " + roomId);
        NIMClient.getService(ChatRoomService.class)
                .enterChatRoom(data)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                        handleEnterSuccess(enterChatRoomResultData);
                    }

                    private void handleEnterSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                        Log.i("NimManager", "enterChatRoom success");
                        // Message, status and kick observers, plus the user-info cache observer,
                        // are registered only after a successful enter. exitChatRoom removes each
                        // of them again.
                        observeIncomingMessages();
                        observeRoomStatus();
                        observeKickOut();
                        NimUserInfoCache cache = NimUserInfoCache.getInstance();
                        cache.registerObserver();
                        if (callback != null) {
                            callback.onEnterSucceeded(enterChatRoomResultData);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.i("NimManager", "enterChatRoom onFailed code:" + code);
                        // For code 1000 the session is logged out and the cache wiped before the
                        // callback, so the next attempt starts from a token request.
                        if (1000 == code) {
                            logoutNim();
                            clearSavedToken(context);
                        }
                        if (callback != null) {
                            callback.onEnterFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (callback != null) {
                            callback.onEnterException(throwable);
                        }
                    }
                });
    }

    /**
     * 保存accId,nimToken,nickName
     */
    private void saveCachedCredentials(String accountId, String token) {
        // The stored value is uid#accountId#token#nickName, where nickName is the field value at
        // this moment. If encryption throws, the plaintext is stored. When the app user is not
        // bound, an empty string is stored instead.
        if (isLoggedIn()) {
            String uid = getLiveUid();
            String ACCOUNT = uid + "#" + accountId + "#" + token + "#" + nickName;
            try {
                ACCOUNT = AesUtil.encrypt(ACCOUNT, AesUtil.aesKey);
            } catch (Exception e) {
                Log.i("NimManager", "getNimUDIDAndTokenAccountValue---------->error", e);
            }
            saveLivingUidToken(ACCOUNT);
        } else {
            saveLivingUidToken("");
        }
    }

    private void onExitHook() {
    }

    /**
     * 被踢出时的流程
     */
    private void handleKickOut() {
        // onExitHook runs only on the first kick after kickedOut was last reset.
        if (!kickedOut) {
            onExitHook();
        }
        // If a room is set, leaveAndLogout reaches exitChatRoom, which resets kickedOut to false.
        // The flag therefore stays true only when no room was set.
        kickedOut = true;
        leaveAndLogout(appContext);
    }

    /**
     * Order matters: the room is exited while roomId is still set, then the NIM session is logged
     * out, then the cached credentials are wiped.
     */
    public void leaveAndLogout(Context context) {
        if (roomId != null) {
            leaveChatRoom();
        }
        logoutNim();
        clearSavedToken(context);
    }

    private void clearSavedToken(Context context) {
        // Writes an empty string, which readSavedToken returns as null, so no cached login is
        // attempted next time.
        saveLivingUidToken("");
    }

    public void leaveChatRoom() {
        // Full exit: both listener lists are cleared as well.
        exitChatRoom(true);
    }


    /**
     * Resets both flags and leaves the current room, then undoes every registration made in
     * handleEnterSuccess and clears both caches. Passing false keeps listeners registered across a
     * room switch.
     */
    public void exitChatRoom(boolean clearListeners) {
        Log.i("NimManager", "exitChatRoom");
        kickedOut = false;
        chatRoomEntered = false;
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        this.roomId = null;

        if (clearListeners) {
            if (memberListeners.size() > 0) {
                memberListeners.clear();
            }
            if (messageListeners.size() > 0) {
                messageListeners.clear();
            }
        }
        unobserveRoomStatus();
        unobserveIncomingMessages();
        unobserveKickOut();
        ChatRoomMemberCache tracker = ChatRoomMemberCache.getInstance();
        tracker.clear();
        NimUserInfoCache cache = NimUserInfoCache.getInstance();
        cache.unregisterObserver();
        cache.clear();
    }

    /**
     * 取消监听所有消息
     */
    private void unobserveIncomingMessages() {
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(this.incomingMessageObserver, false);
    }

    /**
     * 注册被提出圈子的消息通知
     */
    private void observeKickOut() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(this.kickOutObserver, true);
    }

    /**
     * 取消被提出圈子的消息通知
     */
    private void unobserveKickOut() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(this.kickOutObserver, false);
    }

    /**
     * 注册圈子状态监听
     */
    private void observeRoomStatus() {
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeOnlineStatus(this.chatRoomStatusObserver, true);
    }

    /**
     * 取消圈子状态监听
     */
    private void unobserveRoomStatus() {
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeOnlineStatus(this.chatRoomStatusObserver, false);
    }

    /**
     * 注册消息接受监听
     */
    private void observeIncomingMessages() {
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(this.incomingMessageObserver, true);
    }

    private void handleNotification(IMMessage message) {

        // Notification messages carry a ChatRoomNotificationAttachment. Without one, or without
        // targets, there is nothing to report.
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        ArrayList<String> targets = attachment.getTargets();
        if (CollectionUtils.isEmpty(targets)) {
            return;
        }
        // Captured here so the asynchronous fetch callback can pass it to notifyMemberChanged.
        String sessionId = message.getSessionId();
        final NimUserInfoCache cache = NimUserInfoCache.getInstance();
        final NotificationType type = attachment.getType();
        final int size = targets.size();
        for (int i = 0; i < size; i++) {
            final String target = targets.get(i);
            if (target == null || isBlank(target)) {
                continue;
            }
            // Each target is resolved in order: the user-info cache, then the attachment's
            // extension map, then an asynchronous fetch. The first one that yields info is
            // reported.
            NimUserInfoCache.CachedUserInfo info = cache.getUserInfo(target);
            if (info == null) {
                NimUserInfoCache.CachedUserInfo memberCache = cache.fromMap(target, attachment.getExtension());
                if (memberCache == null) {
                    cache.fetchUserInfo(target, new RequestCallback<NimUserInfoCache.CachedUserInfo>() {
                        @Override
                        public void onSuccess(NimUserInfoCache.CachedUserInfo memberInfo) {
                            handleMemberInfo(memberInfo);
                        }

                        private void handleMemberInfo(NimUserInfoCache.CachedUserInfo memberInfo) {
                            notifyMemberChanged(type, cache.toChatRoomMember(memberInfo), sessionId, target);
                        }

                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                } else {
                    notifyMemberChanged(type, cache.toChatRoomMember(memberCache), sessionId, target);
                }
            } else {
                notifyMemberChanged(type, cache.toChatRoomMember(info), sessionId, target);
            }
        }
    }

    /**
     * Only null or empty counts as blank. " " returns false and is treated as a real value.
     */
    public boolean isBlank(String s) {
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        return false;
    }

    /**
     * Only ChatRoomMemberIn reaches MemberListeners, and only for a non-blank account. Every
     * non-null member, of any notification type, is still saved to ChatRoomMemberCache.
     */
    private void notifyMemberChanged(NotificationType type, ChatRoomMember member, String sessionId, String target) {
        Log.i("NimManager", "notifyChatRoomMemberChanged member: " + (member == null ? null : member.getNick()));
        if (member == null) {
            return;
        }
        switch (type) {
            case ChatRoomMemberIn:
                int size = memberListeners.size();
                for (int i = 0; i < size; i++) {
                    MemberListener listener = memberListeners.get(i);
                    if (listener != null && !isBlank(member.getAccount())) {
                        listener.onMemberEntered(ChatRoomMemberInfo.from(member));
                    }
                }
                break;
            default:
                break;
        }
        ChatRoomMemberCache tracker = ChatRoomMemberCache.getInstance();
        tracker.saveMember(member);
    }

    private void dispatchMessage(ChatMessage msg) {
        // Wraps one message so listeners always receive a list.
        ArrayList<ChatMessage> messages = new ArrayList<>(1);
        messages.add(msg);
        dispatchMessages(messages);
    }

    private void dispatchMessages(ArrayList<ChatMessage> messages) {

        // Listeners are iterated over a snapshot, so one that adds or removes listeners during its
        // callback does not change this pass.
        ArrayList<MessageListener> listeners = (ArrayList<MessageListener>) messageListeners.clone();
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            MessageListener listener = listeners.get(i);
            if (listener != null) {
                listener.onMessagesReceived(messages);
            }
        }
    }


    /**
     * This means the app user is bound, not that the NIM client is logged in; NIM status is read
     * from NIMClient.getStatus instead.
     */
    private boolean isLoggedIn() {
        return UserComponentHelper.isUserBound();
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void addMemberListener(MemberListener listener) {
        if (!memberListeners.contains(listener)) {
            memberListeners.add(listener);
        }
    }

    public void addMessageListener(MessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }


    /**
     * 获取直播uid
     */
    private String getLiveUid() {
        // The app user id, used both for the token request and as the first field of the
        // credential cache.
        return UserComponentHelper.getUserId();
    }

    /**
     * 保存圈子uid,nimToken,nickname
     */
    private void saveLivingUidToken(String value) {
        // The value reaches the user component through a session tagged setLivingUidToken.
        // readSavedToken reads it back through getLivingUidToken.
        ComponentSession session = ComponentSession.builder("UserComponent").setTag
                ("setLivingUidToken").putParam("setLivingUidToken", value).build();
        session.getState();
        DynamicComponentObservers.getComponent("UserComponent",
                "setLivingUidToken");

    }

    /**
     * Class initialization of this holder creates the single instance on first use.
     */
    private static final class InstanceHolder {
        private static final NimManager INSTANCE = new NimManager();
    }

    private class NimLoginComponent implements DynamicComponent {

        @Override
        public String getName() {
            // Reports NimManager's class name as this component's name.
            return NimManager.this.getClass().getName();
        }

        @Override
        public boolean onCall(ComponentEvent componentEvent) {
            // Only "logout" has an effect. Every action returns false.
            String with = componentEvent.getActionName();
            if ("logout".equals(with)) {
                logoutNim();
            }
            return false;
        }
    }

    /**
     * 发送消息回调
     */
    public interface AudioSendCallback {
        /**
         * Receives the same ChatMessage that was built before sending, now with sendStatus 2.
         */
        void onSendSucceeded(ChatMessage message);

        //也有可能被禁言
        void onSendFailed(ChatMessage message);
    }

    /**
     * 进入聊天室回调
     */
    public interface EnterCallback {
        /**
         * Called only after the message, status and kick observers are registered.
         */
        void onEnterSucceeded(EnterChatRoomResultData result);

        /**
         * Receives the SDK error code. For code 1000 the logout and cache wipe have already
         * happened.
         */
        void onEnterFailed(int code);

        void onEnterException(Throwable exception);

        /**
         * 进入圈子的时候需要获取圈子token的step（即请求open-sdk），失败回调
         */
        void onTokenFailed(int code);

        /**
         * 登陆网易账号体系失败的回调
         */
        void onAuthFailed(int code);

        /**
         * 账号登陆成功回调
         */
        void onAccountReady(String account);
    }

    public interface MemberListener {
        /**
         * Called once for each entering member with a non-blank account, possibly from an
         * asynchronous fetch callback.
         */
        void onMemberEntered(ChatRoomMemberInfo enterers);
    }

    public interface MessageListener {
        /**
         * Each call carries one text or audio message. The same list instance is passed to every
         * listener.
         */
        void onMessagesReceived(ArrayList<ChatMessage> messages);
    }
}
