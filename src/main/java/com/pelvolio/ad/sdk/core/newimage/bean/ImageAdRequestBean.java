/*
 * Carries one ad request through both stages: the id it is registered under, the target view and
 * listener, options, the built request and the response, retry counters and the two callbacks the
 * workers report to. A single instance is shared by the manager, the URL thread and the download
 * thread, so fields set at one stage are read at the next. The download stage reads the image URL
 * from the response's first creative, so the response must be set before that stage runs.
 */
package com.pelvolio.ad.sdk.core.newimage.bean;

import android.view.ViewGroup;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.bean.AdOption;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.newimage.imageinterface.ImageAdFileDownloadInterface;
import com.pelvolio.ad.sdk.core.newimage.imageinterface.ImageAdUrlRequestInterface;

public class ImageAdRequestBean {

    private long id;
    private int retryUrlCount;
    private int retryDownloadCount;
    private int state;
    private ViewGroup viewGroup;
    private AdListener adListener;
    private AdOption adOption;
    private String tag;
    private AdRequest adRequest;
    private AdResponse adResponse;
    private ImageAdUrlRequestInterface imageAdUrlRequestInterface;
    private ImageAdFileDownloadInterface imageAdFileDownloadInterface;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRetryUrlCount() {
        return retryUrlCount;
    }

    /**
     * The retry counters start at zero and grow by one per call; nothing in this class resets
     * them.
     */
    public void addRetryUrlCount() {
        this.retryUrlCount += 1;
    }

    public int getRetryDownloadCount() {
        return retryDownloadCount;
    }

    public void addRetryDownloadCount() {
        this.retryDownloadCount += 1;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdOption getAdOption() {
        return adOption;
    }

    public void setAdOption(AdOption adOption) {
        // Null becomes a default AdOption, so getAdOption returns null only if this setter was
        // never called.
        this.adOption = adOption == null ? new AdOption() : adOption;
    }

    public String getTag() {
        // On first read the tag defaults to the id as text and is then cached; for example, id 42
        // gives "42". A later setId does not change a tag that has already been read.
        if (tag == null){
            tag = String.valueOf(id);
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public ImageAdUrlRequestInterface getImageAdUrlRequestInterface() {
        return imageAdUrlRequestInterface;
    }

    public void setImageAdUrlRequestInterface(ImageAdUrlRequestInterface imageAdUrlRequestInterface) {
        this.imageAdUrlRequestInterface = imageAdUrlRequestInterface;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ImageAdFileDownloadInterface getImageAdFileDownloadInterface() {
        return imageAdFileDownloadInterface;
    }

    public void setImageAdFileDownloadInterface(ImageAdFileDownloadInterface imageAdFileDownloadInterface) {
        this.imageAdFileDownloadInterface = imageAdFileDownloadInterface;
    }
}
