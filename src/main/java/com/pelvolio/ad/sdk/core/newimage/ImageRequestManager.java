/*
 * Drives each image ad through two stages on shared worker threads. startLoadingAd builds a
 * request bean, registers it with the helper and queues it on the URL request thread. When that
 * stage succeeds, its callback hands the same bean to the file download thread. The download
 * callback posts the decoded bitmap to the ad's view for display and then unregisters the request.
 * Both callbacks are attached to every bean, so the workers report back through them.
 */
package com.pelvolio.ad.sdk.core.newimage;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.pelvolio.ad.sdk.core.bean.AdOption;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;
import com.pelvolio.ad.sdk.core.newimage.imageinterface.ImageAdFileDownloadInterface;
import com.pelvolio.ad.sdk.core.newimage.imageinterface.ImageAdUrlRequestInterface;
import com.pelvolio.ad.sdk.core.newimage.thread.ImageAdFileDownloadThread;
import com.pelvolio.ad.sdk.core.newimage.thread.ImageAdUrlRequestThread;
import com.pelvolio.ad.sdk.core.newimage.util.ImageAdUtil;

public class ImageRequestManager {

    private ImageAdHelper imageAdHelper = ImageAdHelper.getInstance();
    ImageAdUrlRequestThread imageAdUrlRequestThread = ImageAdUrlRequestThread.getInstance();
    ImageAdFileDownloadThread imageAdFileDownloadThread = ImageAdFileDownloadThread.getInstance();
    /**
     * On success the object is the same bean, passed on to the download stage. On failure only the
     * helper entry is removed, and nothing here notifies the ad listener.
     */
    ImageAdUrlRequestInterface urlRequestResultCallback = new ImageAdUrlRequestInterface() {
        @Override
        public void onResult(boolean isSuccess, Object o) {
            if (isSuccess) {
                startDownloadFileByThread((ImageAdRequestBean) o);
            }else{
                imageAdHelper.removeRequest(((ImageAdRequestBean)o).getId());
            }
        }
    };
    ImageAdFileDownloadInterface imageAdFileDownloadInterface = new      ImageAdFileDownloadInterface() {
        @Override
        public void onResult(boolean isSuccess, final Object bitmap, final Object bean) {
            if (isSuccess){
                ((ImageAdRequestBean) bean).getViewGroup().post(new Runnable() {
                    @Override
                    public void run() {
                        showImage((Bitmap) bitmap, (ImageAdRequestBean) bean);
                    }
                });
            }
            // This runs for success and failure alike, and before the posted show has run, so the
            // helper entry is already gone when the image appears.
            imageAdHelper.removeRequest(((ImageAdRequestBean)bean).getId());
        }
    };

    /**
     * A Thread may be started only once, so both workers are started here, in the single
     * construction of the singleton.
     */
    private ImageRequestManager() {
        imageAdUrlRequestThread.start();
        imageAdFileDownloadThread.start();
    }

    /**
     * The manager is built when this holder class is loaded on the first getInstance call; class
     * initialization makes that happen once, even across threads.
     */
    static class IMAGE_MANAGER_AD_CLASS_INSTANCE {
        private static final ImageRequestManager IMAGE_MANAGER_AD = new  ImageRequestManager();

        private IMAGE_MANAGER_AD_CLASS_INSTANCE() {
        }
    }

    public static ImageRequestManager getInstance() {
        return IMAGE_MANAGER_AD_CLASS_INSTANCE.IMAGE_MANAGER_AD;
    }

    public void startLoadingAd(long id, ViewGroup parentLayout, AdListener adListener, AdOption adOption) {
        if (imageAdHelper.isValidRequest(id)){
            ImageAdRequestBean imageAdRequestBean = new ImageAdRequestBean();
            imageAdRequestBean.setId(id);
            imageAdRequestBean.setViewGroup(parentLayout);
            imageAdRequestBean.setAdListener(adListener);
            imageAdRequestBean.setState(1);
            // The option is defaulted before getAdRequest reads it back, so getAdRequest never
            // receives a null option.
            imageAdRequestBean.setAdOption(adOption == null ? new AdOption() : adOption);
            imageAdRequestBean.setAdRequest(
                ImageAdUtil.getAdRequest(imageAdRequestBean.getAdOption(),id));
            imageAdRequestBean.setImageAdUrlRequestInterface(urlRequestResultCallback);
            imageAdRequestBean.setImageAdFileDownloadInterface(imageAdFileDownloadInterface);
            // The bean is registered before it is queued, so the entry exists when a worker
            // callback later removes it by id.
            imageAdHelper.addRequest(imageAdRequestBean);
            startRequestUrl(imageAdRequestBean);
        }
    }

    private void startRequestUrl(ImageAdRequestBean imageAdRequestBean) {
        imageAdUrlRequestThread.addNewRequest(imageAdRequestBean);
    }

    private void startDownloadFileByThread(ImageAdRequestBean imageAdRequestBean){
        imageAdFileDownloadThread.addNewDownload(imageAdRequestBean);
    }

    private void showImage(Bitmap bitmap,ImageAdRequestBean imageAdRequestBean){
        ImageAdShow imageAdShow = new ImageAdShow();
        imageAdShow.show(imageAdRequestBean,bitmap);
    }

    /**
     * Closes both shared worker threads, which serve every ad and not only one request.
     */
    public void endLoadAd(){
        imageAdUrlRequestThread.closeThread();
        imageAdFileDownloadThread.closeThread();
    }

}
