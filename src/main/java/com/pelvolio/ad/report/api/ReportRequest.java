package com.pelvolio.ad.report.api;

import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 广告上报
 *
 */

public interface ReportRequest {

    /**
     * 录音节目的封面创意展示上报
     *
     * @param currentAdId        当前播放音频对应的广告ID
     * @param creativeId         封面的创意ID
     * @param httpCallback 网络请求回调监听
     */
    void displayMoreInteraction(String currentAdId, String creativeId, HttpCallback<Boolean> httpCallback);

    /**
     * 创意浏览上报
     *
     * @param currentAdId        currentAdId
     * @param creativeId         creativeId
     * @param httpCallback 网络请求回调监听
     */
    void display(String currentAdId, String creativeId, HttpCallback<Boolean> httpCallback);

    /**
     * 主动跳过按钮的点击上报(用户主动跳过)
     *
     * @param currentAdId        currentAdId
     * @param creativeId         creativeId
     * @param httpCallback 网络请求回调监听
     */
    void skip(String currentAdId, String creativeId, HttpCallback<Boolean> httpCallback);

    /**
     * 广告展示被中断上报
     *
     * @param currentAdId currentAdId
     * @param creativeId  creativeId
     * @param httpCallback 网络请求回调监听
     */
    void interruptDisplay(String currentAdId, String creativeId, HttpCallback<Boolean> httpCallback);

    /**
     * 广告展示结束上报
     *
     * @param currentAdId currentAdId
     * @param creativeId  creativeId
     * @param httpCallback 网络请求回调监听
     */
    void endDisplay(String currentAdId, String creativeId, HttpCallback<Boolean> httpCallback);

    /**
     * 开始播放上报
     *
     * @param currentAdId currentAdId
     * @param creativeId  creativeId
     * @param httpCallback 网络请求回调监听
     */
    void play(String currentAdId, String creativeId, HttpCallback<Boolean> httpCallback);

    /**
     * Click request
     *
     * @param currentAdId currentAdId
     * @param creativeId  creativeId
     * @param httpCallback 网络请求回调监听
     */
    void click(String currentAdId, String creativeId, HttpCallback<Boolean> httpCallback);

    /**
     * 录音节目的封面创意展示结束上报
     *
     * @param currentAdId        currentAdId
     * @param creativeId         creativeId
     * @param httpCallback  网络请求回调监听
     */
    void displayMoreInteractionEnd(String currentAdId, String creativeId, HttpCallback<Boolean> httpCallback);

    /**
     * 播放结束上报
     *
     * @param currentAdId    currentAdId
     * @param creativeId     creativeId
     * @param audioPlayTime 播放时长
     * @param httpCallback 网络请求回调监听
     */
    void endPlay(String currentAdId, String creativeId,long audioPlayTime, HttpCallback<Boolean> httpCallback);

}
