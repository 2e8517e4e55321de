/*
 * Public facade that forwards each ad-list query to its own AdInternalRequest, which is created
 * together with this object.
 */
package com.pelvolio.ad.api;

import com.pelvolio.ad.api.internal.AdInternalRequest;
import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.api.model.AudioImageAdvert;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class AdvertisingRequest {

    private AdInternalRequest request = new AdInternalRequest();

    /**
     * get ad list no type;
     */
    public void getAdvertisingList(String adZoneId, String picWidth, String picHeight, HttpCallback<List<AdvertisingDetails>> callback) {
        // Passing null for both the accepted types and the extra attributes leaves them out of the
        // query, and every returned creative is passed through unfiltered as AdvertisingDetails.
        request.getAdvertisingList(adZoneId, picWidth, picHeight, null, null, callback);
    }

    /**
     * get audio list;
     */
    public void getAudioAdvertList(String adZoneId, HttpCallback<List<AudioAdvert>> callback) {
        // The audio, image and combined lists go through internal overloads that fix the accepted
        // type and keep only adverts of the matching class.
        request.getAudioAdvertList(adZoneId, callback);
    }

    /**
     * get image list;
     */
    public void getImageAdvertList(String adZoneId, String picWidth, String picHeight, HttpCallback<List<ImageAdvert>> callback) {
        request.getImageAdvertList(adZoneId, picWidth, picHeight, callback);
    }

    /**
     * get audio and image list;
     */
    public void getAudioImageAdvertList(String adZoneId, String picWidth, String picHeight, HttpCallback<List<AudioImageAdvert>> callback) {
        request.getAudioImageAdvertList(adZoneId, picWidth, picHeight, callback);
    }
}
