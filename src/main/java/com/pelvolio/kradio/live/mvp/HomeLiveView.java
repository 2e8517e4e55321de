/*
 * Adds the home page's own display of a loaded live detail and an ErrorStatus to the live page
 * callbacks.
 */
package com.pelvolio.kradio.live.mvp;

import com.pelvolio.kradio.live.player.ErrorStatus;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;

/**
 * 首页直播页面：另外展示自己查询到的直播信息和错误
 */
public interface HomeLiveView extends LiveView {

    void showLiveInfo(LiveInfoDetail info);

    void showErrorInfo(ErrorStatus error);
}
