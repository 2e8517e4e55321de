/*
 * Obtains the SDK's openid and reports whether that succeeded. getOpenId first asks the init
 * endpoint over the transport that Api.getUseType selects: 0 for RxJava Retrofit, 1 for callback
 * Retrofit, and any other value for BaseDao.addRequest. If that call fails or returns an empty
 * openid, the code falls back to activeApp, which posts device details to the activate endpoint;
 * its outcome is final and nothing is retried. When an openid arrives, InitManager.saveOpenId
 * stores it first. Every terminal path then goes through notifyInitResult, which informs the
 * caller, sets InitManager's success flag and calls manageUnSendRequest.
 */
package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import io.reactivex.disposables.Disposable;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelvolio.sdk.core.model.OpenIdData;
import com.pelvolio.sdk.core.response.BaseResponse;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.RSAUtil;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.core.util.UrlUtil;
import com.pelvolio.sdk.library.gkdao.factory.XDaoImpl;
import com.pelvolio.sdk.library.gknetwork.base.MaybeSubcriber;
import com.pelvolio.sdk.library.gknetwork.base.NetError;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.library.gknetwork.factory.XApi;
import com.pelvolio.sdk.library.gkutil.Kits;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import retrofit2.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;

/**
 * 应用初始化activate，获取openid
 */
@SuppressWarnings("all")
public class InitDao extends BaseDao {

    /**
     * Base64 text of the key bytes that both getChannelValue overloads pass to
     * RSAUtil.decryptByPublicKey; it is decoded again on every call.
     */
    private static final String PKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9rrH2HcRYjW+" +
            "Uq5xzi8SA7jZPyvIgaIFYJtwe0TDwBgc/CenFyjX+bkZf4OWKpf5kei2oaEs/TQ+1IXe3on01rh6YIxSdK0" +
            "GQnznCXqSbO0OxCwCaKHTVqYwoWlNbbSELDgI4OxkbyL38NiXOVzMMJJekQYCEPXVcqncS7iqo+QIDAQAB";

    /**
     * Listener for the final true/false outcome; when null, notifyInitResult only updates
     * InitManager and calls manageUnSendRequest.
     */
    private GeneralCallback mGeneralCallback;

    public InitDao(String requestTag, GeneralCallback<Boolean> generalCallback) {
        super(requestTag);
        this.mGeneralCallback = generalCallback;
        // Queues this DAO's requests at Volley's IMMEDIATE priority, so on the addRequest path
        // they are dispatched ahead of normally prioritised requests.
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void getOpenId() {
        // Api.getUseType is read again for each branch; any value other than 0 or 1 uses the
        // JSON-callback path below.
        if (Api.getUseType() == 0) {
            getOpenId4Rf();
        } else if (Api.getUseType() == 1) {
            getOpenId4RfNoRx();
        } else {
            // A non-OpenIdData result, an empty openid or an error all lead to activeApp rather
            // than a failure report.
            JsonResultCallback<CommonResponse<OpenIdData>> callback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
                @Override
                public void onResult(Object result) {
                    if (result instanceof OpenIdData) {
                        OpenIdData data = (OpenIdData) result;
                        String openId = data.getOpenid();
                        if (openId == null || openId.length() == 0) {
                            activeApp();
                        } else {
                            InitManager.getInstance().saveOpenId(data.getOpenid());
                            notifyInitResult(true);
                        }
                    } else {
                        activeApp();
                    }
                }

                @Override
                public void onError(int errCode) {
                    activeApp();
                }
            };
            // Gives the callback the generic type CommonResponse<OpenIdData> to parse the reply
            // body into.
            callback.setTypeReference(new TypeReference<CommonResponse<OpenIdData>>() {
            });
            addRequest("http://api.service.example/v2/app/init", callback);
        }

    }


    private void getOpenId4Rf() {
        Map<String, String> params = UrlUtil.getCommonParams();
        // With empty common params no request is sent, so neither the caller's callback nor
        // activeApp is reached and InitManager's flag keeps its previous value.
        if (!Kits.Empty.check(params)) {
            Api.getConnectService().getOpenId(params)
                    .compose(XApi.getMaybeTransformer())
                    .compose(XApi.getMaybeScheduler())
                    .subscribe(new MaybeSubcriber<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // do nothing;
                        }

                        @Override
                        protected void onFail(NetError error) {
                            activeApp();
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null) {
                                if (response != null) {
                                    // The openid is accepted only when every level is present and
                                    // the id is non-empty; any gap leads to activeApp instead.
                                    CommonResponse<OpenIdData> resp = (CommonResponse<OpenIdData>) response;
                                    if (resp != null) {
                                        OpenIdData data = resp.getResult();
                                        if (data != null) {
                                            String openId = data.getOpenid();
                                            if (openId != null && openId.length() != 0) {
                                                // saveOpenId sets InitManager's flag to false, and
                                                // notifyInitResult(true) runs after it and sets the
                                                // flag back to true, so this order decides the final
                                                // flag; the id is also stored before any listener is
                                                // told.
                                                InitManager.getInstance().saveOpenId(openId);
                                                notifyInitResult(true);
                                                //获取openid成功后处理未发出的请求
                                                XDaoImpl.getInstance().handleUnSendRequest();
                                            } else {
                                                activeApp();
                                            }
                                        } else {
                                            activeApp();
                                        }
                                    } else {
                                        activeApp();
                                    }
                                }
                            } else {
                                activeApp();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // do nothing
                        }
                    });
        }
    }

    private void getOpenId4RfNoRx() {
        Map<String, String> params = UrlUtil.getCommonParams();
        if (!Kits.Empty.check(params)) {
            Api.getConnectServiceNoRx().getOpenId(params)
                    .enqueue((Callback<CommonResponse<OpenIdData>>) (Callback) new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                            if (response != null) {
                                if (response != null) {
                                    // Retrofit gives a null body for unsuccessful HTTP replies,
                                    // which makes resp null and leads to activeApp.
                                    CommonResponse<OpenIdData> resp = (CommonResponse<OpenIdData>) response.body();
                                    if (resp != null) {
                                        OpenIdData data = resp.getResult();
                                        if (data != null) {
                                            String openId = data.getOpenid();
                                            if (openId != null && openId.length() != 0) {
                                                InitManager.getInstance().saveOpenId(openId);
                                                notifyInitResult(true);
                                                //获取openid成功后处理未发出的请求
                                                XDaoImpl.getInstance().handleUnSendRequest();
                                            } else {
                                                activeApp();
                                            }
                                        } else {
                                            activeApp();
                                        }
                                    } else {
                                        activeApp();
                                    }
                                }
                            } else {
                                activeApp();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                            // Any transport failure goes to activeApp; if activation also fails,
                            // false is reported.
                            activeApp();
                        }
                    });
        }
    }

    /**
     * 激活应用，激活成功后直接去返回openid
     */
    void activeApp() {

        // Version and devicetype are always put, so the params map is never empty; every other key
        // is added only when its value is non-empty.
        KlSdkVehicle vehicle =  KlSdkVehicle.getInstance();
        Context context = vehicle.getContext();
        Map<String, String> params = new HashMap<>();
        //version
        String value = String.valueOf(getVersionCode(context));
        params.put("version", value);
        //os version
        value = android.os.Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(value)) {
            params.put("osversion", value);
        }
        //device name
        value = android.os.Build.MANUFACTURER;
        if (!TextUtils.isEmpty(value)) {
            params.put("devicename", value);
        }
        //screen resolution
        value = getScreenResolution(context);
        if (!TextUtils.isEmpty(value)) {
            params.put("resolution", value);
        }

        value = getScreenSize(context);

        if (!TextUtils.isEmpty(value)) {
            params.put("screensize", value);
        }
        //imei
        value = getImei(context);
        if (!TextUtils.isEmpty(value)) {
            params.put("imei", value);
        }
        //childChannel
        value= vehicle.getChildChannel();
        if (!TextUtils.isEmpty(value)) {
            params.put("childchannel", value);
        }
        //deviceType表示激活设备
        params.put("devicetype", "0");

        // Unlike getOpenId's callback, this one ends the sequence: a non-OpenIdData result, an
        // empty openid or an error reports false instead of retrying.
        JsonResultCallback<CommonResponse<OpenIdData>> callback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
            @Override
            public void onResult(Object result) {
                if (result instanceof OpenIdData) {
                    OpenIdData data = (OpenIdData) result;
                    String openId = data.getOpenid();
                    if (openId == null || openId.length() == 0) {
                        notifyInitResult(false);
                    } else {
                        InitManager.getInstance().saveOpenId(data.getOpenid());
                        notifyInitResult(true);
                        //获取openid成功后处理未未发出的请求
                        XDaoImpl.getInstance().handleUnSendRequest();
                    }
                } else {
                    notifyInitResult(false);
                }
            }

            @Override
            public void onError(int errCode) {
                notifyInitResult(false);
            }
        };
        callback.setTypeReference(new TypeReference<CommonResponse<OpenIdData>>() {
        });
        if (Api.getUseType() == 0) {
            if (!Kits.Empty.check(params)) {
                // getChargedCommonParamsUrl builds the request URL from the endpoint and the
                // params, and the same params are also passed to activeApp alongside it.
                String signUrl = getChargedCommonParamsUrl("http://api.service.example/v2/app/active", params);

                Api.getConnectService().activeApp(signUrl, params)
                        .compose(XApi.getMaybeTransformer())
                        .compose(XApi.getMaybeScheduler())
                        .subscribe(new MaybeSubcriber<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                //nothing
                            }

                            @Override
                            protected void onFail(NetError error) {
                                // The NetError type code is forwarded as the error code; in this
                                // callback every error code leads to notifyInitResult(false).
                                callback.onError(error.getType());
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                // handleOldCallback unwraps the response into the same
                                // onResult/onError contract that the addRequest path uses.
                                handleOldCallback(response, callback);
                            }

                            @Override
                            public void onComplete() {
                                //nothing
                            }
                        });
            }
        } else if (Api.getUseType() == 1) {
            if (!Kits.Empty.check(params)) {
                String signUrl = getChargedCommonParamsUrl("http://api.service.example/v2/app/active", params);
                Api.getConnectServiceNoRx().activeApp(signUrl, params)
                        .enqueue((Callback<CommonResponse<OpenIdData>>) (Callback) new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                                // A missing response or body is reported as -2, the same code used
                                // below for failures that are not recognised.
                                if (response == null || response.body() == null) {
                                    callback.onError(-2);
                                } else {
                                    handleOldCallback(response.body(), callback);
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                                // Throwables map to NetError type codes: a NetError keeps its own,
                                // UnknownHostException gives -1, org.json or Gson parse errors
                                // give -4, and anything else gives -2, so a socket timeout, for
                                // example, yields -2.
                                NetError error = null;
                                if (t instanceof NetError) {
                                    error = (NetError) t;
                                } else if (t instanceof UnknownHostException) {
                                    error = new NetError(t, -1, t.getMessage());
                                } else if (t instanceof JSONException || t instanceof JsonParseException
                                        || t instanceof JsonSyntaxException) {
                                    error = new NetError(t, -4, t.getMessage());
                                } else {
                                    error = new NetError(t, -2, t.getMessage());
                                }
                                if (error != null) {
                                    callback.onError(error.getType());
                                } else {
                                    callback.onError(-2);
                                }
                            }
                        });
            }
        } else {
            // Non-Retrofit path: BaseDao.addRequest sends the params to the activate endpoint and
            // parses the reply with the TypeReference set above.
            addRequest(1, params, "http://api.service.example/v2/app/active", callback);
        }
    }

    /**
     * Each terminal path calls this once with its final outcome. The caller is informed first,
     * then InitManager's flag is updated, then manageUnSendRequest runs.
     */
    private void notifyInitResult(boolean success) {
        if (mGeneralCallback != null) {
            mGeneralCallback.onResult(success);
        }
        InitManager.getInstance().setGetOpenIdSuccess(success);
        manageUnSendRequest();
    }

    /**
     * Reads versionCode of the host app's own package; returns 0 if NameNotFoundException is
     * thrown.
     */
    private int getVersionCode(Context context) {
        int version = 0;
        try {
            String pkName = context.getPackageName();
            version = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns "" when the telephony service is absent or any exception occurs, such as a
     * SecurityException without the phone-state permission; getDeviceId itself may also return
     * null.
     */
    private String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    //获取屏幕尺寸，英寸为单位，保留2位小数
    private String getScreenSize(Context context) {
        String size = "";
        try {
            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            int width = metric.widthPixels;
            int height = metric.heightPixels;
            // Inches per axis are pixels divided by that axis's dpi, and the diagonal is rounded
            // to two decimals. For example, 1920x1080 at 160 dpi gives 12 and 6.75 inches,
            // sqrt(189.5625) ≈ 13.768, and round(1376.8) / 100.0 = 13.77.
            float widthi = width / metric.xdpi;
            float heighti = height / metric.ydpi;
            double inchi = Math.sqrt(Math.pow(widthi, 2) + Math.pow(heighti, 2));
            size = String.valueOf(Math.round(inchi * 100) / 100.0);
        } catch (Throwable e) {
            // 获取失败时返回空字符串
        }
        return size;
    }

    private static String getScreenResolution(Context context) {
        String resolution = "";
        try {
            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            // The value is whatever StringUtil.join builds from the width, "*" and the height; any
            // exception leaves it empty.
            resolution = StringUtil.join(metric.widthPixels, "*", metric.heightPixels);
        } catch (Exception e) {
            // 获取失败时返回空字符串
        }
        return resolution;
    }

    /**
     * Looks for the channel tag in order: the system file, then the first APK entry whose name
     * starts with META-INF/pelvolio_channel, then the built-in ciphertext. Each source is
     * Base64-decoded and decrypted with PKEY.
     */
    private String getChannelTag(Context context) {
        //从文件中读取
        String channelTag = "";
        File file = new File("/system/etc/pelvolio_channel");
        if (file.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                channelTag = getChannelValue(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != in) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A null result (failed decryption) or an empty result from the system file both lead on
        // to the APK lookup.
        if (channelTag == null || channelTag.length() <= 0) {
            //从apk中读取
            ZipFile zipfile = null;
            String sourcePath = context.getApplicationInfo().sourceDir;
            try {
                zipfile = new ZipFile(sourcePath);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    // Because startsWith is used, names with a suffix also match; the first match
                    // in entry order wins and stops the scan.
                    if (entryName.startsWith("META-INF/pelvolio_channel")) {
                        channelTag = getChannelValue(zipfile.getInputStream(entry));
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // The built-in value is used only when both lookups gave null or empty; if it also fails
        // to decrypt, null is returned.
        channelTag = (TextUtils.isEmpty(channelTag)) ? getChannelValue("uX78mDaBFje76YAhRBHNPF+7Vph1DvnC4smQtCt+a3VR2ZYuPbB1H47gZ081irx+9G5m+oHzbQXW\nciEQZ484CHH0QfLaVdPkrG4aUhIEDFpfox+ObTiBTIEYvJvV1BUUsuJoIaRVjrCKiMnY/8VXtmgY\n5jR4kQWDQVfRNXdtwmQ="
                .getBytes()) : channelTag;
        return channelTag;
    }

    private String getChannelValue(InputStream in) {
        String channelTag = null;
        try {
            // Reads the stream in one call, sized by available(), then Base64-decodes and decrypts
            // it; any Throwable along the way returns null.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            byte[] key = Base64.decode(PKEY.getBytes(), Base64.DEFAULT);
            byte[] data = Base64.decode(buffer, Base64.DEFAULT);
            data = RSAUtil.decryptByPublicKey(key, data);
            // new String decodes the plaintext with the platform default charset.
            channelTag = new String(data);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return channelTag;
    }

    /**
     * Same decode-and-decrypt as the stream overload, for bytes already in memory; returns null on
     * any failure.
     */
    private String getChannelValue(byte[] bytes) {
        String channelTag = null;
        try {
            byte[] key = Base64.decode(PKEY.getBytes(), Base64.DEFAULT);
            byte[] data = Base64.decode(bytes, Base64.DEFAULT);
            data = RSAUtil.decryptByPublicKey(key, data);
            channelTag = new String(data);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return channelTag;
    }

    /**
     * Maps a Retrofit response onto the JsonResultCallback contract. A CommonResponse with a
     * non-null result calls onResult with that result, and a CommonListResponse with a non-empty
     * list calls onResult with the whole ArrayList. Every other case calls onError with the
     * response's errcode, and activeApp's callback treats an ArrayList as a non-OpenIdData result,
     * so it reports false.
     */
    private void handleOldCallback(BaseResponse response, JsonResultCallback callback) {
        if (response instanceof CommonResponse) {
            CommonResponse<OpenIdData> resp = (CommonResponse<OpenIdData>) response;
            Object data = resp.getResult();
            if (data != null) {
                callback.onResult(data);
            } else {
                callback.onError(response.getErrcode());
            }
        } else if (response instanceof CommonListResponse) {
            CommonListResponse<OpenIdData> resp = (CommonListResponse<OpenIdData>) response;
            ArrayList<OpenIdData> result = resp.getResult();
            if (result == null || result.size() <= 0) {
                callback.onError(response.getErrcode());
            } else {
                callback.onResult(result);
            }
        } else {
            //默认走这里
            callback.onError(response.getErrcode());
        }
    }
}
