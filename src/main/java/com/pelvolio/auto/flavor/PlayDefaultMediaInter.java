/*
 * A single hook with no arguments that plays default media and reports the outcome as a boolean.
 */
package com.pelvolio.auto.flavor;

/**
 * 播放默认音频
 */
public interface PlayDefaultMediaInter {
    boolean playDefaultMedia();
}
