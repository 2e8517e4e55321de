/*
 * Adds one directory helper on top of FileUtils.
 */
package com.pelvolio.base.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件工具（{@link FileUtils}）
 */
public class FileUtil extends FileUtils {

    /**
     * 应用文件目录下名为name的目录，不存在时创建
     */
    public static File getDirectory(Context context, String name) {
        // The path comes from getFilesFilePath; mkdirs also creates any missing parent
        // directories.
        File dir = new File(getFilesFilePath(context, name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
