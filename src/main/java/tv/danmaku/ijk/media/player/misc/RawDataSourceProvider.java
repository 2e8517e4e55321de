/*
 * Serves a raw media asset to the player from memory. getSize records the descriptor length and
 * loads the whole stream into a byte array once, readAt copies slices of that array, and close
 * releases the descriptor and drops the bytes. getSize must therefore run before readAt.
 */
package tv.danmaku.ijk.media.player.misc;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @description: 用于播放本地raw资源的数据源
 */
public class RawDataSourceProvider implements IMediaDataSource {

    private AssetFileDescriptor mDescriptor;
    private byte[] mMediaBytes;

    public RawDataSourceProvider(AssetFileDescriptor afd) {
        this.mDescriptor = afd;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // A position at or past the end signals end of data with -1.
        if (position >= mMediaBytes.length) {
            return -1;
        }
        // Shortens a read that runs past the end; with 1000 bytes, position 900 and size 200, it
        // copies and returns 100.
        if ((position + size) > mMediaBytes.length) {
            int length = (int) (mMediaBytes.length - position);
            if (length > buffer.length){
                length = buffer.length;
            }
            size = length;
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }

    @Override
    public long getSize() throws IOException {
        long size = mDescriptor.getLength();
        if (mMediaBytes == null){
            mMediaBytes = readBytes(mDescriptor.createInputStream());
        }
        return size;
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
}
