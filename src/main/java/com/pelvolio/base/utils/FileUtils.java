/*
 * Reads and writes UTF-8 text files, deletes files and directory trees, and keeps encrypted text
 * in a sibling file whose name carries a _v2 suffix. readEncryptedFile migrates a plain file on
 * first read: it encrypts the content into the _v2 file through writeEncryptedFile and deletes the
 * plain file, so later reads take the encrypted branch. Other helpers pick cache and files
 * directories on external or internal storage, and they create, size and open files through
 * RandomAccessFile. Most IO failures are printed and turned into an empty string, false or null.
 */
package com.pelvolio.base.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;

/**
 * File File工具类，提供读取，写入,删除等常用的方法
 * 
 */
public class FileUtils {

    /**
     * 读取File,返回字符串格式的内容 UTF-8 编码格式
     * 
     * @return
     */
    @RequiresPermission
    public static String readFile(File file) {
        try {
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(fis, "UTF-8");
            // The buffer holds available() chars, one per byte, which is enough because UTF-8
            // never decodes to more chars than bytes. Only one read call is made, and length is
            // the count it actually filled.
            char[] input = new char[fis.available()];
            int length = reader.read(input);
            reader.close();
            fis.close();//  这块儿也要关闭
            return String.valueOf(input, 0, length);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the file cannot be opened or read, so callers get "" instead of an
        // exception.
        return "";

    }

    /**
     * 读取文件,返回字符串格式的内容 UTF-8 编码格式
     * 
     * @param FilePath
     * @return
     */
    @RequiresPermission
    public static String readFile(String FilePath) {
        File file = new File(FilePath);
        return readFile(file);

    }

    /**
     * 将字符串格式的数据写入文件 UTF-8 编码格式
     * 
     * @param FileUrl
     * @param content
     */
    @RequiresPermission
    public static void writeFile(String FileUrl, String content, boolean append) {
        try {
            File file = new File(FileUrl);
            File dir = file.getParentFile();
            if (!dir.exists())// 判断文件目录是否存在
            {
                dir.mkdirs();
            }
            if (!file.exists() || file.isDirectory()) // 判断文件是否存在
            {
                file.createNewFile();
            }

            // append=false truncates the file, and true adds to its end.
            FileOutputStream fos = new FileOutputStream(file, append);
            OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF-8");
            // Every write ends with CRLF, which is why readEncryptedFile trims what it reads back.
            writer.write(content + "\r\n");
            writer.flush();
            fos.flush();
            writer.close();
            fos.close();
            
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            return deleteRecursively(new File(filePath));
        }
        return false;
    }

    /**
     * 递归调用删除文件或目录
     * 
     * @param file
     * @return
     */
    public static boolean deleteRecursively(File file) {
        // Returns false for a missing path. For a directory, every child is still attempted after
        // a failure, and because of &= the result is true only if every child and the directory
        // itself were deleted.
        if (file.exists()) {
            if (file.isDirectory()) {
                boolean ret = true;
                File[] files = file.listFiles();
                // listFiles returns null when the directory cannot be listed; the method then
                // gives up without deleting anything.
                if (files == null) {
                    return false;
                }
                for (File f : files) {
                    ret &= deleteRecursively(f);
                }
                ret &= file.delete();
                return ret;
            } else {
                return file.delete();
            }
        }
        return false;
    }

    @RequiresPermission
    public static void writeEncryptedFile(String filePath, String content) {
        // Always overwrites the _v2 file with the whole encrypted content.
        writeFile(getV2Path(filePath), EncryptManager.encrypt(content), false);
    }

    @RequiresPermission
    public static String readEncryptedFile(String filePath) {
        // Returns null for a null or empty path, which is different from the "" returned for a
        // missing file.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String v2Path = getV2Path(filePath);
        File v2File = new File(v2Path);
        if (v2File.exists()) {
            // trim removes the CRLF that writeFile appended before the ciphertext is decrypted.
            return EncryptManager.decrypt(readFile(v2File).trim());
        } else {
            // When neither file exists, readFile gives "", so "" is returned and nothing is
            // migrated.
            String oldContent = readFile(filePath).trim();
            if (!TextUtils.isEmpty(oldContent)) {
                //老的文件还没有加密，需要迁移，并且删除老文件
                writeEncryptedFile(filePath, oldContent);
                // The plain file is deleted only after the encrypted copy has been written, so its
                // content is not lost between the two steps.
                new File(filePath).delete();
            }
            return oldContent;
        }
    }

    /**
     * 加密的文件存储和原来的同名文件不一样
     * @param filePath 文件路径
     * @return 加密后的文件路径
     */
    private static String getV2Path(String filePath) {
        // Inserts _v2 before the last dot, e.g. "cache/user.dat" becomes "cache/user_v2.dat"; with
        // no dot in the file name the path is returned unchanged.
        int suffixIndex = filePath.lastIndexOf(".");
        // With no separator, lastIndexOf returns -1, so "user.dat" (dot at 4 > -1) becomes
        // "user_v2.dat". In "cache.d/user" the dot at 5 lies before the separator at 7, so the
        // path stays unchanged.
        if (suffixIndex > filePath.lastIndexOf(File.separatorChar)) {
            String temp = filePath.substring(0, suffixIndex);
            filePath = temp + "_v2" + filePath.substring(suffixIndex);
        }
        return filePath;
    }

    /**
     * A null array is ignored and null elements are skipped. A close failure is printed, and the
     * remaining resources are still closed.
     */
    public static void closeQuietly(Closeable... resources) {
        if (resources == null) {
            return;
        }
        for (Closeable resource : resources) {
            if (resource != null) {
                try {
                    resource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the external cache directory when storage counts as available and the directory exists;
     * otherwise it uses the internal cache directory. The returned File is not created.
     */
    public static File getCacheFile(Context context, String uniqueName) {
        final String cachePath =
                isExternalStorageAvailable() && context.getExternalCacheDir() != null ?
                        context.getExternalCacheDir().getPath() :
                        context.getCacheDir().getPath();

        return new File(cachePath + File.separator + uniqueName);
    }

    private static boolean isExternalStorageAvailable() {
        // Counts storage as available when it is mounted, or when the primary external storage is
        // built in rather than removable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();
    }

    private static String getFilesDirPath(Context context) {
        final String filePath =
                isExternalStorageAvailable() && context.getExternalFilesDir(null) != null ?
                context.getExternalFilesDir(null).getPath() :
                        context.getFilesDir().getPath();
        return filePath;
    }

    public static String getFilesFilePath(Context context, String filePath) {
        return getFilesDirPath(context) + File.separator + filePath;
    }

    public static void createEmptyFile(File file) {
        createFileOfSize(file, 0);
    }

    public static void createFileOfSize(File file, long size) {
        if (file == null) {
            return;
        }

        // Deletes any existing file first so that createNewFile can succeed. If creation still
        // fails, the length is not set.
        file.delete();
        try {
            if (file.createNewFile()) {
                setFileLength(file, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setFileLength(File file, long length) {
        try {
            // In "rws" mode, content and metadata changes are written to the device synchronously;
            // setLength either extends or truncates the file to the given length.
            RandomAccessFile f = new RandomAccessFile(file, "rws");
            f.setLength(length);
            FileUtils.closeQuietly(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static FileChannel openFileChannel(File file) {
        if (file != null) {
            try {
                // Returns null for a null file or one that cannot be opened; the caller must close
                // the channel.
                return new RandomAccessFile(file, "rws").getChannel();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
