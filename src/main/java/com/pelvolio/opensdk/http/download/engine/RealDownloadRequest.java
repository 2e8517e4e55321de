package com.pelvolio.opensdk.http.download.engine;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.download.DownloadListener;
import com.pelvolio.opensdk.http.download.DownloadProgress;
import com.pelvolio.opensdk.http.download.DownloadRequest;
import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Runs downloads: asks for the whole file from byte 0; a server that answers 206 gets the range
 * engine (resumable, several segments at once), any other the normal engine. Each download is
 * tagged with its task id so that it can be cancelled.
 */
public class RealDownloadRequest extends BaseRequest {

    interface DownloadService {
        @Streaming
        @GET
        Flowable<Response<ResponseBody>> download(@Header("Range") String range, @Url String url);
    }

    private final DownloadService mService;

    public RealDownloadRequest() {
        mService = obtainRetrofitService(DownloadService.class);
    }

    public void download(DownloadRequest task, DownloadListener listener) {
        Flowable<DownloadProgress> flowable = mService.download("bytes=0-", task.url)
                .flatMap(response -> (response.code() == 206 ? new RangeDownloadEngine(this)
                        : new NormalDownloadEngine()).download(task, response));
        // The subscriber reports completion without a file, so the finished target file is handed on here.
        mRepositoryManager.doHttpDeal(task.tag(), flowable, listener == null ? null : new DownloadListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(DownloadProgress data) {
                listener.onProgress(data);
            }

            @Override
            public void onSuccess(File file) {
                listener.onSuccess(task.getFile());
            }

            @Override
            public void onError(ApiException apiException) {
                listener.onError(apiException);
            }
        });
    }

    /**
     * Requests the bytes from start to end (both included).
     */
    Flowable<Response<ResponseBody>> download(long start, long end, String url) {
        return mService.download("bytes=" + start + "-" + end, url);
    }

    public void cancel(String taskId) {
        mRepositoryManager.cancel(taskId);
    }
}
