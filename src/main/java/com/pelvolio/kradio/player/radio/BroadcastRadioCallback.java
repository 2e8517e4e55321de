package com.pelvolio.kradio.player.radio;

import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;

import java.util.ArrayList;

/**
 * 广播管理类回调接口
 *
 */

public interface BroadcastRadioCallback {

    /**
     * 获取直播节目状态
     *
     * @param status 直播状态
     */
    void onStatusChanged(int status);

    /**
     * 加载完毕当前电台列表
     *
     * @param broadcastRadioData 当前频道可用列表
     */
    void onRadiosLoaded(ArrayList<BroadcastRadioSimpleData> broadcastRadioData);
}
