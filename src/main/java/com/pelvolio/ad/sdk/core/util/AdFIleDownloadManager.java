/*
 * Runs ad file downloads in the background through one process-wide instance, which is built
 * lazily the first time getInstance loads its holder class. Each non-null task passed to
 * addDownloadTask is appended to the in-memory list. It is then wrapped in a SimpleFileDownloader
 * and handed to a cached thread pool, so tasks run concurrently and report progress through the
 * given listener.
 */
package com.pelvolio.ad.sdk.core.util;

import com.pelvolio.ad.sdk.core.bean.AdFileDownloadTaskBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载管理类
 *
 */
public class AdFIleDownloadManager {

    private List<AdFileDownloadTaskBean> downloadTaskQueue; // 下载队列

    private ExecutorService cachedThreadPool;   // 下载文件线程池

    private AdFIleDownloadManager() {
        downloadTaskQueue = new ArrayList<>();
        // A cached pool reuses idle threads and creates new ones on demand, so the number of
        // downloads running at once has no upper bound.
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    public static AdFIleDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 下载文件
     * @param task
     * @param downloadStatusListener
     */
    public void addDownloadTask(AdFileDownloadTaskBean task, SimpleFileDownloader.DownloadStatusListener downloadStatusListener) {
        if (task != null) {
            downloadTaskQueue.add(task);
            startDownloadTask(task, downloadStatusListener);
        }
    }

    /**
     * 开始文件下载
     * @param task
     * @param downloadStatusListener
     */
    private void startDownloadTask(AdFileDownloadTaskBean task, SimpleFileDownloader.DownloadStatusListener downloadStatusListener) {
        cachedThreadPool.execute(new SimpleFileDownloader(task, downloadStatusListener));
    }

    public void deleteTaskData() {
    }

    public void deleteAllTaskData() {
    }

    static class InstanceHolder {
        private static final AdFIleDownloadManager INSTANCE = new AdFIleDownloadManager();

        private InstanceHolder() {
        }
    }
}
