/*
 * Base for a URL request task that holds the request bean and the callback to report to. The
 * constructor assigns both public fields, and subclasses implement startRequestUrl.
 */
package com.pelvolio.ad.sdk.core.newimage.imageinterface;

import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;

public abstract class ImageAdUrlRequestAbstract {

    public ImageAdRequestBean imageAdRequestBean;
    public ImageAdUrlRequestInterface urlRequestInterface;

    public ImageAdUrlRequestAbstract(ImageAdRequestBean imageAdRequestBean, ImageAdUrlRequestInterface urlRequestInterface){
        this.urlRequestInterface = urlRequestInterface;
        this.imageAdRequestBean = imageAdRequestBean;
    }

    public abstract void startRequestUrl();
}
