/*
 * Fetches pages of an album's audio list through one AlbumRequest, either by album id alone or by
 * album id plus a parent album id. Each page goes to the caller's callback. Both loaders forward
 * their arguments unchanged and keep no state between calls.
 */
package com.pelvolio.kradio.pay.audios.multis;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class MultisAudiosModel extends BaseModel {


    /**
     * Tagged with this model's own toString() and kept for the model's whole lifetime.
     */
    private AlbumRequest albumRequest = (AlbumRequest) new AlbumRequest().setTag(toString());

    public void loadPlaylist(long albumId, @AlbumRequest.Sort int sort,
                             int pageNum, int pageSize, HttpCallback<BasePageResult<List<AudioDetails>>> cb) {
        albumRequest.getPlaylist(albumId, sort, pageNum, pageSize, cb);
    }

    public void loadPlaylistByParent(long albumId, long parentAlbumId, @AlbumRequest.Sort int sort,
                                     int pageNum, int pageSize, HttpCallback<BasePageResult<List<AudioDetails>>> cb) {
        albumRequest.getPlaylist(albumId, parentAlbumId, sort, pageNum, pageSize, cb);
    }

    /**
     * Nothing to free here; the request object stays with the model.
     */
    @Override
    public void release() {
    }

}
