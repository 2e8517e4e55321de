/*
 * A Runnable that fetches one creative's image or audio over HttpURLConnection and stores it
 * through AdFileStoreUtil, trying at most three times with a 10-second pause after each failure.
 * After every attempt, successful or not, it writes a status code and the stored file path into
 * the task bean and passes that bean to the listener. On success it also stores the task's request
 * and response, so a later preload display can report against them. run sleeps between attempts,
 * so it blocks its thread.
 */
package com.pelvolio.ad.sdk.core.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.bean.AdFileDownloadTaskBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 文件下载工具：只是从Url中读取请求下来的文件流
 */
public class SimpleFileDownloader implements Runnable {

    /**
     * Attempt cap. retryTimes counts attempts from 1, and the loop exits on the first pass where
     * the count exceeds this value.
     */
    private static final int RETRY_TIMES = 3;
    /**
     * Pause in milliseconds after each failed attempt, including the third.
     */
    private static final int RETRY_TIME_INTERVAL = 10 * 1000;

    private AdFileDownloadTaskBean fileDownloadTaskBean;
    /**
     * Reset at the top of run, so running the same instance again starts a fresh count.
     */
    private int retryTimes = 0;
    private AdFileStoreUtil adFileStoreUtil;
    private DownloadStatusListener downloadStatusListener;


    public SimpleFileDownloader(AdFileDownloadTaskBean fileDownloadTaskBean, DownloadStatusListener listener) {
        adFileStoreUtil = AdFileStoreUtil.getInstance();
        downloadStatusListener = listener;
        this.fileDownloadTaskBean = fileDownloadTaskBean;
    }

    @Override
    public void run() {
        // Trace: passes 1 to 3 each attempt a download, and failures set status 0, 1 and 3 in
        // turn. Pass 4 finds retryTimes 4 > 3 and falls to the final return. A success sets status
        // 2 and returns at once. The continue jumps to the while(true) condition, which always
        // loops.
        retryTimes = 0;
        do {
            ++retryTimes;
            try {
                if (retryTimes <= RETRY_TIMES) {
                    AdResponse adResponse = fileDownloadTaskBean.getAdResponse();
                    if (adResponse != null) {
                        List<AdCreative> adCreativeList = adResponse.getAdCreative();
                        if (!ListUtils.equalsNull(adCreativeList)) {
                            AdCreative creative = adCreativeList.get(0);
                            // adType 0 selects the image URL and 1 the audio URL. Any other type
                            // leaves the URL empty, so the method returns.
                            int adType = fileDownloadTaskBean.getAdType();
                            String dowLoadUrl = "";
                            String adId = String.valueOf(fileDownloadTaskBean.getAdId());
                            boolean bIsSuccessful = false;
                            switch (adType) {
                                case 0:
                                    dowLoadUrl = creative.getImageUrl();
                                    break;
                                case 1:
                                    dowLoadUrl = creative.getAudioUrl();
                                    break;
                            }
                            // Returns without setting a status or calling the listener. A null
                            // response or creative list likewise falls through to the final return
                            // silently.
                            if (TextUtils.isEmpty(dowLoadUrl) || TextUtils.isEmpty(adId)) {
                                return;
                            }
                            bIsSuccessful = downLoadFromUrl(dowLoadUrl, adId, adType);
                            int downloadStatus;
                            // Failure status by attempt: 0 on the first, 1 on the second, 3 on the
                            // third. Success uses 2.
                            if (!bIsSuccessful) {
                                if (retryTimes == 1) {
                                    downloadStatus = 0;
                                    fileDownloadTaskBean.setDonwloadStatus(downloadStatus);
                                } else if (retryTimes < 3) {
                                    downloadStatus = 1;
                                    fileDownloadTaskBean.setDonwloadStatus(downloadStatus);
                                } else if (retryTimes >= 3) {
                                    downloadStatus = 3;
                                    fileDownloadTaskBean.setDonwloadStatus(downloadStatus);
                                }
                            } else {
                                //下载文件到本地成功的话把标记位置为 下载成功
                                downloadStatus = 2;
                                fileDownloadTaskBean.setDonwloadStatus(downloadStatus);
                                // The request and response are stored only after the file itself
                                // has been saved.
                                AdFileStoreUtil.getInstance().storeAdRequestAndResponse(fileDownloadTaskBean);

                            }
                            // The path for this adType is reported whatever the outcome, so
                            // listeners should check the status before using it.
                            String filePath = AdFileStoreUtil.getInstance().getAdFilePath(adType);
                            fileDownloadTaskBean.setAdFilePath(filePath);
                            if (downloadStatusListener != null) {
                                downloadStatusListener.onDownloadResult(fileDownloadTaskBean);
                            }
                            if (!bIsSuccessful) {
                                SystemClock.sleep(RETRY_TIME_INTERVAL);
                                continue;
                            } else {
                                return;
                            }
                        }
                    }
                }
                return;

            } catch (IOException e) {
                // An IOException counts as a failed attempt with the same status mapping. Here the
                // sleep comes before the status update and the listener call, the reverse of the
                // normal failure path.
                e.printStackTrace();
                SystemClock.sleep(RETRY_TIME_INTERVAL);
                int downloadStatus;
                if (retryTimes == 1) {
                    downloadStatus = 0;
                    fileDownloadTaskBean.setDonwloadStatus(downloadStatus);
                } else if (retryTimes < 3) {
                    downloadStatus = 1;
                    fileDownloadTaskBean.setDonwloadStatus(downloadStatus);
                } else if (retryTimes >= 3) {
                    downloadStatus = 3;
                    fileDownloadTaskBean.setDonwloadStatus(downloadStatus);
                }
                if (downloadStatusListener != null) {
                    downloadStatusListener.onDownloadResult(fileDownloadTaskBean);
                }
            }
        }
        while (true);
    }

    /**
     * Uses a 3-second connect timeout and returns storeAdFile's result, or false if no stream was
     * obtained. The stream is closed and the connection disconnected in finally. IOExceptions
     * propagate to run, which treats them as a retry.
     */
    private boolean downLoadFromUrl(String urlString, String adId, int adType) throws IOException {
        boolean bRet = false;
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3 * 1000);
        InputStream inputStream = null;
        try {
            inputStream = conn.getInputStream();
            if (inputStream == null) {
                return false;
            } else {
                // 将下载的文件流保存到本地
                bRet = adFileStoreUtil.storeAdFile(inputStream, adId, 2, adType);
                return bRet;
            }
        } finally {
            if (inputStream != null) {
                IoUtil.closeStream(inputStream);
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads the whole stream in 1 KB chunks into a byte array and closes the input stream
     * afterwards.
     */
    private byte[] readInputStream(InputStream inStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        if (inStream != null) {
            inStream.close();
        }
        bos.close();
        return bos.toByteArray();
    }

    /**
     * Called after every attempt with the same bean, whose status and file path have just been
     * updated.
     */
    public interface DownloadStatusListener {
        void onDownloadResult(AdFileDownloadTaskBean fileDownloadTaskBean);
    }
}
