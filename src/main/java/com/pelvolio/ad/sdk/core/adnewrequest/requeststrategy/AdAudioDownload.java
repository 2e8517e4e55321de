/*
 * Downloads an ad's audio file into a disk LRU cache under a key hashed from the audio URL, and
 * tells both the consumer thread and the request's result callback how it went. startRequest holds
 * mDiskCacheLock for the whole run. It starts a timeout timer unless preloading, opens the cache,
 * downloads or finds the file, then settles the result and closes the cache. The class is a single
 * shared instance, so its per-request fields are overwritten by each startRequest. The lock keeps
 * those runs one at a time.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.requeststrategy;

import android.content.Context;
import android.os.SystemClock;

import com.pelvolio.ad.engine.api.entity.AdCreative;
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
import java.io.IOException;
import java.io.OutputStream;

public class AdAudioDownload implements AdRequestInterface {

    private AdRequestBean adRequestBean;
    private AdRequestResultForThreadCallback adRequestResultForThreadCallback;
    private AdRequestTimer adRequestTimer;

    /**
     * Http连接超时时间
     */
    private final int HTTP_TIME_OUT = 10 * 1000;

    /**
     * 缓存目录最大存储空间 10M
     */
    private final int CACHE_MAX_SIZE = 1 * 1024 * 1024 * 10;

    /**
     * Counts attempts per request id, and decides whether another retry is allowed.
     */
    private AdRequestHelper adRequestHelper = AdRequestHelper.getInstance();

    /**
     * 硬盘缓存操作锁
     */
    private final Object mDiskCacheLock = new Object();

    /**
     * 硬盘缓存
     */
    private DiskLruCache mDiskLruCache;

    private AdRequestTimer.OnTimerFinish onTimerFinish;

    {
        // Runs when the time left for a non-preload request runs out: it stops the consumer and
        // reports a failed audio download with code -3.
        onTimerFinish = new AdRequestTimer.OnTimerFinish() {
            @Override
            public void timerFinish() {
                LogUtil.i("AUDIO_AD", "AdAudioDownload: download audio time out ! ");
                adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
                adRequestBean.getAdRequestResultCallback().downloadAudioResult(false, adRequestBean, -3);
            }
        };
    }

    /**
     * Holder class: the JVM builds the single instance lazily and thread-safely on the first
     * getInstance call.
     */
    static class IMAGE_MANAGER_AD_CLASS_INSTANCE {
        private static final AdAudioDownload IMAGE_MANAGER_AD = new AdAudioDownload();

        private IMAGE_MANAGER_AD_CLASS_INSTANCE() {
        }
    }

    private AdAudioDownload() {
    }

    /**
     * 获取下载声音类（采用单例模式，静态内部类方式实现）
     */
    public static AdAudioDownload getInstance() {
        return IMAGE_MANAGER_AD_CLASS_INSTANCE.IMAGE_MANAGER_AD;
    }

    private void initPath(Context context) {
        // Java locks are reentrant, so this synchronized block also works when called from inside
        // startRequest, which already holds the lock.
        synchronized (mDiskCacheLock) {
            try {
                File cacheDir = IoUtil.getDiskCacheDir(context, "kao_la_audio_cache");

                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                //创建硬盘缓存对象
                mDiskLruCache = DiskLruCache.open(cacheDir,
                        AdRequestUtil.getAppVersion(context), 1, CACHE_MAX_SIZE);

            } catch (IOException e) {
                // If opening fails, mDiskLruCache stays null, and downloadFile then returns false,
                // which goes down the failure or retry path.
                e.printStackTrace();
            }
        }
    }

    /**
     * @param isDownloadSuccess 是否下载成功
     */
    private void disposeResult(boolean isDownloadSuccess) {

        // Once the timer has fired, nothing is reported from here, because onTimerFinish does
        // that. A successful file is still flushed so the entry stays cached.
        if (isTimeOut()) {
            if (isDownloadSuccess) {
                flushCache();
            }
            close();
        } else {
            if (isDownloadSuccess) {
                adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
                adRequestBean.getAdRequestResultCallback().downloadAudioResult(true, adRequestBean, null);

                flushCache();
            } else {
                // isNeedRetry and retry take the request id and 3. If no retry is allowed, the
                // consumer is stopped and code -3 is reported; otherwise the attempt is recorded
                // and the consumer is asked to try again.
                if (!adRequestHelper.isNeedRetry(adRequestBean.getId(), 3)) {
                    adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
                    adRequestBean.getAdRequestResultCallback().downloadAudioResult(false, adRequestBean, -3);
                } else {
                    adRequestHelper.retry(adRequestBean.getId(), 3);
                    adRequestResultForThreadCallback.requestEndIsNeedRetry(true);
                }
            }
            // The cache is closed on every path, so the next startRequest must reopen it through
            // initPath.
            close();
        }
    }

    /**
     * 下载广告声音
     */
    private boolean downloadFile() {
        synchronized (mDiskCacheLock) {
            if (mDiskLruCache == null) {
                return false;
            }
            DiskLruCache.Snapshot snapshot = null;
            try {
                // Only the first creative's audio URL is used.
                String url = ((AdCreative) adRequestBean.getAdResponse().getAdCreative().get(0)).getAudioUrl();

                // 下载结果
                boolean downloadResult = true;

                // The hashed key is also stored on the bean as its file name, so later code can
                // find the cached file.
                String key = AdRequestUtil.hashKeyForDisk(url);
                adRequestBean.setFileName(key);
                //查找key对应的缓存
                snapshot = mDiskLruCache.get(key);
                // A cache hit counts as success without any network access.
                if (snapshot == null) {
                    //如果没有找到对应的缓存，则准备从网络上请求数据，并写入缓存
                    DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                    if (editor != null) {
                        // Index 0 is the only value slot, because the cache was opened with one
                        // value per entry.
                        OutputStream outputStream = editor.newOutputStream(0);
                        // The download uses a 10 s HTTP timeout and 8 * 1024 as its last argument.
                        // A failed transfer aborts the edit so no partial file stays under the
                        // key.
                        if (IoUtil.downloadUrlToStream(url, outputStream, HTTP_TIME_OUT, 8 * 1024)) {
                            editor.commit();
                        } else {
                            editor.abort();
                            downloadResult = false;
                        }
                    } else {
                        downloadResult = false;
                    }
                } else {
                    downloadResult = true;
                }

                return downloadResult;

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (snapshot != null) {
                    // The snapshot holds open file streams, so it is closed on every path,
                    // including when an exception was thrown.
                    snapshot.close();
                }
            }
            // Reached only after an IOException, which counts as a failed download.
            return false;
        }
    }

    @Override
    public void startRequest(AdRequestBean adRequestBean, AdRequestResultForThreadCallback adRequestResultForThreadCallback) {
        synchronized (mDiskCacheLock) {
            this.adRequestBean = adRequestBean;
            this.adRequestResultForThreadCallback = adRequestResultForThreadCallback;
            // The timer must start first, because it counts the time already spent since the
            // request began, and isTimeOut later reads it.
            initTimeOut();
            initPath(adRequestBean.getContext());
            disposeResult(downloadFile());
        }
    }

    /**
     * 刷新缓存把内存中的数据操作记录同步至journal文件中,(也就是DiskLruCache的结构当中)
     */
    private void flushCache() {
        // The flush writes the journal, so a committed entry is still found after the cache is
        // closed and reopened.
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

    /**
     * 关闭硬盘缓存
     */
    public void close() {
        synchronized (mDiskCacheLock) {
            try {
                if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
                    mDiskLruCache.close();
                    // The field is nulled so that later flushes are skipped until initPath opens
                    // the cache again.
                    mDiskLruCache = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initTimeOut() {
        if (!adRequestBean.getAdOption().isPreload()) {
            // The timer gets only the part of the timeout not yet spent: timeOut 3000 with 1200 ms
            // already gone since getRequestCountTime gives 1800 ms.
            long time = adRequestBean.getAdOption().getTimeOut() - (SystemClock.elapsedRealtime() - adRequestBean.getRequestCountTime());
            LogUtil.i("AUDIO_AD", "AdAudioDownload: time = " + time);
            adRequestTimer = new AdRequestTimer();
            adRequestTimer.startTimeOutCheck(time, onTimerFinish);
        }
    }

    private boolean isTimeOut() {
        // For preload requests no timer was created, so this never touches adRequestTimer and
        // always returns false.
        if (!adRequestBean.getAdOption().isPreload()) {
            if (adRequestTimer.isTimeClose()) {
                return true;
            } else {
                // When the timer has not fired yet, it is cancelled here so it cannot report a
                // timeout after the result has already been sent.
                adRequestTimer.cancelTimeOutCheck();
            }
        }
        return false;
    }
}
