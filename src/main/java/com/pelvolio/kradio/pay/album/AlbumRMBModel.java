/*
 * Model for paying for an album by QR code: it fetches album details and requests a QR code for an
 * album and a balance. Each request is tagged with this model's string form, and the status check
 * the presenter uses comes from QrCodeModel.
 */
package com.pelvolio.kradio.pay.album;

import com.pelvolio.kradio.pay.base.QrCodeModel;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class AlbumRMBModel extends QrCodeModel {

    private AlbumRequest albumRequest;
    private PurchaseRequest purchaseRequest;

    public AlbumRMBModel() {
        albumRequest = (AlbumRequest) new AlbumRequest().setTag(toString());
        purchaseRequest = (PurchaseRequest) new PurchaseRequest().setTag(toString());
    }

    public void loadAlbumDetails(long albumId, HttpCallback<AlbumDetails> details) {
        albumRequest.getAlbumDetails(albumId, details);
    }

    public void loadQrCode(Long albumId, Long balance, HttpCallback<QRCodeInfo> callBack) {
        purchaseRequest.getAlbumQRCode(albumId, balance, callBack);
    }

}
