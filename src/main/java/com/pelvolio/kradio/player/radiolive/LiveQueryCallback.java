package com.pelvolio.kradio.player.radiolive;

import java.util.List;

/**
 * Called once with the sorted list; a query made while lives are still loading waits for them.
 */
public interface LiveQueryCallback {

    /**
     * 加载到直播列表时回调。
     *
     * @param radioLiveInfos 直播信息列表，按优先级
     */
    void onQueryResult(List<RadioLiveInfo> radioLiveInfos);
}
