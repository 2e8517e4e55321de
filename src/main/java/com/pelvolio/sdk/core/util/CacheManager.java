/*
 * Caches string data in files under the app cache directory, keyed by URL. The file name is the
 * MD5 hex digest of the URL with its query string removed, plus ".tag", so URLs that differ only
 * after "?" share one entry. write stores the data on a background KaolaTask, while read, delete
 * and isExisted work on the caller's thread. One instance is created from the first context given
 * to getInstance.
 */
package com.pelvolio.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class CacheManager {

    /**
     * Each flag uses its own bit (2, 4, 8), so they can be combined with bitwise OR.
     */
    public static final int NO_CACHED = 0x02; // 不缓存
    public static final int READ_CACHED = 0x04; // 读取缓存
    public static final int WRITE_CACHED = 0x08; // 内部需要缓存

    private static final String EXTENSION = ".tag";
    private File mCacheDir;
    private Context mContext;
    private static CacheManager mCacheManager = null;

    private CacheManager(Context context) {
        this.mContext = context;
        this.mCacheDir = mContext.getCacheDir();
    }

    /**
     * Synchronized lazy creation. An Activity is swapped for its application context, and contexts
     * passed after the first call are ignored.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (mCacheManager == null) {
            if (context instanceof Activity) {
                context = context.getApplicationContext();
            }
            mCacheManager = new CacheManager(context);
        }
        return mCacheManager;
    }

    /**
     * Returns at once and writes later, so a read right after may still see the old content or no
     * file.
     */
    public void write(final String url, final String data) {
        new KaolaTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                File file = getLocation(subUrl(url));
                try {
                    // An existing file is deleted and recreated empty before writing.
                    if (file.exists()) {
                        file.delete();
                        file.createNewFile();
                    }
                    FileWriter fileWriter = new FileWriter(file);
                    BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
                    try {
                        bufferWriter.write(data);
                    } finally {
                        bufferWriter.close();
                    }
                    fileWriter.close();
                    // True on success and null after an IO error; the result stays inside the
                    // task.
                    return true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Returns null when no cache file exists, an empty string when reading fails, and otherwise
     * the content decoded as UTF-8.
     */
    public String read(final String url) {
        String result = null;
        File file = getLocation(subUrl(url));
        if (!file.exists()) {
            return null;
        } else {
            result = "";
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(file);
                // Sizes the buffer from available() and fills it with a single read call.
                int length = fin.available();
                byte[] buffer = new byte[length];
                fin.read(buffer);
                result = getString(buffer, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public boolean delete(String url) {
        // As in read and write, the URL is hashed without its query string.
        File file = getLocation(subUrl(url));
        // Returns false both when the file is absent and when deletion fails.
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    private String getString(byte[] buffer, String encoding) {
        return getString(buffer, 0, buffer.length, encoding);
    }

    /**
     * Falls back to the platform default charset if the named encoding is unsupported.
     */
    private String getString(byte[] b, int offset, int length, String encoding) {
        try {
            return new String(b, offset, length, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(b, offset, length);
        }
    }

    public boolean isExisted(String url) {
        File file = getLocation(subUrl(url));
        return file.exists();
    }

    /**
     * The digest becomes the file name, e.g. <cacheDir>/<digest>.tag.
     */
    private File getLocation(String url) {
        url = MD5.hexdigest(url);
        return new File(mCacheDir + File.separator + url + EXTENSION);
    }

    private String subUrl(String url) {
        String key = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf("?");
        if (index > 0) {
            key = url.substring(0, url.indexOf("?"));
        } else {
            key = url;
        }
        return key;
    }
}
