/*
 * Uploads a recorded live-call voice file to Aliyun OSS and asks the storage service to call the
 * server back once the object is saved. generateFileName gives a per-user, time-stamped name.
 * uploadFile stores the file under a fixed folder prefix with that name, building a new client on
 * every call and reporting progress and completion through the two callbacks the caller supplies.
 * UploadParams supplies the app id used to fetch upload credentials. Its toString supplies the
 * query string appended to the save-callback address.
 */
package com.pelvolio.kradio.live.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.live.account.UserComponentHelper;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class LiveVoiceUploader {


    /**
     * 连麦语音上传阿里云构造文件名
     */
    private static String buildObjectKey(String filename) {
        // Every object goes under one fixed folder in the bucket, and filename is appended exactly
        // as given.
        return "kradio_live_radio/" + filename;
    }

    /**
     * 生成文件名
     *
     * @return 文件名
     */
    public static String generateFileName() {
        // The name is user id, a dash, current epoch milliseconds and .aac. For example, user 42
        // at millisecond 1000 gives 42-1000.aac.
        return UserComponentHelper.getUserId() + "-" + System.currentTimeMillis() + ".aac";
    }

    /**
     * 上传音频文件到阿里云OSS
     */
    public static void uploadFile(Context context, final String voiceFileUrl,
                                  UploadParams uploadParams,
                                  String fileName,
                                  OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback,
                                  OSSProgressCallback<PutObjectRequest> liveVoiceUploadCallback) {


        Log.i("LivePresenter", "uploadToAliyunOSS  start! path : " + voiceFileUrl);

        // Credentials are fetched from the token endpoint when the client needs them, with the app
        // id from uploadParams as the query. A null uploadParams throws a NullPointerException
        // here.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://open.radio.example/live/getTokenAliyunOSS?appId=" + uploadParams.getSource());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        String endpoint = "https://oss-cn-beijing.aliyuncs.com";
        // A new client is built on each call, so the timeout, concurrency and retry limits above
        // apply to this upload's client only.
        OSS oss = new OSSClient(context, endpoint, credentialProvider, conf);

        OSSLog.enableLog();

        // The request reads the local file at voiceFileUrl and stores it at the key built from
        // fileName.
        PutObjectRequest put = new PutObjectRequest("yunting-bj-tingban-audio", buildObjectKey(fileName), voiceFileUrl);

        // 打开CRC校验。
        put.setCRC64(OSSRequest.CRC64Config.YES);

        // 设置异步回调
        put.setCallbackParam(new HashMap<String, String>() {
            {
                // String.valueOf calls UploadParams.toString, which already starts with "?". The
                // save address therefore gains the query fields directly, for example
                // ...saveVoiceMail?liveProgramId=7&uid=...
                put("callbackUrl", "https://open.radio.example/live/saveVoiceMail" + String.valueOf(uploadParams));
                // ${object} is the OSS callback variable that the service replaces with the stored
                // object key when it posts the callback.
                put("callbackBody", "filename=${object}");
            }
        });

        // Upload progress goes to the caller's progress callback, while success or failure goes to
        // completedCallback given to asyncPutObject below.
        put.setProgressCallback(liveVoiceUploadCallback);

        // 异步上传时可以设置回调
        oss.asyncPutObject(put, completedCallback);

    }

    /**
     * Metadata for the save callback. source is read from AppConfig at construction.
     */
    public static class UploadParams {
        long liveProgramId;
        String uid;
        String nickName;
        int timeLength;
        String voiceFileUrl;
        String source;

        public int getTimeLength() {
            return timeLength;
        }

        public String getSource() {
            return source;
        }

        public UploadParams(long liveProgramId, String uid, String nickName, int timeLength, String voiceFileUrl) {
            this.liveProgramId = liveProgramId;
            this.uid = uid;
            this.nickName = nickName;
            this.timeLength = timeLength;
            this.voiceFileUrl = voiceFileUrl;
            // source is read once here, so the app id used for credentials is the one current when
            // this object was built.
            this.source = AppConfig.getInstance().getAppId();
        }

        @NotNull
        @Override
        public String toString() {
            // Builds the callback query. uid, nickName and voiceFileUrl are percent-encoded with
            // Uri.encode, and the two numbers are written raw, so id 5 and uid "a b" give
            // ?liveProgramId=5&uid=a%20b&... The source field is not included.
            return "?liveProgramId=" + liveProgramId + "&uid=" + Uri.encode(uid) + "&nickName=" + Uri.encode(nickName) + "&timeLength=" + timeLength + "&voiceFileUrl=" + Uri.encode(voiceFileUrl);
        }
    }
}
