package com.pelvolio.opensdk.http.download.engine;

import android.util.Pair;

import com.pelvolio.opensdk.http.download.DownloadRequest;
import com.pelvolio.opensdk.utils.HttpUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The record file of a range download: a header (content length, segment count) followed by one
 * record of four longs per segment (index, start, current, end). The engine updates "current" in
 * place as bytes arrive, so a stopped download resumes where each segment stopped.
 */
class RangeTempHelper {

    private static final long SEGMENT_SIZE = 5 * 1024 * 1024;
    private static final int HEADER_SIZE = Long.BYTES * 2;

    private final java.io.File mTmp;
    private final List<Segment> mSegments = new ArrayList<>();
    private long mTotal;

    RangeTempHelper(java.io.File tmp) {
        mTmp = tmp;
    }

    /**
     * Reads the saved records; false when they do not fit this response.
     */
    boolean read(Response<ResponseBody> response, DownloadRequest request) {
        mSegments.clear();
        try (RandomAccessFile file = new RandomAccessFile(mTmp, "r")) {
            mTotal = file.readLong();
            long count = file.readLong();
            if (mTotal != HttpUtil.getContentLength(response) || count <= 0
                    || file.length() != HEADER_SIZE + count * Long.BYTES * 4) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                mSegments.add(new Segment(file.readLong(), file.readLong(), file.readLong(), file.readLong()));
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Splits the content into segments and writes their records.
     */
    void write(Response<ResponseBody> response, DownloadRequest request) {
        mSegments.clear();
        mTotal = HttpUtil.getContentLength(response);
        long count = Math.max(1, (mTotal + SEGMENT_SIZE - 1) / SEGMENT_SIZE);
        for (long i = 0; i < count; i++) {
            long start = i * SEGMENT_SIZE;
            long end = i == count - 1 ? mTotal - 1 : start + SEGMENT_SIZE - 1;
            mSegments.add(new Segment(i, start, start, end));
        }
        try (RandomAccessFile file = new RandomAccessFile(mTmp, "rw")) {
            file.setLength(0);
            file.writeLong(mTotal);
            file.writeLong(count);
            for (Segment segment : mSegments) {
                file.writeLong(segment.index);
                file.writeLong(segment.start);
                file.writeLong(segment.current);
                file.writeLong(segment.end);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * (downloaded, total) from the records.
     */
    Pair<Long, Long> lastProgress() {
        long downloaded = 0;
        for (Segment segment : mSegments) {
            downloaded += segment.current - segment.start;
        }
        return new Pair<>(downloaded, mTotal);
    }

    List<Segment> getSegments() {
        return mSegments;
    }

    static class Segment {
        final long index;
        final long start;
        long current;
        final long end;

        Segment(long index, long start, long current, long end) {
            this.index = index;
            this.start = start;
            this.current = current;
            this.end = end;
        }

        boolean isComplete() {
            return current > end;
        }

        /**
         * Offset of this segment's record in the record file.
         */
        long startByte() {
            return HEADER_SIZE + index * Long.BYTES * 4;
        }

        long remainSize() {
            return end - current + 1;
        }
    }
}
