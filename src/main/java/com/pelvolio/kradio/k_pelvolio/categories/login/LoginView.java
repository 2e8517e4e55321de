/*
 * View callbacks for QR-code login: show the QR page HTML, then report success.
 */
package com.pelvolio.kradio.k_pelvolio.categories.login;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

interface LoginView extends ViewContract {
    /**
     * 显示登录申请的二维码页面
     *
     * @param qrCodeHtml 二维码页面html内容
     */
    void displayQrCode(String qrCodeHtml);

    /**
     * 显示登录成功
     */
    void onLoginSuccess();
}
