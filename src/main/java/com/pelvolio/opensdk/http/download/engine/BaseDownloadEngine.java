package com.pelvolio.opensdk.http.download.engine;

import android.text.TextUtils;

import com.pelvolio.opensdk.http.download.DownloadProgress;
import com.pelvolio.opensdk.http.download.DownloadRequest;
import com.pelvolio.opensdk.utils.HttpUtil;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class BaseDownloadEngine implements DownloadEngine {

    /**
     * Set by beforeDownload when the target already has the response's content length. download
     * then skips startDownload.
     */
    private boolean alreadyDownloaded = false;
    protected File file;               // 保存文件
    protected File shadow;             // 缓冲文件

    @Override
    public Flowable<DownloadProgress> download(DownloadRequest request,
                                           Response<ResponseBody> response) {
        if (TextUtils.isEmpty(request.fileName)) {
           // Only the last path component of the server's name is kept, so the file lands directly
           // in filePath.
           request.fileName = baseName(HttpUtil.getFileName(response));
        }

        beforeDownload(request, response);
        if (alreadyDownloaded) {
            long size = HttpUtil.getContentLength(response);
            // A finished file is reported in a single emission, with downloaded equal to total.
            return Flowable.just(new DownloadProgress(size, size));
        }

        return startDownload(request, response);
    }

    /**
     * Returns null for null. "." or ".." would name the directory itself or its parent, so they
     * are rejected.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base)) {
            throw new IllegalArgumentException("Invalid file name: " + name);
        }
        return base;
    }

    /* ============================================  下载之前  ======================================== */

    protected void beforeDownload(DownloadRequest request, Response<ResponseBody> response) {
        file = request.getFile();
        shadow = request.getShadow();
        File dir = request.getDir();

        if (!dir.exists() || !dir.isDirectory()) {
            // Also creates any missing parent directories.
            dir.mkdirs();
        }

        // 初始化 下载会需要用到的文件
        if (file.exists()) {
            // Only the length is compared. A target of equal size counts as fully downloaded.
            if (file.length() == HttpUtil.getContentLength(response)) {
                // 已经下载过该文件
                alreadyDownloaded = true;
            } else {
                // 大小不一致, 删除文件后重建
                file.delete();
                recreate();
            }
        } else {
            create();
        }
    }

    /**
     * recreate runs after a target of the wrong size was deleted. create runs when there is no
     * target.
     */
    protected abstract void recreate();
    protected abstract void create();

    abstract Flowable<DownloadProgress> startDownload(DownloadRequest request, Response<ResponseBody> response);
}
