/*
 * Carries one public flag, false unless set, for the like result.
 */
package com.pelvolio.kradio.common.state;

/**
 * 收藏（喜欢）操作结果的事件
 */
public class MusicLikedResultEvent {

    public boolean success;
}
