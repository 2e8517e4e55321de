/*
 * Playback-control contract for outside callers: PlayParam carries what is needed to start
 * playback, getPlayParam reports the current item, and setFocusPending defers audio-focus
 * requests.
 */
package com.pelvolio.kradio.clientControlerForKradio;

/**
 * 播放器控制的一些功能来对外提供的调用接口
 */

public interface ClientPlayer {

    /**
     * 获取播放器的参数
     */
    PlayParam getPlayParam();

    /**
     * 播放器控制功能参数
     */
    public class PlayParam {
        public long id;
        public int resType;
        public String title;
        public String imageUrl;
        public String fmName;

        @Override
        public String toString() {
            return "PlayParam{" +
                    "id=" + id +
                    ", resType=" + resType +
                    ", title='" + title + '\'' +
                    ", img='" + imageUrl + '\'' +
                    ", fm='" + fmName + '\'' +
                    '}';
        }
    }

    //设置是否等待请求音频焦点
    public void setFocusPending(boolean focusPending);

}
