package com.pelvolio.kradio.pay.audios.single;

import com.pelvolio.kradio.pay.base.QrCodeView;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

/**
 * 单曲付费的订单页面 - 二维码页面
 */
public interface SingleAudiosRMBView extends QrCodeView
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
     * @param needToast 是否显示错误 toast
     */
    void showError(String errorMessage, boolean needToast);

    /**
     * 隐藏加载动画
     */
    void hideDetailsLoading();
}
