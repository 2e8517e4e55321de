/*
 * Download result callback taking a success flag, the decoded bitmap and the request bean.
 */
package com.pelvolio.ad.sdk.core.newimage.imageinterface;

public interface ImageAdFileDownloadInterface {

    void onResult(boolean isSuccess,Object o,Object object);
}
