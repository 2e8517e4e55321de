/*
 * Callbacks a presenter uses to show album details, a loading state and a message with optional
 * retry, and to trigger a balance reload.
 */
package com.pelvolio.kradio.pay.album;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;

public interface AlbumDetailsView extends BaseView {

    public void showAlbumDetails(AlbumDetails albumDetails);

    public void showLoading();

    public void setLoading(String msg, boolean showRetry);

    public void loadBalance();
}
