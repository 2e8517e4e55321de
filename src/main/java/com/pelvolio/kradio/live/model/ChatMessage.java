/*
 * Plain holder of one chat room message with public fields and no logic; type and sendStatus are
 * bare ints whose values the comments list.
 */
package com.pelvolio.kradio.live.model;

import com.pelvolio.kradio.live.player.AudioMessageRequest;

/**
 * 聊天室消息：收到的消息（type 0）或自己发送的语音消息（type 1）
 */
public class ChatMessage {
    public String account;
    public String nickName;
    public String avatar;
    public String content;
    public String time;
    public int type;
    /**
     * 发送状态：1 发送中，2 已发送，3 发送失败
     */
    public int sendStatus;
    public boolean muted;
    public String error;
    public AudioMessageRequest audioRequest;
}
