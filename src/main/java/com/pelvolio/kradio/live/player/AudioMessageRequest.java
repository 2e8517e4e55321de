/*
 * Plain data holder with public fields and no behaviour, for one voice message send.
 */
package com.pelvolio.kradio.live.player;

/**
 * 要发送到聊天室的语音消息：房间、录音文件、时长（秒）和文字内容
 */
public class AudioMessageRequest {
    public String roomId;
    public String filePath;
    public long duration;
    public String content;
}
