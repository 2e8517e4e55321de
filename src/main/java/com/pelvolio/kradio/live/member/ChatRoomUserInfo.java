/*
 * Builds a chat-room user record from a NetEase chatroom member by copying its avatar, nickname
 * and account, which becomes the uid. A null member yields an empty record, not null.
 */
package com.pelvolio.kradio.live.member;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class ChatRoomUserInfo extends UserInfo2 {

    public static ChatRoomUserInfo fromChatRoomMember(ChatRoomMember chatRoomMember) {
        ChatRoomUserInfo chatRoomUserInfo = new ChatRoomUserInfo();
        if (chatRoomMember != null) {
            chatRoomUserInfo.setAvatar(chatRoomMember.getAvatar());
            chatRoomUserInfo.setNickName(chatRoomMember.getNick());
            chatRoomUserInfo.setUid(chatRoomMember.getAccount());
        }
        return chatRoomUserInfo;
    }
}
