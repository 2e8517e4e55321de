/*
 * Records each request in a cache keyed by url and hands the transfer to one RealDownloadRequest.
 * Pause only stops the transfer and leaves the shadow and tmp files in place; cancel also removes
 * the request from the cache and deletes both files.
 */
package com.pelvolio.opensdk.http.download;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.IntelligentCache;
import com.pelvolio.opensdk.http.download.engine.RealDownloadRequest;

public class DownloaderImpl implements Downloader {

    private Cache<String, DownloadRequest> mCache;
    private RealDownloadRequest mRequest;

    public DownloaderImpl() {
        mCache = new IntelligentCache<>(10 * 1024);
        mRequest = new RealDownloadRequest();
    }

    @Override
    public void download(DownloadRequest task, DownloadListener listener) {
        // Keyed by url, which matches the tag that pause and cancel receive.
        mCache.put(task.url, task);
        mRequest.download(task, listener);
    }

    @Override
    public void pause(String taskId) {
        mRequest.cancel(taskId);
    }

    @Override
    public void cancel(String taskId) {
        DownloadRequest task = mCache.remove(taskId);
        if (task != null) {
            task.getShadow().delete();
            task.getTmp().delete();
        }

        mRequest.cancel(taskId);
    }
}
