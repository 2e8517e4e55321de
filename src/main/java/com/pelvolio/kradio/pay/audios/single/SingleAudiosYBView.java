package com.pelvolio.kradio.pay.audios.single;

import com.pelvolio.kradio.pay.base.WealthView;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

/**
 * 单曲付费的订单页面 - YB 支付
 */

public interface SingleAudiosYBView extends WealthView
{
    /**
     * 显示加载动画
     */
    void showDetailsLoading();

    /**
     * @param audioDetails 返回的数据
     */
    void showDetails(AudioDetails audioDetails);

    /**
     * 异常处理
     *
     * @param errorMessage 错误信息
     */
    void showError(String errorMessage, boolean isFullScreen);

    /**
     * 隐藏加载动画
     */
    void hideDetailsLoading();
}
