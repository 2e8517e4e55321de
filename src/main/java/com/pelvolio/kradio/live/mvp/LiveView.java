/*
 * Callbacks a presenter calls on the live page: the listener count, a member entering, a batch of
 * received messages, and each stage of uploading a recorded voice message, from a missing file
 * through progress to success or failure.
 */
package com.pelvolio.kradio.live.mvp;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.kradio.live.model.ChatMessage;
import com.pelvolio.kradio.live.model.ChatRoomMemberInfo;

import java.util.ArrayList;

/**
 * 直播页面：收听人数、进入的成员、收到的消息和语音留言的上传状态
 */
public interface LiveView extends BaseView {

    void showListenerNumber(int number);

    void showRoomMemberEnter(ChatRoomMemberInfo member);

    void showChatMessageReceived(ArrayList<ChatMessage> messages);

    void showFileNotExist();

    void showRecordUploadProgress(int percent);

    void showRecordUploadSuccess();

    void showRecordUploadFailure();
}
