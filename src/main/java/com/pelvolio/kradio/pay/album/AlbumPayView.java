/*
 * Extends QrCodeView with callbacks for album details, a details-loading state, load errors with
 * optional retry, and a balance reload.
 */
package com.pelvolio.kradio.pay.album;

import com.pelvolio.kradio.pay.base.QrCodeView;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;

public interface AlbumPayView extends QrCodeView {
    void showAlbumDetails(AlbumDetails albumDetails);

    void showDetailsLoading();

    void showLoadError(String msg, boolean retry);

    void loadBalance();
}
