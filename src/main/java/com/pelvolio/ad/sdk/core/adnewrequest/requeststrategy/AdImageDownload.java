/*
 * Downloads the first creative's image into a disk LRU cache, keyed by a hash of its URL, and
 * decodes it to a Bitmap, reporting to the bean's result callback and the thread callback.
 * startRequest holds one lock while it records the bean and callback, starts a timer for
 * non-preload requests, opens the cache and runs downloadFile. downloadFile reads or fills the
 * cache entry and passes the bitmap to disposeResult, which reports success, failure or a retry
 * unless the timer already fired. The shared singleton's request fields are overwritten on every
 * startRequest, and the cache is reopened per request and closed after it.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.requeststrategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestInterface;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestResultForThreadCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestHelper;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestTimer;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestUtil;
import com.pelvolio.ad.sdk.core.adnewrequest.util.DiskLruCache;
import com.pelvolio.ad.sdk.core.util.IoUtil;
import com.pelvolio.ad.sdk.core.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AdImageDownload implements AdRequestInterface {

    /**
     * Holder class: the JVM initializes it only on the first getInstance call, so the singleton is
     * created lazily, and class initialization makes that creation thread-safe.
     */
    static class IMAGE_MANAGER_AD_CLASS_INSTANCE {
        private static final AdImageDownload IMAGE_MANAGER_AD = new AdImageDownload();

        private IMAGE_MANAGER_AD_CLASS_INSTANCE() {
        }
    }

    private AdRequestBean adRequestBean;
    private AdRequestResultForThreadCallback adRequestResultForThreadCallback;
    private AdRequestTimer adRequestTimer;
    //图片缓存max/10m
    public static final int CACHE_MAX_SIZE = 10 * 1024 * 1024;
    /**
     * 8192 bytes, passed as the last argument of downloadUrlToStream.
     */
    private final int STREAM_MAX_SIZE = 1024 * 8;
    //默认是10，10s
    private final int HTTP_TIME_OUT = 10000;

    /**
     * Null until initPath succeeds and again after close; downloadFile treats null as an
     * IOException, so no bitmap is decoded and disposeResult receives null.
     */
    private DiskLruCache mDiskLruCache;

    private AdRequestHelper adRequestHelper = AdRequestHelper.getInstance();
    /**
     * Guards the cache and the per-request fields; synchronized is reentrant, so nested calls from
     * startRequest down to close do not block themselves. The timer callback does not take this
     * lock.
     */
    private final Object mDiskCacheLock = new Object();

    private AdImageDownload() {

    }

    public static AdImageDownload getInstance() {
        //singleton
        return IMAGE_MANAGER_AD_CLASS_INSTANCE.IMAGE_MANAGER_AD;
    }

    private void initPath(Context context) {
        synchronized (mDiskCacheLock) {
            try {
                // Cache dir for the app, with sub-directory named kao_la_image_cache
                File cacheDir = IoUtil.getDiskCacheDir(context, "kao_la_image_cache");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // Value count 1 means each entry has one file, which is why index 0 is used for
                // both writing and reading.
                mDiskLruCache = DiskLruCache.open(cacheDir, AdRequestUtil.getAppVersion(context),
                        1, CACHE_MAX_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void flushCache() {
        synchronized (mDiskCacheLock) {
            if (mDiskLruCache != null) {
                try {
                    mDiskLruCache.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void disposeResult(Bitmap obj) {
        // When the timer has already fired, the timer callback has reported failure, so here the
        // result is only flushed to disk and nothing is reported again.
        if (isTimeOut()) {
            if (obj != null) {
                flushCache();
            }
            close();
        } else {
            if (obj != null) {
                adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
                adRequestBean.getAdRequestResultCallback()
                        .downloadImageResult(true, adRequestBean, obj);
                flushCache();
            } else {
                // Retry bookkeeping is keyed by the bean id and 2; when retries remain, no result
                // callback is made and the thread callback is asked to retry.
                if (!adRequestHelper.isNeedRetry(adRequestBean.getId(), 2)) {
                    adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
                    adRequestBean.getAdRequestResultCallback()
                            .downloadImageResult(false, adRequestBean, -3);
                } else {
                    adRequestHelper.retry(adRequestBean.getId(), 2);
                    adRequestResultForThreadCallback.requestEndIsNeedRetry(true);
                }
            }
            close();
        }
    }

    private void downloadFile() {
        Bitmap bitmap = null;
        synchronized (mDiskCacheLock) {
            // AdUrlRequest stores the response only when the creative list is non-empty, and for
            // ad type 1 only when the first image URL is non-empty.
            String imageUrl = adRequestBean.getAdResponse().getAdCreative().get(0).getImageUrl();
            DiskLruCache.Snapshot snapshot = null;
            try {
                String hashKeyForDisk = AdRequestUtil.hashKeyForDisk(imageUrl);
                // The file name is set before the cache is checked, so the bean carries it even
                // when the download fails.
                adRequestBean.setFileName(hashKeyForDisk);
                if (mDiskLruCache == null) {
                    throw new IOException("disk cache not opened");
                }
                snapshot = mDiskLruCache.get(hashKeyForDisk);
                // Cache miss: the image is written through an editor. Commit publishes the entry
                // only after a complete download, and abort discards a partial write. If edit
                // returns null, nothing is written.
                if (snapshot == null) {
                    DiskLruCache.Editor editor = mDiskLruCache.edit(hashKeyForDisk);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        if (IoUtil.downloadUrlToStream(imageUrl, outputStream, HTTP_TIME_OUT,
                                STREAM_MAX_SIZE)) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    // Re-reads after writing; this yields null when the download was aborted or no
                    // editor was given.
                    snapshot = mDiskLruCache.get(hashKeyForDisk);
                }
                if (snapshot != null) {
                    FileInputStream fileInputStream = (FileInputStream) snapshot.getInputStream(0);
                    bitmap = IoUtil.stream2Bitmap(fileInputStream);

                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The bitmap is already decoded here, so closing the snapshot does not affect it.
                if (snapshot != null) {
                    snapshot.close();
                }
            }
            // Runs still inside the lock, after the snapshot is closed.
            disposeResult(bitmap);
        }
    }

    @Override
    public void startRequest(AdRequestBean t, AdRequestResultForThreadCallback callback) {
        synchronized (mDiskCacheLock) {
            this.adRequestBean = t;
            initTimeOut();
            this.adRequestResultForThreadCallback = callback;
            initPath(t.getContext());
            downloadFile();
        }
    }

    /**
     * 用来关闭DiskLruCache
     */
    public void close() {
        // Setting the field to null lets the next initPath open a fresh cache.
        synchronized (mDiskCacheLock) {
            try {
                if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
                    mDiskLruCache.close();
                    mDiskLruCache = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The timer gets only what remains of the overall budget. For example, with a 5000 ms timeout
     * and the URL request started 1200 ms ago, it runs for 3800 ms. Preload requests get no timer.
     */
    private void initTimeOut() {
        if (!adRequestBean.getAdOption().isPreload()) {
            //这里还要减去已经拉广告url花费的时间
            long timeOut = adRequestBean.getAdOption().getTimeOut()
                    - (SystemClock.elapsedRealtime() - adRequestBean.getRequestCountTime());
            LogUtil.i("IMAGE_AD", "AdImageDownload: time = " + timeOut);
            adRequestTimer = new AdRequestTimer();
            adRequestTimer.startTimeOutCheck(timeOut, onTimerFinish);
        }

    }

    /**
     * Has a side effect: when the timer has not fired, it is cancelled, so calling this once the
     * result is known stops a late timeout report. Preload requests never count as timed out.
     */
    private boolean isTimeOut() {
        boolean isTimeOut = false;
        if (!adRequestBean.getAdOption().isPreload()) {
            if (adRequestTimer.isTimeClose()) {
                isTimeOut = true;
            } else {
                adRequestTimer.cancelTimeOutCheck();
            }
        }
        return isTimeOut;
    }

    /**
     * Reports failure with -3 and no retry. disposeResult then sees isTimeClose and stays silent,
     * so the request is not reported twice.
     */
    private AdRequestTimer.OnTimerFinish onTimerFinish =new AdRequestTimer.OnTimerFinish() {
        @Override
        public void timerFinish() {
            LogUtil.i("IMAGE_AD", "AdImageDownload: download image timer out !");
            adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
            adRequestBean.getAdRequestResultCallback()
                    .downloadImageResult(false, adRequestBean, -3);
        }
    };

}
