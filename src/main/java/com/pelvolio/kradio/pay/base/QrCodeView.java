/*
 * Purchase view that also shows the QR code, its status, loading end and expiry.
 */
package com.pelvolio.kradio.pay.base;

import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;

public interface QrCodeView extends PurchaseView {
    void showQrCode(QRCodeInfo result);
    void onQrCodeStatus(String status, boolean success);
    void hideQrCodeLoading();
    void onQrCodeExpired();
}
