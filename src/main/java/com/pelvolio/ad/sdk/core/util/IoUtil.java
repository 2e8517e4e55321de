/*
 * Stream helpers for the ad SDK: null-safe closing, Java serialization of AdReportBean to and from
 * bytes, HTTP download into a caller's stream, bitmap decoding from a file stream, and
 * cache-directory paths. Each method handles its own failures and reports them as null, false or a
 * printed stack trace instead of throwing. closeStream is the shared cleanup that the other
 * methods call in their finally blocks.
 */
package com.pelvolio.ad.sdk.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdReportBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * IO 操作工具类
 *
 */
public class IoUtil {

    private static final String TAG = "IoUtil";
    /**
     * 文件流最大容量
     */
    public static final int STREAM_MAX_SIZE = 1024 * 8;

    /**
     * 关闭流
     * 直接调用close(),内部已经做了异常处理,这里增加一层空判断
     */
    public static void closeStream(Closeable closeable) {
        // Catches any Exception, not only IOException, so cleanup in a finally block never throws.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将byte[]转成AdReportBean
     *
     * @param bytes byte[]
     * @return AdReportBean
     */
    public static AdReportBean byteArrayToAdRequest(byte[] bytes) {
        // Stays null on any failure, including null input, corrupt data or a serialized object of
        // another class, which fails the cast.
        AdReportBean request = null;

        ByteArrayInputStream byteArrayIn = null;
        ObjectInputStream objIn = null;
        try {
            byteArrayIn = new ByteArrayInputStream(bytes);
            objIn = new ObjectInputStream(byteArrayIn);
            request = (AdReportBean) objIn.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            closeStream(objIn);
            closeStream(byteArrayIn);
        }

        return request;
    }

    /**
     * 将AdReportBean转成byte[]
     *
     * @param request AdReportBean
     * @return byte[]
     */
    public static byte[] adRequestToByteArray(AdReportBean request) {
        byte[] bytes = null;

        ByteArrayOutputStream byteArrayOut = null;
        ObjectOutputStream objOut = null;
        try {
            byteArrayOut = new ByteArrayOutputStream();
            objOut = new ObjectOutputStream(byteArrayOut);
            objOut.writeObject(request);
            // The flush is needed because ObjectOutputStream buffers block data; without it
            // toByteArray could miss the trailing bytes.
            objOut.flush();
            bytes = byteArrayOut.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            closeStream(objOut);
            closeStream(byteArrayOut);
        }

        return bytes;
    }

    /**
     * 从url下载文件到OutputStream
     *
     * @param url           地址
     * @param timeoutMillis 超时时间
     * @return 下载结果 true:下载成功 false:下载失败
     */
    public static boolean downloadUrlToStream(String url, OutputStream ops, int timeoutMillis, int bufferSize) {
        HttpURLConnection httpUrl = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        // The start time is taken before connecting, so connection time also counts against the
        // overall deadline checked in the loop.
        long beginTime = SystemClock.elapsedRealtime();

        try {
            httpUrl = (HttpURLConnection) new URL(url).openConnection();
            httpUrl.setConnectTimeout(timeoutMillis);
            httpUrl.setInstanceFollowRedirects(true);
            httpUrl.setReadTimeout(timeoutMillis);
            LogUtil.i("IoUtil", "begin http connection");

            int code = httpUrl.getResponseCode();
            LogUtil.i("IoUtil", "getResponseCode = " + code);
            // Returning here happens before bos wraps ops, so the caller's stream stays open; on
            // every later path the finally block closes it.
            if (code != HttpURLConnection.HTTP_OK) {
                return false;
            }

            bis = new BufferedInputStream(httpUrl.getInputStream(), bufferSize);
            bos = new BufferedOutputStream(ops, bufferSize);

            int ch;
            boolean isTimerOut = false;
            while (!isTimerOut) {
                // Bytes are read one at a time through the buffered stream so the deadline can be
                // checked after each one.
                ch = bis.read();

                if (ch == -1) {
                    break;
                }
                // The byte read when the deadline passes is still written. For example, with
                // timeoutMillis 5000, a body still arriving after 6 s returns false with the
                // partial data already in ops.
                isTimerOut = timeoutMillis < (SystemClock.elapsedRealtime() - beginTime);
                bos.write(ch);
            }

            if (isTimerOut) {
                LogUtil.i("IoUtil", "下载 timer out");
                return false;
            }

        } catch (Exception e) {
            LogUtil.i("IoUtil", "http connect Exception = " + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            LogUtil.i("IoUtil", "http finally");
            if (httpUrl != null) {
                httpUrl.disconnect();
            }
            // Closing bos flushes its buffer into ops and also closes ops, which belongs to the
            // caller.
            closeStream(bos);
            closeStream(bis);
        }
        return true;
    }


    /**
     * 从文件流解码图片，结束后关闭流
     */
    public static Bitmap stream2Bitmap(FileInputStream inputStream) {
        // Decodes through the file descriptor; an OutOfMemoryError or other failure gives null,
        // and the stream is closed in every case, so the caller must not reuse it.
        Bitmap bitmap = null;
        try {
            FileDescriptor fd = inputStream.getFD();
            if (fd != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fd);
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            LogUtil.i(TAG, "decodeFile error !");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(inputStream);
        }
        return bitmap;
    }


    /**
     * 获取系统默认的缓存目录，如果SD卡存在则使用SD卡
     *
     * @param subDir 子目录
     * @return 创建的临时目录
     */
    public static File getDiskCacheDir(Context context, String subDir) {
        // Wraps the path in a File without creating the directory.
        String cachePath = getDiskCacheDirPath(context, subDir);
        return new File(cachePath);
    }


    /**
     * 获取系统默认的缓存目录路径，如果SD卡存在则使用SD卡
     *
     * @param context Context
     * @param subDir  子目录
     * @return 创建的临时目录路径
     */
    public static String getDiskCacheDirPath(Context context, String subDir) {
        String cachePath;
        // The external cache is used when storage is mounted or is not removable and the external
        // cache directory is available. The path is only built here; no directory is created.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // e.g. subDir "img" becomes "<cache dir>/img".
        cachePath = cachePath + File.separator + subDir;

        return cachePath;
    }
}
