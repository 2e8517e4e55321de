/*
 * Downloads the first creative's image for an ad request into a disk LRU cache under the app's
 * cache directory, decodes it into a Bitmap and reports the outcome to the supplied callback.
 * startDownloadFile starts a countdown timer and then an AsyncTask on the thread pool. The task
 * reads the cached file, or fetches it over HTTP and stores it first. onPostExecute cancels the
 * timer and reports success, or reports failure once ImageAdHelper says no retry remains. If the
 * timer expires first, onFinish cancels the tracked tasks and either bumps the download retry
 * count and starts again or reports failure. Retry counters live in the shared ImageAdHelper
 * singleton and are keyed by the request id.
 */
package com.pelvolio.ad.sdk.core.newimage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Environment;

import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;
import com.pelvolio.ad.sdk.core.newimage.imageinterface.ImageAdFileDownloadAbstract;
import com.pelvolio.ad.sdk.core.newimage.imageinterface.ImageAdFileDownloadInterface;
import com.pelvolio.ad.sdk.core.newimage.util.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 下载图片类
 */
public class ImageAdFileDownload extends ImageAdFileDownloadAbstract {
    /**
     * Shared singleton that holds the retry budget for this request id.
     */
    private ImageAdHelper imageAdHelper;
    /**
     * Stays null when opening fails in initPath, and doInBackground then returns null without
     * trying the network.
     */
    private DiskLruCache mDiskLruCache;
    /**
     * Replaced on every startTimeOut call, so cancelTimeOut only stops the most recently started
     * timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read once in the constructor, so every retry fetches the same image URL.
     */
    private String url;
    /**
     * Filled by startDownloadFile so that cancelDownload can reach every started task.
     */
    private Set<BitmapWorkerTask> taskCollection = new HashSet();

    /**
     * The bean's response must already hold at least one creative, because get(0) is read here.
     * The cache is opened before that read.
     */
    public ImageAdFileDownload(ImageAdRequestBean imageAdRequestBean, ImageAdFileDownloadInterface imageAdFileDownload) {
        super(imageAdRequestBean, imageAdFileDownload);
        imageAdHelper = ImageAdHelper.getInstance();
        initPath();
        url = ((AdCreative) imageAdRequestBean.getAdResponse().getAdCreative().get(0)).getImageUrl();
    }

    private void initPath() {
        try {
            File cacheDir = getDiskCacheDir(imageAdRequestBean.getViewGroup().getContext(), "kaola");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Cache version 1, one value per entry, and a size limit of 10 * 1024 * 1024 =
            // 10,485,760 bytes. An IOException is only printed and leaves mDiskLruCache null.
            mDiskLruCache = DiskLruCache.open(cacheDir, 1, 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * cancel(false) lets a running doInBackground finish. AsyncTask then calls onCancelled instead
     * of onPostExecute, so a cancelled task never reports a result.
     */
    private void cancelDownload() {
        if (taskCollection != null) {
            Iterator<?> iter = taskCollection.iterator();
            while (iter.hasNext()) {
                BitmapWorkerTask task = (BitmapWorkerTask) iter.next();
                task.cancel(false);
            }
        }
    }

    /**
     * 根据传入的uniqueName获取硬盘缓存的路径地址。
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // External cache is used when storage is mounted or not removable and the external cache
        // dir is available, otherwise the app's internal cache dir.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // For example "<cache dir>/kaola". The directory is not created here; initPath creates it.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获取当前应用程序的版本号。
     */
    private int getAppVersion() {
        // Returns versionCode, or 1 when the package lookup throws NameNotFoundException.
        try {
            PackageInfo info = imageAdRequestBean.getViewGroup().getContext().getPackageManager().getPackageInfo(imageAdRequestBean.getViewGroup().getContext().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 使用MD5算法计算传入key的摘要并返回。
     */
    private String hashKeyForDisk(String key) {
        // MD5 gives 16 bytes, which become 32 hex characters usable as a cache file name. The
        // fallback is String.hashCode in decimal, which can be negative. getBytes uses the
        // platform default charset.
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * Writes pending cache bookkeeping to disk. An IOException is printed and ignored.
     */
    private void flushCache() {
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将字节数组转换为十六进制字符串。
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1 gives 255,
            // which is "ff", and byte 10 gives "a", padded below to "0a".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 开始执行下载
     */
    @Override
    public void startDownloadFile() {
        try {
            // The timer starts before the task, so the timeout covers cache lookup, download and
            // decode. Any exception here is only printed, and no callback follows.
            startTimeOut(imageAdRequestBean.getAdOption().getTimeOut());
            BitmapWorkerTask task = new BitmapWorkerTask();
            taskCollection.add(task);
            // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 超时后取消下载,需要时重新下载
     */
    private void startTimeOut(final long time) {
        // The string round trip yields the same long. The tick interval is 1000 ms, but onTick
        // does nothing, so only onFinish matters.
        countDownTimer = new CountDownTimer(Long.parseLong(String.valueOf(time)), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The old tasks are cancelled before a fresh task and timer are started, so only
                // the new attempt can deliver through onPostExecute.
                cancelDownload();
                // With loadNextAD set, retryDownloadCount 0 and 1 pass (0+1<3, 1+1<3) and are
                // incremented by retry. At count 2, 3<3 fails, the bean is removed and failure is
                // reported. That allows three attempts in all.
                if (imageAdHelper.isNeedRetry(imageAdRequestBean.getId(), ImageAdHelper.STATE_DOWNLOAD_FILE)) {
                    imageAdHelper.retry(imageAdRequestBean.getId(), ImageAdHelper.STATE_DOWNLOAD_FILE);
                    startDownloadFile();
                } else {
                    imageAdFileDownloadInterface.onResult(false, null, imageAdRequestBean);
                }
            }
        };
        countDownTimer.start();
    }

    private void cancelTimeOut() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 异步下载图片,并使用DiskLruCache缓存到硬盘
     */
    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private String imageUrl;

        private BitmapWorkerTask() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The only parameter is the URL passed by startDownloadFile.
            imageUrl = params[0];
            if (mDiskLruCache == null) {
                return null;
            }

            FileDescriptor fileDescriptor = null;
            FileInputStream fileInputStream = null;
            DiskLruCache.Snapshot snapShot = null;
            try {
                // 生成图片URL对应的key
                final String key = hashKeyForDisk(imageUrl);
                // 查找key对应的缓存
                snapShot = mDiskLruCache.get(key);
                // Cache miss: download straight into a new cache entry, then read it back through
                // the cache.
                if (snapShot == null) {
                    // 如果没有找到对应的缓存，则准备从通过网络请求数据，并写入缓存
                    DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                    // With a null editor nothing is written here, and the re-read below may still
                    // find no entry.
                    if (editor != null) {
                        // Index 0 is the only value slot, matching the valueCount of 1 passed to
                        // open.
                        OutputStream outputStream = editor.newOutputStream(0);
                        // commit makes the entry readable. abort discards the partly written data,
                        // so a failed download leaves no entry behind.
                        if (downloadUrlToStream(imageUrl, outputStream)) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    // Still null when the download failed, which leads to a null bitmap.
                    snapShot = mDiskLruCache.get(key);
                }
                if (snapShot != null) {
                    // The cast assumes the snapshot stream is a FileInputStream. Its descriptor
                    // lets BitmapFactory decode the cached file directly.
                    fileInputStream = (FileInputStream) snapShot.getInputStream(0);
                    fileDescriptor = fileInputStream.getFD();
                }
                // 将缓存数据解析成Bitmap对象
                Bitmap bitmap = null;
                if (fileDescriptor != null) {
                    // Returns null when the bytes are not a decodable image, and that null goes to
                    // the failure branch of onPostExecute.
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                }
                return bitmap;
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
            // Reached only after an IOException from the cache.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                // Stopping the timer keeps onFinish from cancelling tasks or retrying after
                // success. The cache is flushed after the callback.
                cancelTimeOut();
                imageAdFileDownloadInterface.onResult(true, bitmap, imageAdRequestBean);
                flushCache();
            } else {
                // A null bitmap is reported only when no retry is left, and then with the bean.
                // Otherwise the timer's onFinish performs the retry.
                if (!imageAdHelper.isNeedRetry(imageAdRequestBean.getId(), ImageAdHelper.STATE_DOWNLOAD_FILE)) {
                    // The timer is stopped so that its onFinish cannot report a second failure.
                    cancelTimeOut();
                    imageAdFileDownloadInterface.onResult(false, null, imageAdRequestBean);
                    taskCollection.remove(this);
                }
            }
        }

        /**
         * 建立HTTP请求，并将数据写入输出流。
         */
        private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
            HttpURLConnection httpURLConnection = null;
            BufferedOutputStream out = null;
            BufferedInputStream in = null;
            try {
                final URL url = new URL(urlString);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // 10 s to connect and for each read, as the other ad downloaders allow.
                httpURLConnection.setConnectTimeout(10 * 1000);
                httpURLConnection.setReadTimeout(10 * 1000);
                in = new BufferedInputStream(httpURLConnection.getInputStream(), 8 * 1024);
                // Wraps the cache editor's stream. Both 8 KB buffers let the byte-at-a-time loop
                // below reach the socket and file in chunks.
                out = new BufferedOutputStream(outputStream, 8 * 1024);
                int b;
                while ((b = in.read()) != -1) {
                    out.write(b);
                }
                // HttpURLConnection throws IOException from getInputStream for HTTP error statuses
                // of 400 and above, so those statuses end up returning false.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // This finally runs before the caller's commit, so out.close() flushes the
                // buffered bytes into the cache entry before it is published.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Returned on any IOException, which makes the caller abort the cache edit.
            return false;
        }
    }

}
