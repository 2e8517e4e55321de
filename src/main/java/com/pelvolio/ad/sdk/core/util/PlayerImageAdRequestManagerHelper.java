/*
 * Holds process-wide state for the image ad request flow: an in-progress flag that blocks new
 * jobs, counters of request and download attempts checked against caps of three, and a show-end
 * flag that defaults to true. The single instance is created through a holder class on the first
 * getInstance call.
 */
package com.pelvolio.ad.sdk.core.util;

public class PlayerImageAdRequestManagerHelper {

    private boolean isHasOldRequest = false;
    private int requestUrlCount = 0;
    private int downloadFileCount = 0;


    /**
     * Delay for Handler.postDelayed, which takes milliseconds, so each retry check comes 10
     * seconds after an attempt.
     */
    public static final int TIMER_DISTANCE = 10 * 1000;
    private static final int REQUEST_URL_MAX_COUNT = 3;
    private static final int DOWNLOAD_FILE_MAX_COUNT = 3;

    private boolean isShowEnd = true;
    public boolean isShowEnd() {
        return isShowEnd;
    }

    public void setShowEnd(boolean showEnd) {
        isShowEnd = showEnd;
    }

    private PlayerImageAdRequestManagerHelper(){

    }
    /**
     * The JVM initialises this holder on first access, so every getInstance call returns one
     * shared instance.
     */
    static class PLAY_IMAGE_AD_CLASS_INSTANCE{
        private static final PlayerImageAdRequestManagerHelper PLAY_IMAGE_AD = new PlayerImageAdRequestManagerHelper();

        private PLAY_IMAGE_AD_CLASS_INSTANCE() {}
    }

    public static PlayerImageAdRequestManagerHelper getInstance(){
        return PLAY_IMAGE_AD_CLASS_INSTANCE.PLAY_IMAGE_AD;
    }


    public boolean isHasOldRequest() {
        return isHasOldRequest;
    }

    public void setHasOldRequest(boolean hasOldRequest) {
        isHasOldRequest = hasOldRequest;
    }

    public int getRequestUrlCount() {
        return requestUrlCount;
    }

    public void setRequestUrlCount(int requestUrlCount) {
        this.requestUrlCount = requestUrlCount;
    }

    public int getDownloadFileCount() {
        return downloadFileCount;
    }

    public void setDownloadFileCount(int downloadFileCount) {
        this.downloadFileCount = downloadFileCount;
    }

    public void addRequestUrlCount() {
        this.requestUrlCount ++;
    }

    public void addDownloadFileCount(){
        this.downloadFileCount ++;
    }

    /**
     * True while fewer than three attempts are counted: counts 0, 1 and 2 allow another attempt,
     * and 3 does not.
     */
    public boolean isNeedRequest(){
        return requestUrlCount < REQUEST_URL_MAX_COUNT;
    }

    /**
     * Same rule as isNeedRequest, applied to the download counter.
     */
    public boolean isNeedDownload(){
        return downloadFileCount < DOWNLOAD_FILE_MAX_COUNT;
    }
}
