/*
 * Base for a download task that holds the request bean and the callback to report to. The
 * constructor assigns both public fields, and subclasses implement startDownloadFile.
 */
package com.pelvolio.ad.sdk.core.newimage.imageinterface;

import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;

public abstract class ImageAdFileDownloadAbstract {

    public ImageAdRequestBean imageAdRequestBean;
    public ImageAdFileDownloadInterface imageAdFileDownloadInterface;

    public ImageAdFileDownloadAbstract(ImageAdRequestBean imageAdRequestBean, ImageAdFileDownloadInterface imageAdFileDownloadInterface){
        this.imageAdFileDownloadInterface = imageAdFileDownloadInterface;
        this.imageAdRequestBean = imageAdRequestBean;
    }

    public abstract void startDownloadFile();
}
