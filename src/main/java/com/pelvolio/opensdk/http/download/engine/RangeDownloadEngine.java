/*
 * Resumable download that splits the file into segments whose layout and progress live in the tmp
 * file, handled by RangeTempHelper. The shadow file is sized to the content length up front. Each
 * unfinished segment is fetched with its own range request through RealDownloadRequest, at most
 * three at a time. Each segment is written through a memory map at its offset while its current
 * position is stored back into the tmp file. When every segment stream completes, the shadow is
 * renamed to the target file and the tmp file is deleted.
 */
package com.pelvolio.opensdk.http.download.engine;

import android.util.Pair;

import com.pelvolio.base.utils.FileUtils;
import com.pelvolio.opensdk.http.download.DownloadProgress;
import com.pelvolio.opensdk.http.download.DownloadRequest;
import com.pelvolio.opensdk.utils.HttpUtil;

import io.reactivex.Flowable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 支持断开后继续传输
 */
public class RangeDownloadEngine extends BaseDownloadEngine {
    private Response<ResponseBody> mResponse;
    private DownloadRequest mRequest;
    private File mTmp;
    private RealDownloadRequest mDownloadRequest;
    private RangeTempHelper mRangeTempHelper;

    RangeDownloadEngine(RealDownloadRequest request) {
        mDownloadRequest = request;
    }

    @Override
    protected void beforeDownload(DownloadRequest request, Response<ResponseBody> response) {
        // Stored before calling the base class so create, recreate and createFiles can read the
        // request and response.
        this.mRequest = request;
        this.mResponse = response;

        super.beforeDownload(request, response);
    }

    @Override
    protected void recreate() {
        createFiles();
    }

    @Override
    protected void create() {
        mTmp = mRequest.getTmp();

        // Resume needs both files; if either is missing, all progress is discarded.
        if (!shadow.exists() || !mTmp.exists()) {
            // 不存在任何一个都应该将所有文件重建
            createFiles();
            return;
        }

        // 两个都存在, 可能是断点续传
        mRangeTempHelper = new RangeTempHelper(mTmp);

        // read 有可能返回 false, 则只能重新创建文件
        if (!mRangeTempHelper.read(mResponse, mRequest)) {
            createFiles();
        }
    }

    private void createFiles() {
        mTmp = mRequest.getTmp();

        FileUtils.createEmptyFile(mTmp);
        // Pre-sizing the shadow lets each segment write at its own offset in any order.
        FileUtils.createFileOfSize(shadow, HttpUtil.getContentLength(mResponse));

        mRangeTempHelper = new RangeTempHelper(mTmp);
        // Writes the segment records for this response and request into the fresh tmp file.
        mRangeTempHelper.write(mResponse, mRequest);
    }

    @Override
    Flowable<DownloadProgress> startDownload(DownloadRequest request, Response<ResponseBody> response) {
        String url = HttpUtil.getUrl(response);

        // first is the bytes already done and second is the total, so reported progress resumes
        // from the saved count.
        Pair<Long, Long> lastProgress = mRangeTempHelper.lastProgress();

        // callback to user
        DownloadProgress progress = new DownloadProgress(lastProgress.first, lastProgress.second);

        List<RangeTempHelper.Segment> segments = mRangeTempHelper.getSegments();

        List<Flowable<Long>> observables = new ArrayList<>();
        for (RangeTempHelper.Segment segment : segments) {
            // Finished segments are skipped, so a resumed download only requests what is left.
            if (!segment.isComplete()) {
                observables.add(download(url, segment));
            }
        }

        // 最多同时下载 3 个分段
        return Flowable.merge(observables, 3)
                .map(progress::increaseSize)
                .doOnComplete(() -> {
                    // 下载完成后更名为目标文件
                    shadow.renameTo(file);
                    // Removing the tmp file leaves no segment state behind once the file is
                    // complete.
                    mTmp.delete();
                })
                .doFinally(() -> FileUtils.closeQuietly(response.body()));
    }

    /**
     * 下载指定的 Range 分段
     */
    private Flowable<Long> download(String url, RangeTempHelper.Segment segment) {
        // Requests bytes from segment.current to segment.end, so a segment already partly written
        // continues where it stopped.
        return mDownloadRequest.download(segment.current, segment.end, url)
                .flatMap(response -> saveRange(segment, response));
    }

    private Flowable<Long> saveRange(RangeTempHelper.Segment segment, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (body == null) {
            throw new RuntimeException("ResponseBody is Null");
        }

        return Flowable.generate(() -> {
            return createBuffer(segment, response.body());
        }, (buffer, emitter) -> {
            try {
                byte[] tmp = new byte[8 * 1024];
                int read = buffer.source.read(tmp);
                if (read == -1) {
                    emitter.onComplete();
                } else {
                    // write to file
                    buffer.shadowBuffer.put(tmp, 0, read);
                    // current is an absolute file offset; storing it at byte 16 of the segment's
                    // 32-byte tmp record saves progress after every read, for example from 1000 a
                    // read of 8192 stores 9192.
                    buffer.current += read;

                    // update temp file
                    buffer.tempBuffer.putLong(16, buffer.current);

                    emitter.onNext((long) read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }, Buffer::close);
    }

    private Buffer createBuffer(RangeTempHelper.Segment segment, ResponseBody body) {
        InputStream source = body.byteStream();
        FileChannel temp = FileUtils.openFileChannel(mTmp);
        FileChannel shadow = FileUtils.openFileChannel(this.shadow);
        try {
            // Maps four longs (32 bytes) of the tmp file at the segment's record, and maps the
            // shadow from current for the remaining size, so the shadow map's first byte is file
            // offset current.
            MappedByteBuffer tempBuffer = temp.map(FileChannel.MapMode.READ_WRITE, segment.startByte(), Long.BYTES * 4);
            MappedByteBuffer shadowBuffer = shadow.map(FileChannel.MapMode.READ_WRITE, segment.current, segment.remainSize());
            return new Buffer(source, shadow, temp, shadowBuffer, tempBuffer, segment.current);
        } catch (IOException e) {
            e.printStackTrace();
            // On a mapping failure all three resources are closed and the error is rethrown
            // unchecked, which ends this segment's stream with an error.
            FileUtils.closeQuietly(temp, shadow, source);
            throw new RuntimeException(e);
        }
    }

    private class Buffer {
        private InputStream source;
        private FileChannel shadowChannel;
        private FileChannel tempChannel;
        private MappedByteBuffer shadowBuffer;
        private MappedByteBuffer tempBuffer;
        private long current = 0;

        public Buffer(InputStream source, FileChannel shadowChannel, FileChannel tempChannel,
                      MappedByteBuffer shadowBuffer, MappedByteBuffer tempBuffer,
                      long current) {
            this.source = source;
            this.shadowChannel = shadowChannel;
            this.tempChannel = tempChannel;
            this.shadowBuffer = shadowBuffer;
            this.tempBuffer = tempBuffer;
            this.current = current;
        }

        public void close() {
            FileUtils.closeQuietly(tempChannel, shadowChannel, source);
        }
    }
}
