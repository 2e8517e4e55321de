package com.pelvolio.kradio.player.radiolive;

import java.util.List;

/**
 * The list is null while lives are still loading; a second call then delivers the sorted list.
 */
public interface LiveQueryCallback {

    /**
     * 加载到直播列表时回调。
     *
     * @param radioLiveInfos 直播信息列表，按优先级
     */
    void onQueryResult(List<RadioLiveInfo> radioLiveInfos);
}
