/*
 * Decompresses a whole byte array into a string: unGzip expects gzip framing, unZlib a zlib
 * stream. Both read through one helper that buffers all output and then decodes it with the given
 * charset. On any IOException, including corrupt data or an unknown charset name, they print the
 * trace and return null.
 */
package com.pelvolio.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class CompressUtils {

    /**
     * 解压gzip数据，按charsetName转为字符串
     */
    public static String unGzip(byte[] data, String charsetName) {
        try {
            return read(new GZIPInputStream(new ByteArrayInputStream(data)), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解压zlib数据，按charsetName转为字符串
     */
    public static String unZlib(byte[] data, String charsetName) {
        try {
            return read(new InflaterInputStream(new ByteArrayInputStream(data)), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; the finally block closes the input even
     * when reading fails.
     */
    private static String read(InputStream in, String charsetName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // Decoding happens only after every byte is collected, so a multibyte character split
        // across two chunks is still decoded whole.
        return out.toString(charsetName);
    }
}
