/*
 * Keeps account, nickname and avatar for chat users in a process-wide in-memory map and fills it
 * from the NIM user service on demand. fetchUserInfo first tries getUserInfo, which checks the map
 * and then the current chat room's member cache. Failing that, it sends one remote request per
 * account and parks later callers for the same account in pendingCallbacks until the reply
 * arrives. Between registerObserver and unregisterObserver, profile updates pushed by the SDK
 * overwrite map entries. The converters translate between the SDK's member and user types and the
 * small CachedUserInfo record.
 */
package com.pelvolio.kradio.live.player;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户资料本地缓存类
 */
public class NimUserInfoCache {

    /**
     * Account to cached profile. Entries may lack nick or avatar, and getUserInfo treats such
     * entries as missing.
     */
    private Map<String, CachedUserInfo> userInfoMap = new ConcurrentHashMap<>();
    /**
     * Account to the callbacks waiting on an in-flight remote fetch. A key's presence marks the
     * request as already sent, and its list may be empty when the first caller passed a null
     * callback.
     */
    private Map<String, List<RequestCallback<CachedUserInfo>>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Receives profile batches from the SDK once registered. Null or empty batches are ignored,
     * and every other entry replaces the cached one for its account.
     */
    private Observer<List<NimUserInfo>> userInfoObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> nimUserInfos) {
            if (nimUserInfos == null || nimUserInfos.isEmpty()) {
                return;
            }
            cacheUserInfos(nimUserInfos, true);
        }
    };

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final NimUserInfoCache instance = new NimUserInfoCache();
    }

    public static NimUserInfoCache getInstance() {
        return InstanceHolder.instance;
    }

    private NimUserInfoCache() {
    }

    /**
     * Empties the profile map only; pending callbacks and the observer registration are left as
     * they are.
     */
    public void clear() {
        clearMap();
    }

    public void fetchUserInfo(final String account, final RequestCallback<CachedUserInfo> callback) {
        // A hit means a complete profile, with non-empty account, nick and avatar, from the map or
        // the room member cache. The callback then runs at once on the caller's thread and no
        // request is sent.
        final CachedUserInfo nimUserInfo = getUserInfo(account);
        Log.i("NimManager", "NimUserInfoCache getUserInfoFromRemote size = " + this.userInfoMap.size() + " nimUserInfo = " + nimUserInfo);
        if (nimUserInfo != null) {
            if (callback != null) {
                callback.onSuccess(nimUserInfo);
            }
            return;
        }

        // Later callers for an account already being fetched join the waiting list and send
        // nothing, and a null callback is simply dropped.
        if (pendingCallbacks.containsKey(account)) {
            if (callback != null) { //拦截没：如果已经在查询此用户了，等待
                pendingCallbacks.get(account).add(callback);
            }
            return;
        } else { //拦截：添加拦截标志，避免重复请求
            List<RequestCallback<CachedUserInfo>> callbacks = new ArrayList<>();
            if (callback != null) {
                callbacks.add(callback);
            }
            pendingCallbacks.put(account, callbacks);
        }

        // The SDK fetch takes a list, so the single account is wrapped in a one-element list.
        List<String> accounts = new ArrayList<String>(1);
        accounts.add(account);

        // 向服务器请求用户资料
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {

            @Override
            public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                handleResult(code, result, exception);
            }

            public void handleResult(int code, List<NimUserInfo> result, Throwable exception) {
                // Removing the entry first clears the in-flight marker, so any fetchUserInfo call
                // after this point starts a fresh request.
                List<RequestCallback<CachedUserInfo>> callbacks = pendingCallbacks.remove(account);
                boolean hasPendingCallback = callbacks != null && callbacks.size() > 0;

                NimUserInfo nimUserInfo = null;
                // Only a 200 reply with a non-empty list is cached, and only when the map has no
                // entry for that account yet. An existing entry, even an incomplete one, is kept
                // rather than replaced.
                if (code == 200 && result != null && !result.isEmpty()) {
                    nimUserInfo = result.get(0);
                    if (nimUserInfo != null && !hasUserInfo(nimUserInfo.getAccount())) {

                        Log.i("NimManager", "NimUserInfoCache fetchUserInfo onResult error case 1");
                        userInfoMap.put(nimUserInfo.getAccount(), fromNimUserInfo(nimUserInfo));
                    }
                }
                if (hasPendingCallback) {
                    for (int i = 0; i < callbacks.size(); ++i) {
                        RequestCallback callbackI = callbacks.get(i);
                        // Every waiter gets onSuccess for any 200, each with its own new
                        // CachedUserInfo. If the result list was empty, fromNimUserInfo(null)
                        // hands them null. Any other code goes to onFailed with that code.
                        if (code == 200) {
                            callbackI.onSuccess(fromNimUserInfo(nimUserInfo));
                        } else {
                            callbackI.onFailed(code);

                        }
                    }
                }
            }
        });

    }

    /**
     * Builds a ChatRoomMember with just account, avatar and nick set, and returns null for null
     * input.
     */
    public ChatRoomMember toChatRoomMember(CachedUserInfo cachedUserInfo) {
        if (cachedUserInfo == null) {
            return null;
        }
        ChatRoomMember member = new ChatRoomMember();
        member.setAccount(cachedUserInfo.account);
        member.setAvatar(cachedUserInfo.avatar);
        member.setNick(cachedUserInfo.nick);

        return member;
    }

    public CachedUserInfo fromChatRoomMember(ChatRoomMember member) {
        if (member == null) {
            return null;
        }
        CachedUserInfo cachedUserInfo = new CachedUserInfo();
        cachedUserInfo.account = member.getAccount();
        cachedUserInfo.nick = member.getNick();
        cachedUserInfo.avatar = member.getAvatar();
        return cachedUserInfo;
    }

    /**
     * The SDK's getName becomes nick. A null input gives null, which is also what fetch waiters
     * receive when the reply had no user.
     */
    public CachedUserInfo fromNimUserInfo(NimUserInfo nimUserInfo) {
        if (nimUserInfo == null) {
            return null;
        }
        CachedUserInfo cachedUserInfo = new CachedUserInfo();
        cachedUserInfo.account = nimUserInfo.getAccount();
        cachedUserInfo.nick = nimUserInfo.getName();
        cachedUserInfo.avatar = nimUserInfo.getAvatar();
        return cachedUserInfo;
    }

    /**
     * Returns a profile only when account, nickName and avatar are all non-empty, so a map of
     * nickName "Li" and avatar "" gives null. Both values are cast to String, so a non-string
     * under either key throws a ClassCastException.
     */
    public CachedUserInfo fromMap(String account, Map<String, Object> extensionMap) {
        if (TextUtils.isEmpty(account) || extensionMap == null || extensionMap.size() == 0) {
            return null;
        }
        String nickName = extensionMap.containsKey("nickName") ? (String) extensionMap.get("nickName") : null;
        if (TextUtils.isEmpty(nickName)) {
            return null;
        }
        String avatar = extensionMap.containsKey("avatar") ? (String) extensionMap.get("avatar") : null;
        if (TextUtils.isEmpty(avatar)) {
            return null;
        }
        CachedUserInfo cachedUserInfo = new CachedUserInfo();
        cachedUserInfo.account = account;
        cachedUserInfo.nick = nickName;
        cachedUserInfo.avatar = avatar;
        return cachedUserInfo;
    }

    /**
     * Looks in the map first, then in the member cache of the room NimManager reports as current.
     * A source counts only if account, nick and avatar are all non-empty. A profile found in the
     * room cache is returned but not written into the map.
     */
    public CachedUserInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }

        CachedUserInfo cachedUserInfo = null;
        if (hasUserInfo(account)) {
            cachedUserInfo = userInfoMap.get(account);
        }
        boolean isCachedUserInfoValid =
                cachedUserInfo != null && !TextUtils.isEmpty(cachedUserInfo.avatar)
                        && !TextUtils.isEmpty(cachedUserInfo.nick) && !TextUtils.isEmpty(cachedUserInfo.account);
        if (isCachedUserInfoValid) {
            return cachedUserInfo;
        }

        // With no current room id the room member cache is skipped, and an incomplete map entry
        // leads to null.
        String roomId = NimManager.getInstance().getRoomId();
        if (!TextUtils.isEmpty(roomId)) {
            ChatRoomMember member = ChatRoomMemberCache.getInstance().
                    getMember(roomId, account);
            cachedUserInfo = fromChatRoomMember(member);
        }

        isCachedUserInfoValid =
                cachedUserInfo != null && !TextUtils.isEmpty(cachedUserInfo.avatar)
                        && !TextUtils.isEmpty(cachedUserInfo.nick) && !TextUtils.isEmpty(cachedUserInfo.account);
        if (isCachedUserInfoValid) {
            return cachedUserInfo;
        }

        return null;
    }

    /**
     * Tests presence only, so an entry with empty nick or avatar still counts as present.
     */
    private boolean hasUserInfo(String account) {
        return !TextUtils.isEmpty(account) && (userInfoMap != null) && userInfoMap.containsKey(account);
    }

    private void clearMap() {
        userInfoMap.clear();
    }


    /**
     * Registration uses the single observer field, so unregisterObserver removes exactly the
     * observer this call added.
     */
    public void registerObserver() {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, true);
    }

    public void unregisterObserver() {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, false);
    }

    // 缓存多个用户资料
    private void cacheUserInfos(List<NimUserInfo> infos, boolean overwrite) {
        // Each info replaces any existing entry for its account, unlike the fetch path, which
        // keeps existing entries.
        if (infos == null || infos.isEmpty()) {
            return;
        }
        CachedUserInfo cachedUserInfo = null;
        for (int i = 0, size = infos.size(); i < size; i++) {
            NimUserInfo info = infos.get(i);
            cachedUserInfo = fromNimUserInfo(info);
            userInfoMap.put(info.getAccount(), cachedUserInfo);
        }
    }

    /**
     * Mutable three-field record. getUserInfo returns the map's own instance, so a caller's
     * changes to it show up in the cache.
     */
    public static class CachedUserInfo {
        public String account;
        public String nick;
        public String avatar;
    }
}
