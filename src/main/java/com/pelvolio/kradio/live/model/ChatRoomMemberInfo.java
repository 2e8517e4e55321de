/*
 * Wraps a chat room member after converting it with ChatRoomUserInfo.fromChatRoomMember and
 * exposes only its nickname. The private constructor makes from the only way to build one.
 */
package com.pelvolio.kradio.live.model;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelvolio.kradio.live.member.ChatRoomUserInfo;
import com.pelvolio.kradio.live.member.UserInfo2;

/**
 * 进入聊天室的成员
 */
public class ChatRoomMemberInfo {

    private final UserInfo2 user;

    private ChatRoomMemberInfo(UserInfo2 user) {
        this.user = user;
    }

    public static ChatRoomMemberInfo from(ChatRoomMember member) {
        return new ChatRoomMemberInfo(ChatRoomUserInfo.fromChatRoomMember(member));
    }

    public String getNickname() {
        return user.getNickName();
    }
}
