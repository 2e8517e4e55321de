/*
 * Extends WealthView with the callbacks AlbumYunbiFragment implements for album details, loading,
 * load errors with optional retry, and a balance reload.
 */
package com.pelvolio.kradio.pay.album;

import com.pelvolio.kradio.pay.base.WealthView;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;

public interface AlbumYBView extends WealthView {

    public void showAlbumDetails(AlbumDetails albumDetails);

    public void showLoading();

    public void showLoadError(String msg, boolean retry);

    public void loadBalance();
}
