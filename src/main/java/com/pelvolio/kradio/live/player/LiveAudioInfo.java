/*
 * Plain holder for one audio item's address, duration, title and cover image.
 */
package com.pelvolio.kradio.live.player;

public class LiveAudioInfo {

    public String audioUrl;
    public int duration;     // 播放时长
    public String title;
    public String coverUrl;

}
