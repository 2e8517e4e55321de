/*
 * Uploads a recorded audio file to a fixed OSS bucket in the background, using credentials fetched
 * from a token endpoint that carries the caller's appId. uploadToAliyunOss builds a client with
 * fixed timeouts, concurrency and retry limits, and puts the object under the key from
 * buildObjectKey. It attaches a server callback whose URL ends with the query string from
 * VoiceMailParams.toString. The method returns before the upload ends, so progress and the result
 * reach the caller only through the two callbacks passed in.
 */
package com.pelvolio.kradio.live.player;

import android.content.Context;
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
import com.pelvolio.opensdk.http.urlmanager.ServerSetting;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 阿里云oss工具类
 */
public class AliyunOssUploader {

    /**
     * 上传文件至alioss
     *
     * @param ctx 上下文
     * @param filePath 录音文件路径
     * @param params 上传完成回调的参数
     * @param fileName 录音文件上传到oss上的名称
     * @param iNotification 录音上传回调
     * @param iProgress 录音上传进度
     */
    public static void uploadToAliyunOss(Context ctx, String filePath, VoiceMailParams params, String fileName, OSSCompletedCallback<PutObjectRequest, PutObjectResult> iNotification, OSSProgressCallback<PutObjectRequest> iProgress) {
        Log.i("LivePresenter", "uploadToAliyunOSS  start! path : " + filePath);

        // The credentials provider fetches credentials from this URL, which is scoped by params'
        // appId, so a null params throws here before anything is sent.
        String sts_url = ServerSetting.url("https://open.audio-service.example/live/getTokenAliyunOSS?appId=" + params.getAppId());
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(sts_url);
        ClientConfiguration conf = new ClientConfiguration();
        // Values are in milliseconds, so 15 * 1000 gives 15 seconds for both connecting and socket
        // reads. At most 5 requests run at once, and a failed request is retried at most twice.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        // A new client is built on every call, so uploads share no client state.
        OSS oss = new OSSClient(ctx, ServerSetting.url("https://oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);

        OSSLog.enableLog();

        // The local file at filePath is stored under the key kradio_live_radio/<fileName>.
        PutObjectRequest put = new PutObjectRequest("example-live-bucket", buildObjectKey(fileName), filePath);
        // With CRC64 turned on, the SDK checks the checksum of the uploaded data.
        put.setCRC64(OSSRequest.CRC64Config.YES);

        // 回调添加参数
        put.setCallbackParam(new HashMap<String, String>() {{
            // params is joined through its toString, which begins with '?', so the URL ends in a
            // query string. ${object} in the body is an OSS callback variable that the service
            // fills with the object key.
            put("callbackUrl", ServerSetting.url("https://open.audio-service.example/live/saveVoiceMail" + params));
            put("callbackBody", "filename=${object}");
        }});

        // 上传进度
        put.setProgressCallback(iProgress);

        // 异步上传
        oss.asyncPutObject(put, iNotification);
    }

    private static String buildObjectKey(String fileName) {
        return "kradio_live_radio/" + fileName;
    }

    /**
     * The name is user id, a dash, the current time in milliseconds and .aac, so two calls by one
     * user differ only if the clock has moved between them.
     */
    public static String generateFileName() {
        return UserComponentHelper.getUserId() + "-" + System.currentTimeMillis() + ".aac";
    }

    /*
     * 上传问题回参
     * */
    public static class VoiceMailParams {
        //节目id
        long liveProgramId;
        //用户id
        String uid;
        //用户昵称
        String nickName;
        //时长
        int timeLength;
        //语音问题路径
        String voiceFileUrl;
        //appId
        String appId;

        /**
         * appId is not a constructor argument; it is read from the app configuration when the
         * object is built.
         */
        public VoiceMailParams(long liveProgramId, String uid, String nickName, int timeLength, String voiceFileUrl) {
            this.liveProgramId = liveProgramId;
            this.uid = uid;
            this.nickName = nickName;
            this.timeLength = timeLength;
            this.voiceFileUrl = voiceFileUrl;
            this.appId = AppConfig.getInstance().getAppId();
        }

        public int getTimeLength() {
            return timeLength;
        }

        public String getAppId() {
            return appId;
        }

        // 昵称由用户输入，拼入查询串前需要编码
        private static String encodeQueryValue(String value) {
            // A null nickname becomes the literal text null, the same text the unencoded fields
            // print when they are null.
            if (value == null) {
                return "null";
            }
            try {
                // URLEncoder uses form encoding, so a space becomes '+'. Java guarantees UTF-8, so
                // the branch that returns the raw value is not expected to run.
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return value;
            }
        }

        @NotNull
        @Override
        public String toString() {
            // For nickname "A B" this gives
            // ?liveProgramId=7&uid=u1&nickName=A+B&timeLength=12&voiceFileUrl=... . Only nickName
            // is encoded, and appId is not included.
            return "?" +
                "liveProgramId=" + liveProgramId +
                "&uid=" + uid +
                "&nickName=" + encodeQueryValue(nickName) +
                "&timeLength=" + timeLength +
                "&voiceFileUrl=" + voiceFileUrl;
        }
    }

}
