/*
 * Singleton entry point for downloads: the url-based overloads fill a NormalDownloadRequest and
 * pass it, with an optional listener, to the one Downloader built in the private constructor.
 * Pause and cancel forward a tag to that same Downloader, so every call shares its state.
 */
package com.pelvolio.opensdk.http.download;

import android.os.Environment;
import android.text.TextUtils;

/**
 * Description : 下载管理器
 */
public class DownloadManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DownloadManager mInstance;

    Downloader mDownloader;

    private DownloadManager() {
        mDownloader = new DownloaderImpl();
    }

    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized(DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Saves into the public Downloads directory and passes no file name.
     */
    public void download(String url, DownloadListener listener) {
        download(url, null,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getPath(), listener);
    }

    public void download(String url, String fileName, String filePath, DownloadListener listener) {
        // A null or empty url is dropped without any listener callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadRequest request = new NormalDownloadRequest();
        request.url = url;
        request.fileName = fileName;
        request.filePath = filePath;

        download(request, listener);
    }

    public void download(DownloadRequest request, DownloadListener listener) {
        if (request != null) {
            mDownloader.download(request, listener);
        }
    }

    public void download(String url, String filePath) {
        download(url, null, filePath);
    }

    public void download(String url, String fileName, String filePath) {
        download(url, fileName, filePath, null);
    }

    public void pause(String tag) {
        mDownloader.pause(tag);
    }

    public void cancel(String tag) {
        mDownloader.cancel(tag);
    }

    public void download(int aasdfgasdgasdg, String... params) {
        // Intentionally does nothing.
    }

}
