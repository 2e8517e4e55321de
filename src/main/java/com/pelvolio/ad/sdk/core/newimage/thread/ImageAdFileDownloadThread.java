/*
 * A single background worker downloads each ad's image into a disk LRU cache and decodes it into a
 * Bitmap. addNewDownload wraps a bean with a request time, opens the cache once and wakes the
 * worker. run takes the head of the queue only after the request's timeout has passed since its
 * last attempt. downloadFile then reads the image from the cache or the network, and disposeResult
 * either reports through the bean's download callback or re-queues the item for retry. The current
 * item is kept in two fields that these methods share on the worker thread.
 */
package com.pelvolio.ad.sdk.core.newimage.thread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvolio.ad.sdk.core.newimage.ImageAdHelper;
import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;
import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestThreadBean;
import com.pelvolio.ad.sdk.core.newimage.util.DiskLruCache;
import com.pelvolio.ad.sdk.core.newimage.util.ImageAdUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImageAdFileDownloadThread extends Thread {
    private Queue<ImageAdRequestThreadBean> requestQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set in run and read by downloadFile and disposeResult, all on this thread.
     */
    private ImageAdRequestThreadBean imageCurrentAdRequestBean;
    private ImageAdRequestBean imageAdRequestBean;
    private ImageAdHelper imageAdHelper = ImageAdHelper.getInstance();
    private boolean isClose = false;
    private boolean isPause = false;
    private DiskLruCache mDiskLruCache;
    /**
     * Set only after the cache opens. If open throws, the flag stays false and the next
     * addNewDownload tries again; downloads in between fail because mDiskLruCache is null.
     */
    private boolean isInit = false;
    private ImageAdFileDownloadThread(){

    }

    static class IMAGE_AD_THREAD_CLASS_INSTANCE {
        private static final ImageAdFileDownloadThread IMAGE_AD = new ImageAdFileDownloadThread();

        private IMAGE_AD_THREAD_CLASS_INSTANCE() {
        }
    }

    public static ImageAdFileDownloadThread getInstance() {
        return IMAGE_AD_THREAD_CLASS_INSTANCE.IMAGE_AD;
    }

    private void initPath(Context context) {
        if (isInit){
            return;
        }
        try {
            File diskCacheDir = ImageAdUtil.getDiskCacheDir(context, "kaolacache");
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            // 10 MB 缓存
            mDiskLruCache = DiskLruCache
                .open(diskCacheDir, ImageAdUtil.getAppVersion(context), 1, 10485760L);
            isInit = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //添加新的请求,压入队列
    public void addNewDownload(ImageAdRequestBean imageAdRequestBean){
        ImageAdRequestThreadBean imageAdRequestThreadBean = new ImageAdRequestThreadBean();
        imageAdRequestThreadBean.setImageAdRequestBean(imageAdRequestBean);
        // A request time of 0 lets the check in run pass at once, because the current time minus 0
        // exceeds any realistic timeout.
        imageAdRequestThreadBean.setRequestTime(0L);
        requestQueue.offer(imageAdRequestThreadBean);
        initPath(imageAdRequestBean.getViewGroup().getContext());
        //唤醒当前线程
        synchronized (this) {
            // notify needs this object's monitor; it wakes the worker if it is blocked in
            // onThreadWait.
            notify();
        }
    }

    /**
     * Re-queues the same wrapper, which keeps the time set when it was last taken, so run will not
     * retry it until a full timeout has passed.
     */
    private void addRetryDownload(ImageAdRequestThreadBean imageAdRequestThreadBean){
        requestQueue.offer(imageAdRequestThreadBean);
        synchronized (this) {
            notify();
        }
    }

    //线程阻塞
    private void onThreadWait() {
        try {
            synchronized (this) {
                // The condition is checked under the same lock the notifiers take, so an item
                // offered before the check is seen, and one offered after it is followed by a
                // notify that ends the wait.
                if (requestQueue.isEmpty() || isPause) {
                    wait();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //线程暂停
    private synchronized void onThreadPause() {
        isPause = true;
    }

    //线程重新开始
    private void onThreadResume() {
        // Called after every result; it clears any pause and wakes the worker if it is waiting.
        synchronized (this) {
            isPause = false;
            synchronized (this){
                notify();
            }
        }
    }

    //退出线程
    public synchronized void closeThread() {
        try {
            // notify and interrupt wake the worker from wait or sleep, but the isClose flag is
            // what ends the loop, because the catches in onThreadWait and run clear the interrupt
            // status.
            notify();
            setClose(true);
            this.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    @Override
    public void run() {
        super.run();
        while (!isClose && !this.isInterrupted()) {
            // The head is peeked, not polled, so it stays queued until its timeout has passed, and
            // items behind it wait as well.
            if (requestQueue.size() > 0 && !isPause) {
                synchronized (requestQueue) {
                    imageCurrentAdRequestBean = requestQueue.peek();
                    imageAdRequestBean = imageCurrentAdRequestBean.getImageAdRequestBean();
                }
                long currentTime = System.currentTimeMillis();
                long requestTime = imageCurrentAdRequestBean.getRequestTime();
                // The timeout is treated as milliseconds. For example, with a timeout of 5000 and
                // a retry taken at time T, the checks made every 500 ms fail until the gap exceeds
                // 5000, and then the item is polled and tried again.
                if ((currentTime - requestTime) > imageAdRequestBean.getAdOption()
                    .getTimeOut()) {
                    requestQueue.poll();
                    // The time is recorded before the attempt, so a retry of this wrapper measures
                    // its wait from now.
                    imageCurrentAdRequestBean.setRequestTime(currentTime);
                    downloadFile();
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                onThreadWait();
            }
        }
    }

    private void flushCache(){
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void disposeResult(Bitmap bitmap){
        if (bitmap != null) {
            // On success the cache is flushed after the callback, so the new entry is written out.
            imageAdRequestBean.getImageAdFileDownloadInterface().onResult(true,
                bitmap, imageAdRequestBean);
            flushCache();
        } else {
            // 2: 文件下载类型的重试
            boolean needRetry = imageAdHelper.isNeedRetry(imageAdRequestBean.getId(),2);
            // The helper decides from the id whether attempts remain and records the retry. The
            // callback hears of the failure only when no attempts remain.
            if (needRetry) {
                imageAdHelper.retry(imageAdRequestBean.getId(),2);
                addRetryDownload(imageCurrentAdRequestBean);
            } else {
                imageAdRequestBean.getImageAdFileDownloadInterface().onResult(false,
                    null, imageAdRequestBean);
            }
        }
        onThreadResume();
    }

    private void downloadFile(){
        // The URL comes from the response's first creative, so the response must hold at least
        // one.
        String url = imageAdRequestBean.getAdResponse().getAdCreative().get(0).getImageUrl();
        // Without an open cache nothing is downloaded; this counts as a failed attempt and may be
        // retried.
        if (mDiskLruCache == null) {
            disposeResult(null);
            return;
        }
        FileDescriptor fileDescriptor = null;
        FileInputStream fileInputStream = null;
        DiskLruCache.Snapshot snapShot = null;
        Bitmap bitmap = null;
        try {
            // 生成图片URL对应的key
            final String key = ImageAdUtil.hashKeyForDisk(url);
            // 查找key对应的缓存
            snapShot = mDiskLruCache.get(key);
            // On a miss the image is fetched straight into a cache editor, then committed on
            // success or aborted on failure, and read back. A null editor skips the fetch, so the
            // second get may still find nothing and the attempt fails.
            if (snapShot == null) {
                // 如果没有找到对应的缓存，则准备从网络上请求数据，并写入缓存
                DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                if (editor != null) {
                    OutputStream outputStream = editor.newOutputStream(0);
                    if (downloadUrlToStream(url, outputStream)) {
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                }
                // 缓存被写入后，再次查找key对应的缓存
                snapShot = mDiskLruCache.get(key);
            }
            if (snapShot != null) {
                // The cast gives the file descriptor that BitmapFactory decodes. Decoding returns
                // null for data it cannot read, and that also takes the retry path.
                fileInputStream = (FileInputStream) snapShot.getInputStream(0);
                fileDescriptor = fileInputStream.getFD();
            }
            // 将缓存数据解析成Bitmap对象
            if (fileDescriptor != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // An IOException above leaves bitmap null, so every path ends in disposeResult.
        disposeResult(bitmap);
    }

    /**
     * Returns true only after the whole body has been copied. HttpURLConnection's getInputStream
     * throws for error statuses, so those return false. Bytes pass one at a time through 8 KB
     * buffers, and closing the buffered writer also closes the editor's stream.
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            final URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // 10 s to connect and for each read, as the other ad downloaders allow.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            in = new BufferedInputStream(urlConnection.getInputStream(), 8192);
            out = new BufferedOutputStream(outputStream, 8192);
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            return true;
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
