/*
 * Downloads an advert's audio and image resources into a per-session directory. Each finished file
 * is recorded in the "ad" preferences under a key derived from the session id and URL.
 * getLocalPath reads that record back for the UI conversion, and the delete methods remove both
 * the records and the files. Records are written only when a download succeeds, so a lookup
 * returns null for anything pending or failed.
 */
package com.pelvolio.ad.util;

import android.text.TextUtils;

import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.base.utils.FileUtils;
import com.pelvolio.base.utils.PrefsHelper;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.http.download.DownloadListener;
import com.pelvolio.opensdk.http.download.DownloadManager;
import com.pelvolio.opensdk.http.download.DownloadProgress;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;

import java.io.File;
import java.util.Arrays;

/**
 * 文件下载工具类
 */
public class DownloadUtil {

    private DownloadUtil() {

    }

    private static final String AUDIO_PATH = "/audio/";
    private static final String IMAGE_PATH = "/img/";
    /**
     * Computed once when the class loads, so the application must be available from ComponentKit
     * before DownloadUtil is first used.
     */
    private static final String RESOURCES_PATH = FileUtils.getFilesFilePath(ComponentKit.getInstance().getApplication(), "/ad/");

    /**
     * 下载广告资源
     */
    public static void download(AdvertisingDetails ad) {

        String sessionId = ad.getSessionId();
        // Files go under RESOURCES_PATH + sessionId, audio in "/audio/" and all four image kinds
        // in "/img/". delete can therefore clear a session by removing one directory.
        String path = RESOURCES_PATH + sessionId;

        DownloadManager downloadManager = DownloadManager.getInstance();
        String audioUrl = ad.getAudioUrl();

        //下载音频
        downloadManager.download(audioUrl, null,
                path + AUDIO_PATH, new DownloadListenerWrapper(sessionId, audioUrl));

        String imageUrl = ad.getImageUrl();
        //下载图片
        downloadManager.download(imageUrl, null, path + IMAGE_PATH,
                new DownloadListenerWrapper(sessionId, imageUrl));

        String attachImageUrl = ad.getAttachImageUrl();
        //下载图片
        downloadManager.download(attachImageUrl, null, path + IMAGE_PATH,
                new DownloadListenerWrapper(sessionId, attachImageUrl));

        String moreInteractionIconUrl = ad.getMoreInteractionIcon();
        downloadManager.download(moreInteractionIconUrl, null, path + IMAGE_PATH,
                new DownloadListenerWrapper(sessionId, moreInteractionIconUrl));

        String moreInteractionImageUrl = ad.getMoreInteractionImage();
        downloadManager.download(moreInteractionImageUrl, null, path + IMAGE_PATH,
                new DownloadListenerWrapper(sessionId, moreInteractionImageUrl));
    }

    /**
     * 获取到存储SharedPreferences的Key
     */
    public static String uniqueKey(String sessionId, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The key is the decimal string of List.hashCode over [sessionId, url], that is 31 *
            // (31 + sessionId hash) + url hash, with a null session counted as 0, so it can be
            // negative. An empty or null URL gives no key.
            return String.valueOf(Arrays.asList(sessionId, url).hashCode());
        }
        return null;
    }

    /**
     * 删除ad
     */
    public static void delete(AdvertisingDetails ad) {

        //删除存储记录
        String sessionId = ad.getSessionId();
        delete(sessionId,
                ad.getImageUrl(), ad.getAudioUrl(),
                ad.getMoreInteractionIcon(), ad.getMoreInteractionImage(),
                ad.getAttachImageUrl());

        //删除文件
        FileUtils.deleteFile(RESOURCES_PATH + ad.getSessionId());
    }

    /**
     * 删除ad
     */
    private static void delete(String sessionId, String... urls) {
        //清除缓存记录
        String[] keys = new String[urls.length];
        // Keys for empty URLs are null and are passed to PrefsHelper.removeAll as they are.
        for (int i = 0; i < urls.length; i++) {
            keys[i] = uniqueKey(sessionId, urls[i]);
        }
        PrefsHelper.removeAll("ad", keys);
    }

    /**
     * 删除文件
     */
    public static void deleteSPAndFile(String sessionId, String url, String destPath) {

        // An empty URL removes neither a record nor a file.
        if (!TextUtils.isEmpty(url)) {
            //清除缓存记录
            String key = uniqueKey(sessionId, url);
            PrefsHelper.remove("ad", key);

            //删除文件
            FileUtils.deleteFile(destPath);
        }
    }

    /**
     * 获取本地路径
     */
    public static String getLocalPath(String sessionId, String url) {
        // Returns null when no successful download has been recorded for this session and URL.
        return PrefsHelper.getString("ad", uniqueKey(sessionId, url), null);
    }

    private static class DownloadListenerWrapper implements DownloadListener {

        /**
         * Computed at construction, so onSuccess stores the path under the same key that
         * getLocalPath builds.
         */
        private String key;

        public DownloadListenerWrapper(String sessionId, String url) {
            this.key = DownloadUtil.uniqueKey(sessionId, url);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            Logging.d("下载成功，%s=%s", key, file.getPath());
            PrefsHelper.putString("ad", key, file.getPath());
        }

        @Override
        public void onError(ApiException exception) {
            // A failure writes nothing, so later lookups for this URL keep returning null.
            Logging.e("下载失败，exception=" + exception);
        }

        @Override
        public void onProgress(DownloadProgress progress) {

        }
    }
}
