/*
 * File-system helpers over java.io.File: finding the external storage root, building directories
 * and files, measuring and listing folders, deleting contents, copying, and checking existence.
 * getRootDir returns a path ending in "/", and createDirs appends its child path directly to its
 * base, so the two chain together. createFile uses deleteFile to clear an existing target before
 * recreating it. All methods are static and keep no state.
 */
package com.pelvolio.ad.sdk.core.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {
    /**
     * Returns null unless external storage is mounted; otherwise returns its path with a trailing
     * "/".
     */
    public static String getRootDir() {
        String rootDir = null;

        String SDCardStatus = Environment.getExternalStorageState();
        if (SDCardStatus.equals(Environment.MEDIA_MOUNTED)) {
            File SDCard = Environment.getExternalStorageDirectory();
            if (SDCard != null) {
                rootDir = SDCard.getPath();
                if (!rootDir.endsWith("/")) {
                    rootDir += "/";
                }
            }
        }
        return rootDir;
    }

    /**
     * Concatenates without a separator, e.g. "/sdcard/" + "ad/img" gives "/sdcard/ad/img/". The
     * mkdirs result is ignored, so the returned path may not exist.
     */
    public static String createDirs(String baseDir, String childDir) throws FileNotFoundException {
        if (TextUtils.isEmpty(baseDir)) {
            throw new FileNotFoundException("sd root dir is null");
        }

        File newdir = new File(baseDir + childDir);
        newdir.mkdirs();
        return newdir.getPath() + File.separator;
    }


    /**
     * 根据传入的路径，生成文件
     *
     * @param mFile 路径要包含文件名
     * @return 是否创建成功， 如果有该文件且不删除旧文件，直接返回true
     * @throws IOException 创建文件失败或者用户没有SD卡权限的时候会抛出此异常
     */
    public static boolean createFile(File mFile, boolean isDeleteOld) throws IOException {
        if (mFile.exists()) {
            if (!isDeleteOld) {
                return true;
            }
            // deleteFile with false on a directory empties it but keeps it, so createNewFile below
            // then returns false.
            deleteFile(mFile, false);
        }

        // Missing parents are created first because createNewFile throws IOException when the
        // parent directory is absent.
        File parentFile = mFile.getParentFile();
        if (parentFile != null) {
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        return mFile.createNewFile();
    }

    /**
     * 在指定路径创建文件夹，
     * 如果已是文件夹直接返回，如果存在同名文件则删除后创建文件夹
     */
    public static boolean createFolder(String path, File file) {
        // An existing directory returns true untouched; for a same-named file the delete result is
        // not checked, so mkdirs alone decides the result.
        boolean isCreateSuc = true;
        if (file.exists()) {
            if (!file.isDirectory()) {
                // 如果存在同名的文件
                file.delete();
                isCreateSuc = file.mkdirs();
            }
        } else {
            // 不存在则创建文件夹
            isCreateSuc = file.mkdirs();
        }
        return isCreateSuc;
    }

    /**
     * 获取文件夹大小
     */
    public static long getFileSize(String path) {
        return getFileSize(new File(path));
    }


    /**
     * 获取文件夹大小
     */
    public static long getFileSize(File file) {
        long size = 0;

        if (file.exists()) {
            File[] tempFile = file.listFiles();
            if (tempFile != null) {
                for (int i = 0; i < tempFile.length; i++) {
                    if (tempFile[i].isDirectory()) {
                        size = size + getFileSize(tempFile[i]);
                    } else {
                        size = size + tempFile[i].length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Null for an empty path, a missing path or a non-directory.
     */
    public static File[] listFiles(String path) {
        File[] files = null;
        if (!TextUtils.isEmpty(path)) {
            File tempFile = new File(path);
            if (tempFile != null && tempFile.exists()) {
                files = tempFile.listFiles();
            }

        }
        return files;
    }


    public static boolean deleteFile(String path, boolean deleteFolder) {
        return deleteFile(new File(path), deleteFolder);
    }

    /**
     * 把文件或者文件夹数据清空，文件夹则没有删除文件夹，而是删除了下面的元素
     *
     * @param file 文件（或文件夹）对象路径
     * @param deleteFolder 是否删除文件夹
     * @return true, 删除文件夹下面的内容成功(当file是文件，则直接删除文件)
     * false ，删除失败
     */
    public static boolean deleteFile(File file, boolean deleteFolder) {

        // The non-short-circuit & below makes every child deletion run even after an earlier one
        // fails.
        boolean isDeleteSuccess = true;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();

                if (files == null) {
                    isDeleteSuccess = false;
                } else {
                    for (File f : files) {
                        // Children recurse with false, so a nested subfolder is emptied but kept;
                        // with deleteFolder set, the outer delete then reports false when such a
                        // subfolder exists.
                        isDeleteSuccess = isDeleteSuccess & deleteFile(f, false);
                    }

                    if (deleteFolder) {
                        isDeleteSuccess = isDeleteSuccess & file.delete();
                    }
                }

            } else {
                isDeleteSuccess = isDeleteSuccess & file.delete();
            }

        } else {
            // A missing file counts as a failed delete.
            isDeleteSuccess = false;
        }

        return isDeleteSuccess;
    }


    /**
     * Copies in a single transferTo call covering offset 0 to the source size and overwrites dst.
     * The finally block still closes the source channel when opening dst fails.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }


    /**
     * 检测指定路径文件是否存在 <br/>
     * 如果传入路径为空或者路径为空，则返回false
     *
     * @param fileName 要检测的文件路径
     */
    public static boolean isFileExist(String fileName) {
        // Only checks existence; isExistFile below also trims the path and requires non-zero
        // length.
        boolean isExist = false;
        if (fileName != null && !"".equals(fileName)) {
            File file = new File(fileName);
            isExist = file.exists();
        }
        return isExist;
    }


    /**
     * Same role as IoUtil.closeStream, but catches only IOException.
     */
    public static void closeIoSilence(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断文件是否存在且内容不为空
     */
    public static boolean isExistFile(String filePath){
        boolean isExit = false;

        // A whitespace-only path is rejected by the trim; an existing empty file also yields
        // false.
        if(filePath != null && !"".equals(filePath.trim())){
            File f = new File(filePath);
            if(f != null && f.exists() && f.length() > 0){
                isExit = true;
            }
        }

        return isExit;

    }
}
