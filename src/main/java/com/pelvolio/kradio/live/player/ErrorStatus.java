/*
 * Plain enum with no fields or methods; callers compare the constants directly.
 */
package com.pelvolio.kradio.live.player;

/**
 * 直播页的错误类型：无错误、参数错误、请求错误、播放错误
 */
public enum ErrorStatus {
    NO_ERROR,
    ERROR_ARGUMENT,
    ERROR_REQUEST,
    ERROR_PLAY
}
