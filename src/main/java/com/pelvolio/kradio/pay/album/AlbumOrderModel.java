/*
 * Model that fetches album details through one AlbumRequest, which is tagged with this model's
 * string form so the request can be identified per model instance.
 */
package com.pelvolio.kradio.pay.album;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class AlbumOrderModel extends BaseModel {

    private AlbumRequest albumRequest;

    public AlbumOrderModel() {
        albumRequest = (AlbumRequest) new AlbumRequest().setTag(toString());
    }

    public void loadAlbumDetails(long albumId, HttpCallback<AlbumDetails> details) {
        albumRequest.getAlbumDetails(albumId, details);
    }

    @Override
    public void release() {

    }

}
