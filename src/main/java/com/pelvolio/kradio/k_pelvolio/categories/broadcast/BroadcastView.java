package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;
import com.pelvolio.kradio.player.bean.BroadcastRadioDetailData;

import java.util.List;

/**
 * 省份地方台列表视图接口
 */
public interface BroadcastView extends ViewContract {
    /**
     * 显示地方台列表
     * @param broadcasts 地方台列表
     * @param hasMore    是否还有更多
     */
    void showBroadcasts(List<BroadcastRadioDetailData> broadcasts, boolean hasMore);

    /**
     * 结束加载更多
     */
    void stopLoadMore();

}
