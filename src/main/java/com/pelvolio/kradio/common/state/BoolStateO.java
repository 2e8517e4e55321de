/*
 * Holds a single mutable public boolean that starts as false.
 */
package com.pelvolio.kradio.common.state;

/**
 *
 * 表示音频播放器是否打开了
 *
 */
public class BoolStateO {
    public boolean enabled;
}
