package com.pelvolio.opensdk.http.download;

/**
 * Description : 普通下载请求
 */
public class NormalDownloadRequest extends DownloadRequest {
}
