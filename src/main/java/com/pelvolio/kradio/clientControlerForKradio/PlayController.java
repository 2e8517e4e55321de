package com.pelvolio.kradio.clientControlerForKradio;

/**
 * 客户端播放控制器
 */
public interface PlayController {

    /**
     * 当前播放的参数: the album id and the play type
     */
    PlayParam getPlayParam();

    /**
     * 播放器初始化完成后再请求音频焦点
     */
    void setFocusPending(boolean pending);

    /**
     * 播放参数
     */
    class PlayParam {
        /**
         * albumId for types 0, 3 and 11 (album, radio, broadcast), otherwise audioId
         */
        public long id;
        public int type;
        public String name;
        public String img;
        /**
         * 频率, only for broadcasts (type 11)
         */
        public String subName;

        @Override
        public String toString() {
            return "PlayParam{id=" + id + ", type=" + type + ", name='" + name + "'}";
        }
    }
}
