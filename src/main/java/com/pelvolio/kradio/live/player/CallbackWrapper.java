/*
 * Handles the answer to a chat room member fetch. A successful result is stored in the shared
 * cache, each callback waiting on the room gets the outcome and the first member, and then the
 * room's waiting list is dropped.
 */
package com.pelvolio.kradio.live.player;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

/**
 * 拉取成员结果：缓存成员并通知该房间等待中的回调
 */
class CallbackWrapper extends RequestCallbackWrapper<List<ChatRoomMember>> {
    String roomId;
    ChatRoomMemberCache cache;

    @Override
    public void onResult(int code, List<ChatRoomMember> list, Throwable exception) {
        handleLoadResult(code, list, exception);
    }

    public void handleLoadResult(int code, List<ChatRoomMember> list, Throwable exception) {
        boolean hasCallbacks = this.cache.listenersByRoom.get(this.roomId) != null && !this.cache.listenersByRoom.get(this.roomId).isEmpty();
        // Only code 200 with a non-empty list counts as success; any other answer gives callbacks
        // false and a null member.
        boolean success = code == 200 && list != null && !list.isEmpty();
        ChatRoomMember chatRoomMember = null;
        if (success) {
            this.cache.saveMembers(list);
            chatRoomMember = list.get(0);
        }
        if (hasCallbacks) {
            List<ResultCallback<ChatRoomMember>> callbacks = this.cache.listenersByRoom.get(this.roomId);
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                callbacks.get(i).onResult(success, chatRoomMember);
            }
        }
        // Removed whether the fetch succeeded or not, so a later result for this room does not
        // call these callbacks again.
        this.cache.listenersByRoom.remove(this.roomId);
    }
}
