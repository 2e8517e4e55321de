/*
 * Keeps a per-room, per-account cache of chat room members, filled by fetch results and kept
 * current by room notification messages. A single lazily created instance registers a message
 * observer with the NIM chat room service in its constructor. Each notification's target accounts
 * are looked up in the room named by its session id. Cached members get their type, mute or
 * blacklist flag changed according to the notification type, and entry and exit events go to
 * member listeners. The member is then saved back. Fetch callbacks waiting per room are kept here
 * and consumed by the fetch result wrapper.
 */
package com.pelvolio.kradio.live.player;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 直播在线成员、成员权限缓存
 */
public class ChatRoomMemberCache {
    private Observer<List<ChatRoomMessage>> messageObserver;
    /**
     * Room id to (account to member); the inner map for a room is created on its first valid save.
     */
    private Map<String, Map<String, ChatRoomMember>> membersByRoom;
    /**
     * Package-visible so the fetch result wrapper can read and remove the callbacks waiting on a
     * room id.
     */
    Map<String, List<ResultCallback<ChatRoomMember>>> listenersByRoom;
    private ArrayList<MemberChangeListener> memberListeners;

    public interface MemberChangeListener {
        void onMemberExit(ChatRoomMember chatRoomMember);

        void onMemberIn(ChatRoomMember chatRoomMember);
    }

    /**
     * The holder defers building the instance until getInstance first runs, and JVM class
     * initialization makes that happen once.
     */
    private static class ChatRoomMemberCacheHolder {
        private static final ChatRoomMemberCache INSTANCE = new ChatRoomMemberCache();

        private ChatRoomMemberCacheHolder() {
        }
    }

    public static ChatRoomMemberCache getInstance() {
        return ChatRoomMemberCacheHolder.INSTANCE;
    }

    private ChatRoomMemberCache() {
        this.membersByRoom = new HashMap();
        this.listenersByRoom = new HashMap();
        this.memberListeners = new ArrayList<>();
        this.messageObserver = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only notification messages carry member changes; ordinary chat messages are
                // skipped, as are null entries and null or empty batches.
                for (ChatRoomMessage chatRoomMessage : list) {
                    if (chatRoomMessage != null && chatRoomMessage.getMsgType() == MsgTypeEnum.notification) {
                        ChatRoomMemberCache.this.handleNotification(chatRoomMessage);
                    }
                }
            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(this.messageObserver, true);
    }

    /**
     * Empties the members, callbacks and listeners, but the message observer stays registered.
     * Later notifications still arrive, find no cached member and are dropped.
     */
    public void clear() {
        this.membersByRoom.clear();
        this.listenersByRoom.clear();
        this.memberListeners.clear();
    }

    /**
     * Returns null when the room is not cached or the account is not in it.
     */
    public ChatRoomMember getMember(String roomId, String account) {
        if (this.membersByRoom.containsKey(roomId)) {
            return this.membersByRoom.get(roomId).get(account);
        }
        return null;
    }

    /**
     * Members with no room id or account are ignored; saving the same room and account again
     * replaces the earlier entry.
     */
    public void saveMember(ChatRoomMember chatRoomMember) {
        Log.i("NimManager", "testNim----------------->saveMember member = {}" + chatRoomMember);
        if (chatRoomMember != null && !TextUtils.isEmpty(chatRoomMember.getRoomId()) && !TextUtils.isEmpty(chatRoomMember.getAccount())) {
            Map<String, ChatRoomMember> map = this.membersByRoom.get(chatRoomMember.getRoomId());
            if (map == null) {
                map = new HashMap<>();
                this.membersByRoom.put(chatRoomMember.getRoomId(), map);
            }
            map.put(chatRoomMember.getAccount(), chatRoomMember);
            // Reads the room map back only to log its size after the put.
            HashMap hashMap = (HashMap) this.membersByRoom.get(chatRoomMember.getRoomId());
            if (hashMap != null) {
                Log.i("NimManager", "testNim----------------->saveMember member middle = {}" + hashMap.size());
            }
        }
        Log.i("NimManager", "testNim----------------->saveMember member end = {}" + this.membersByRoom.size());
    }

    /**
     * A null or empty list does nothing; each element goes through saveMember, which skips invalid
     * members.
     */
    public void saveMembers(List<ChatRoomMember> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            saveMember(list.get(i));
        }
    }

    private void handleNotification(IMMessage iMMessage) {
        if (iMMessage.getAttachment() == null) {
            return;
        }
        String sessionId = iMMessage.getSessionId();
        // The cast relies on the observer passing only notification-type messages here.
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) iMMessage.getAttachment();
        List<String> targets = attachment.getTargets();
        if (targets == null) {
            return;
        }
        Iterator<String> it = targets.iterator();
        while (it.hasNext()) {
            // The lookup can return null for accounts not cached in this room, and
            // dispatchMemberChange then ignores them.
            ChatRoomMember member = getMember(sessionId, it.next());
            NotificationType type = attachment.getType();
            dispatchMemberChange(type, member);
        }
    }

    /**
     * Members not already cached are skipped, so notifications never add members to the cache.
     * Each case edits the cached object itself, and saveMember puts that same instance back. For
     * example, ChatRoomMemberMuteRemove clears the mute flag and also sets the type to GUEST.
     */
    private void dispatchMemberChange(NotificationType notificationType, ChatRoomMember chatRoomMember) {
        if (chatRoomMember == null) {
            return;
        }
        switch (notificationType) {
            case ChatRoomManagerAdd:
                chatRoomMember.setMemberType(MemberType.ADMIN);
                break;
            case ChatRoomManagerRemove:
                chatRoomMember.setMemberType(MemberType.NORMAL);
                break;
            case ChatRoomCommonAdd:
                chatRoomMember.setMemberType(MemberType.NORMAL);
                break;
            case ChatRoomCommonRemove:
                chatRoomMember.setMemberType(MemberType.GUEST);
                break;
            case ChatRoomMemberMuteAdd:
                chatRoomMember.setMuted(true);
                break;
            case ChatRoomMemberMuteRemove:
                chatRoomMember.setMuted(false);
                chatRoomMember.setMemberType(MemberType.GUEST);
                break;
            case ChatRoomMemberBlackAdd:
                chatRoomMember.setInBlackList(true);
                break;
            case ChatRoomMemberBlackRemove:
                chatRoomMember.setInBlackList(false);
                break;
            // Entry and exit change no fields; they only notify listeners in the order they sit in
            // the list.
            case ChatRoomMemberIn:
                Iterator<MemberChangeListener> inIterator = this.memberListeners.iterator();
                while (inIterator.hasNext()) {
                    inIterator.next().onMemberIn(chatRoomMember);
                }
                break;
            case ChatRoomMemberExit:
                Iterator<MemberChangeListener> exitIterator = this.memberListeners.iterator();
                while (exitIterator.hasNext()) {
                    exitIterator.next().onMemberExit(chatRoomMember);
                }
                break;
            default:
                break;
        }
        saveMember(chatRoomMember);
    }
}
