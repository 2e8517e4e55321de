/*
 * Describes one download by url, directory and file name, and derives from them the final file, a
 * ".download" shadow file and a ".tmp" file in the same directory, with the url as its tag.
 */
package com.pelvolio.opensdk.http.download;

import java.io.File;

/**
 * Description : 下载请求
 */
public abstract class DownloadRequest {
    public String url;
    public String fileName;
    public String filePath;

    /**
     * Each File is built on first use and then cached, so later edits to fileName or filePath do
     * not change it.
     */
    private File mSaveFile;
    private File mShadowFile;
    private File mTmpFile;

    /**
     * 使用 url 标识一个下载请求
     *
     * @return tag
     */
    public String tag() {
        return url;
    }

    public File getFile() {
        if (mSaveFile == null) {
            mSaveFile = new File(filePath, fileName);
        }

        return mSaveFile;
    }

    public File getShadow() {
        if (mShadowFile == null) {
           mShadowFile = new File(filePath, fileName + ".download");
        }
        return mShadowFile;
    }

    public File getTmp() {
        if (mTmpFile == null) {
            mTmpFile = new File(filePath, fileName + ".tmp");
        }
        return mTmpFile;
    }

    public File getDir() {
        return new File(filePath);
    }

}
