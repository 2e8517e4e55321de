/*
 * Mutable progress record of bytes written, total bytes and whether the body is chunked; the
 * engines keep one instance per download and grow it in place.
 */
package com.pelvolio.opensdk.http.download;

/**
 * Description : 下载的进度
 */
public class DownloadProgress {

    /**
     * 已下载大小，单位字节
     */
    private long downloadedSize = 0L;

    /**
     * 文件总字节大小
     */
    private long totalSize = 0L;

    /**
     * 是否分块传输
     */
    private boolean chunked = false;

    public DownloadProgress(long downloadedSize, long totalSize, boolean chunked) {
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
        this.chunked = chunked;
    }

    public DownloadProgress(long downloadedSize, long totalSize) {
        this(downloadedSize, totalSize, false);
    }

    /**
     * Starts a fresh download at zero bytes downloaded.
     */
    public DownloadProgress(long totalSize, boolean chunked) {
        this(0, totalSize, chunked);
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isChunked() {
        return chunked;
    }

    public void setChunked(boolean chunked) {
        this.chunked = chunked;
    }

    /**
     * Adds in place and returns the same object, so it fits a map step; for example 8192 then 4096
     * gives 12288, and every emitted value is this one instance.
     */
    public DownloadProgress increaseSize(long size) {
        this.downloadedSize += size;
        return this;
    }
}
