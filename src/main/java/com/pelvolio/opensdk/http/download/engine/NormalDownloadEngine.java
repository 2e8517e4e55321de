/*
 * Saves a response body from start to end with no resume: create and recreate both empty the
 * shadow file, and startDownload streams the body into it with Flowable.generate, one read per
 * request. Each read emits the one shared DownloadProgress, and reaching the end flushes and
 * renames the shadow to the target file.
 */
package com.pelvolio.opensdk.http.download.engine;

import com.pelvolio.base.utils.FileUtils;
import com.pelvolio.opensdk.http.download.DownloadProgress;
import com.pelvolio.opensdk.http.download.DownloadRequest;
import com.pelvolio.opensdk.utils.HttpUtil;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Response;

public class NormalDownloadEngine extends BaseDownloadEngine {

    @Override
    public Flowable<DownloadProgress> download(DownloadRequest request, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // A missing body fails at once, before delegating to the base class.
        if (body == null) {
            throw new RuntimeException("ResponseBody is Null");
        }

        return super.download(request, response);
    }

    @Override
    protected void recreate() {
        FileUtils.createEmptyFile(shadow);
    }

    @Override
    protected void create() {
        recreate();
    }

    @Override
    Flowable<DownloadProgress> startDownload(DownloadRequest request, Response<ResponseBody> response) {
        DownloadProgress progress = new DownloadProgress(HttpUtil.getContentLength(response),
                HttpUtil.isChunked(response));

        // The state is built per subscription and closed by Buffer::close when the stream
        // completes, errors or is cancelled.
        return Flowable.generate(() -> {
            return new Buffer(response.body().source(), Okio.buffer(Okio.sink(shadow)));
        }, (buffer, emitter) -> {
            try {
                // Reads at most 8 * 1024 = 8192 bytes straight into the sink's own buffer; -1
                // means the body is exhausted.
                long len = buffer.source.read(buffer.buffer, 8 * 1024);
                if (len == -1) {
                    buffer.sink.flush();
                    // 下载完成后更名为目标文件
                    shadow.renameTo(file);
                    emitter.onComplete();
                } else {
                    // Pushes the buffered bytes to the file on each step so the buffer does not
                    // grow across reads.
                    buffer.sink.emit();
                    emitter.onNext(progress.increaseSize(len));
                }
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }, Buffer::close);
    }

    private class Buffer {
        private BufferedSource source;
        private BufferedSink sink;
        private okio.Buffer buffer;

        Buffer(BufferedSource source, BufferedSink sink) {
            this.source = source;
            this.sink = sink;
            // Sharing the sink's buffer lets reads land where the sink writes from, with no extra
            // copy.
            this.buffer = sink != null ? sink.buffer() : null;
        }

        void close() {
            FileUtils.closeQuietly(sink, source);
        }
    }

}
