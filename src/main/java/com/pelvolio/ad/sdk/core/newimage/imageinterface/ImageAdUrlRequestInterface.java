/*
 * URL stage result callback taking a success flag and the request bean concerned.
 */
package com.pelvolio.ad.sdk.core.newimage.imageinterface;

public interface ImageAdUrlRequestInterface {

    void onResult(boolean isSuccess,Object o);
}
