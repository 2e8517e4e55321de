/*
 * Contract for turning a download request and its HTTP response into a stream of DownloadProgress
 * values while the body is saved.
 */
package com.pelvolio.opensdk.http.download.engine;

import com.pelvolio.opensdk.http.download.DownloadProgress;
import com.pelvolio.opensdk.http.download.DownloadRequest;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface DownloadEngine {

   Flowable<DownloadProgress> download(DownloadRequest request, Response<ResponseBody> body);
}
