/*
 * The whole state is one mutable public boolean, false until assigned.
 */
package com.pelvolio.kradio.common.state;

/**
 * 表达最后播放音频是否为直播的状态
 */
public final class BoolStateG {
    public boolean enabled;
}
