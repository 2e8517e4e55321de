/*
 * Declares the Retrofit endpoints for album details and an album's audio list. Each returns an
 * RxJava Single of the BaseResult envelope and sends a Domain-Name header of open_kaola.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

interface AlbumService {

    @GET("/v2/album/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AlbumDetails>>> getAlbumDetails(@Query("ids") long albumId);

    /**
     * Same path and ids query as the single-id form, but takes several ids joined into one string.
     */
    @GET("/v2/album/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AlbumDetails>>> getAlbumDetails(@Query("ids") String ids);

    /**
     * The sort value goes to sorttype; audioid sets where the list starts, and AlbumRequest passes
     * 0 when none is given.
     */
    @GET("/v2/audio/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BasePageResult<List<AudioDetails>>>> getPlaylist(@Query("aid") long albumId, @Query("sorttype") int order, @Query("pagesize") int pageSize, @Query("pagenum") int pageNum, @Query("audioid") long audioId);

}
