package com.pelvolio.opensdk.http.download;

import com.pelvolio.opensdk.http.core.FlowableCallback;

/**
 * Download callback
 */
public interface DownloadListener extends FlowableCallback<DownloadProgress> {
}
