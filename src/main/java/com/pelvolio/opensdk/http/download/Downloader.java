/*
 * Contract for starting a download and for pausing or cancelling one by its tag.
 */
package com.pelvolio.opensdk.http.download;

public interface Downloader {

    void download(DownloadRequest task, DownloadListener listener);

    void pause(String tag);

    void cancel(String tag);

}
