/*
 * Stores ad assets and the last ad request/response pair on disk through one shared instance. Its
 * constructor creates four directories under FileUtil's root: pictures, audio, and a report folder
 * for each. storeAdFile writes downloaded content into a folder chosen by getAdFileDir, under a
 * name from generateAdFileName. getAdFilePath later picks the first file in the picture or audio
 * folder, and deleteAdFile clears a folder. Request and response objects are written with Java
 * serialization by storeAdRequestAndResponse and read back as a pair by getAdReport. The
 * file-writing and lookup methods are synchronized on the instance, so they do not interleave.
 */
package com.pelvolio.ad.sdk.core.util;

import android.text.TextUtils;

import com.pelvolio.ad.sdk.core.bean.AdFileDownloadTaskBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 广告文件存储
 *
 */
public class AdFileStoreUtil {

    public static final int AD_DIR_TYPE_COMMON = 2;     // 广告文件
    public static final int AD_DIR_TYPE_REPORT = 3;     // 广告上报时的request和response数据缓存目录

    public static final int AD_TYPE_PIC = 0;
    public static final int AD_TYPE_AUDIO = 1;

    private static final String AD_FILE_ROOT_DIR = "kaola_ad/";
    private static final String AD_FILE_DIR_PIC = "pic/";
    private static final String AD_FILE_DIR_AUDIO = "audio/";
    private static final String AD_FILE_DIR_REPORT = "report/";     // 广告上报时的request和response数据缓存目录

    private static final String AD_FILE_NAME_PREFIX = "pre_";

    private static final String AD_FILE_NAME_PIC_SURFIX = ".jpg";
    private static final String AD_FILE_NAME_AUDIO_SURFIX = ".mp3";

    private static final String AD_FILE_NAME_REPORT_REQUEST = "request";
    private static final String AD_FILE_NAME_REPORT_RESPONSE = "response";

    private String adFilePicDir; // 图片广告目录
    private String adFileAUdioDir; // 音频广告目录

    private String adFilePicReportDir;          // 广告上报相关文件目录
    private String adFileAudioReportDir;

    /**
     * If creating a directory throws, the stack trace is printed. That field and every field
     * assigned after it stay null, because the remaining assignments are skipped.
     */
    private AdFileStoreUtil() {
        // 创建广告所需的目录
        try {
            adFilePicDir = FileUtil.createDirs(FileUtil.getRootDir(), AD_FILE_ROOT_DIR + AD_FILE_DIR_PIC);
            adFileAUdioDir = FileUtil.createDirs(FileUtil.getRootDir(), AD_FILE_ROOT_DIR + AD_FILE_DIR_AUDIO);
            adFilePicReportDir = FileUtil.createDirs(FileUtil.getRootDir(), AD_FILE_ROOT_DIR + AD_FILE_DIR_REPORT + AD_FILE_DIR_PIC);
            adFileAudioReportDir = FileUtil.createDirs(FileUtil.getRootDir(), AD_FILE_ROOT_DIR + AD_FILE_DIR_REPORT + AD_FILE_DIR_AUDIO);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static AdFileStoreUtil getInstance() {
        return AdFileStoreUtil.InstanceHolder.INSTANCE;
    }

    /**
     * 根据byte序列进file保存
     * @param content
     * @param fileName 新的广告文件名，不带类型，如10087.jpg中为10087
     * @param dirType 保存文件到 {@link AdFileStoreUtil#AD_DIR_TYPE_COMMON} 中还是 {@link AdFileStoreUtil#AD_DIR_TYPE_REPORT}
     * @param adType  保存文件为 {@link AdFileStoreUtil#AD_TYPE_PIC} 还是 {@link AdFileStoreUtil#AD_TYPE_AUDIO}
     * @return 创建保存是否成功
     * @throws IOException
     */
    public synchronized boolean storeAdFile(byte[] content, String fileName, int dirType, int adType) throws IOException {
        boolean storeStatus = false;
        // Returns false without touching the disk when the name is empty or the content is null or
        // zero-length.
        if (!TextUtils.isEmpty(fileName) && content != null && content.length > 0) {
            String adFileDir = getAdFileDir(dirType, adType);
            String newFileName = generateAdFileName(fileName, adType);
            // Example: fileName "10087" with dirType COMMON and adType PIC resolves to the picture
            // folder plus "pre_10087.jpg". FileOutputStream truncates an existing file of that
            // name, so a second store replaces it.
            File file = new File(adFileDir + File.separator + newFileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(content);
            } finally {
                // Closing in finally releases the file even when write throws; the exception still
                // propagates and storeStatus stays false.
                if (fileOutputStream != null) fileOutputStream.close();
            }
            storeStatus = true;
        }
        return storeStatus;
    }

    /**
     *
     * @param inputStream
     * @param fileName
     * @param destType
     * @param adType
     * @return
     * @throws IOException
     */
    public synchronized boolean storeAdFile(InputStream inputStream, String fileName, int destType, int adType)throws IOException{
        boolean storeStatus = false;
        // Only the name is checked here, not the stream's content, so an empty stream still
        // produces an empty file and returns true.
        if(!TextUtils.isEmpty(fileName)){
            String adFileDir = getAdFileDir(destType, adType);
            String newFileName = generateAdFileName(fileName, adType);
            File file = new File(adFileDir + File.separator + newFileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream,8192);
            try {
                int data = -1;
                // Copies one byte per read call, and the 8192-byte buffer batches these into
                // larger file writes. The input stream is read to its end but never closed here,
                // so the caller keeps ownership of it.
                while((data = inputStream.read()) != -1){
                    bufferedOutputStream.write(data);
                }
            } finally {
                // The buffered stream is closed first so its remaining bytes are flushed into the
                // file before the underlying stream is closed.
                IoUtil.closeStream(bufferedOutputStream);
                IoUtil.closeStream(fileOutputStream);
            }

            storeStatus = true;
        }
        return storeStatus;
    }

    /**
     * 存储广告请求的request和response数据对象
     *
     * @param task
     * @throws IOException
     */
    public void storeAdRequestAndResponse(AdFileDownloadTaskBean task) throws IOException {
        // 缓存请求参数
        if (task == null) {
            return;
        }
        int adType = task.getAdType();

        Object adRequest = task.getAdRequest();
        // Request and response go to fixed names in the report folder for the task's ad type, so
        // each call overwrites the previous pair. A null request or response is skipped by
        // writeSerializedObject, which leaves the older file in place.
        writeSerializedObject(adRequest, new File(getAdFileDir(AD_DIR_TYPE_REPORT, adType) + AD_FILE_NAME_REPORT_REQUEST));

        Object adResponse = task.getAdResponse();
        writeSerializedObject(adResponse, new File(getAdFileDir(AD_DIR_TYPE_REPORT, adType) + AD_FILE_NAME_REPORT_RESPONSE));
    }

    /**
     * 获取广告请求对象，包含AdRequest和AdResponse
     *
     * @return 0=AdRequest 1=AdResponse
     */
    public Object[] getAdReport(int adType) {
        // Stays null if either read fails, including when a file was never written, since
        // FileNotFoundException is an IOException. Otherwise it holds exactly two entries:
        // request, then response.
        Object[] adReportItems = null;
        try {
            Object requestData = readSerializedObject(new File(getAdFileDir(AD_DIR_TYPE_REPORT, adType) + AD_FILE_NAME_REPORT_REQUEST));
            Object responseData = readSerializedObject(new File(getAdFileDir(AD_DIR_TYPE_REPORT, adType) + AD_FILE_NAME_REPORT_RESPONSE));

            adReportItems = new Object[]{requestData, responseData};
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return adReportItems;
    }

    /**
     * 获取广告路径
     *
     * @param adType
     * @return 目录中第一个广告文件的路径
     */
    public synchronized String getAdFilePath(int adType) {
        // Any adType other than PIC or AUDIO leaves listFiles null, so the result is null, as it
        // is for an empty folder.
        String adFilePath = null;

        File[] listFiles = null;
        switch (adType) {
            case AD_TYPE_AUDIO:
                listFiles = FileUtil.listFiles(adFileAUdioDir);
                break;

            case AD_TYPE_PIC:
                listFiles = FileUtil.listFiles(adFilePicDir);
                break;
        }
        if (listFiles != null && listFiles.length > 0) {
            // Takes whichever entry FileUtil.listFiles returns first, so with several files the
            // choice depends on that listing order.
            adFilePath = listFiles[0].getPath();
        }
        return adFilePath;
    }

    /**
     * 获取广告文件所在目录
     * @param dirType
     * @param adType
     * @return
     */
    private String getAdFileDir(int dirType, int adType) {
        String adFileDir = null;

        // An unknown dirType matches no case and returns null. Within a known dirType, an unknown
        // adType falls back to the picture folder.
        switch (dirType) {
            case AD_DIR_TYPE_REPORT:
                switch (adType) {
                    case AD_TYPE_PIC:
                        adFileDir = adFilePicReportDir;
                        break;

                    case AD_TYPE_AUDIO:
                        adFileDir = adFileAudioReportDir;
                        break;

                    default:
                        adFileDir = adFilePicReportDir;
                        break;
                }
                break;

            case AD_DIR_TYPE_COMMON:
                switch (adType) {
                    case AD_TYPE_PIC:
                        adFileDir = adFilePicDir;
                        break;

                    case AD_TYPE_AUDIO:
                        adFileDir = adFileAUdioDir;
                        break;

                    default:
                        adFileDir = adFilePicDir;
                        break;

                }
                break;
        }

        return adFileDir;
    }

    /**
     * 生成保存文件的文件名
     * @param originalFileName  下载的文件名
     * @param adType   广告的类型，音频或者图片
     * @return 最终保存文件的名称 <pre_10087.jpg> 为例
     */
    public String generateAdFileName(String originalFileName, int adType) {
        String adFileName = null;
        if (!TextUtils.isEmpty(originalFileName)) {
            // Only PIC and AUDIO produce a name; other types and empty input return null. Example:
            // "10087" with AD_TYPE_AUDIO gives "pre_10087.mp3".
            switch (adType) {
                case AD_TYPE_PIC:
                    adFileName = AD_FILE_NAME_PREFIX + originalFileName + AD_FILE_NAME_PIC_SURFIX;
                    break;

                case AD_TYPE_AUDIO:
                    adFileName = AD_FILE_NAME_PREFIX + originalFileName + AD_FILE_NAME_AUDIO_SURFIX;
                    break;
            }
        }
        return adFileName;
    }

    /**
     * 删除文件
     */
    public void deleteAdFile(int dirType, int adType) {
        // Targets the whole folder resolved by getAdFileDir, not a single file; what the false
        // flag changes is decided inside FileUtil.deleteFile.
        FileUtil.deleteFile(getAdFileDir(dirType, adType), false);
    }

    /**
     * 写入序列化对象
     *
     * @param input
     * @param file
     * @throws IOException
     */
    private void writeSerializedObject(Object input, File file) throws IOException {
        // Null input writes nothing, so a file left by an earlier call is kept unchanged.
        if (input == null || file == null) {
            return;
        }

        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
        try {
            oos.writeObject(input);
        } finally {
            // Closing the ObjectOutputStream also closes the FileOutputStream it wraps.
            oos.close();
        }
    }

    /**
     * 读取序列化对象
     *
     * @param file
     * @throws IOException
     */
    private Object readSerializedObject(File file) throws IOException, ClassNotFoundException {
        Object object = null;
        if (file == null) {
            return object;
        }
        //读取
        FileInputStream fis = new FileInputStream(file);
        // A missing file throws before this try. Once the file is open, closing fis in finally
        // releases it even when reading the stream header or readObject fails.
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            object = ois.readObject();
        } finally {
            fis.close();
        }

        return object;
    }

    static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the directories are
         * created once, then, under the JVM's class-initialization lock.
         */
        private static final AdFileStoreUtil INSTANCE = new AdFileStoreUtil();

        private InstanceHolder() {
        }
    }
}
