/*
 * Builds, signs and sends the SDK's HTTP requests through a shared Volley queue, and turns the
 * JSON replies into callback results or integer error codes. A GET or POST first checks
 * connectivity. While no openId is known, the request is parked in a static map shared by every
 * instance and the SDK is asked to fetch one; manageUnSendRequest later replays or fails the
 * parked requests. Sent requests get common query parameters and an MD5 signature appended to
 * their URL, and a GET can read and write a response cache according to an integer cache level.
 * Replies are parsed with fastjson into the callback's type and checked by verifyResponse, which
 * also updates the stored server time.
 */
package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.pelvolio.sdk.core.http.JsonStringRequest;
import com.pelvolio.sdk.core.http.VolleyManager;
import com.pelvolio.sdk.core.response.BaseResponse;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.CacheManager;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.MD5;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.core.util.UrlUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BaseDao, base class for Dao operations.
 *
 */
public class BaseDao {

    private static final String TAG = "BaseDao";

    /**
     * default socket timeout
     */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /**
     * default max retries
     */
    public static final int DEFAULT_MAX_RETRIES = 1;

    /**
     * default backoff multiplier
     */
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    /**
     * Server errcode for success; verifyResponse returns any other errcode to its caller as an
     * Integer, and callers tell an error from a result only by that Integer type.
     */
    public static final int STATUS_CODE_SUCC = 0;

    /**
     * 用于存放未发送的请求；当openId请求成功后，对这些请求进行处理
     */
    private static Map<String, BadRequest> mUnSendRequests = new ConcurrentHashMap<String, BadRequest>();

    /**
     * used for flag whether token is invalid
     */
    public static boolean isTokenInvalid = false;

    /**
     * used as a flag of whether use sign param
     */
    private boolean canUseSign = true;

    /**
     * used as a filter to deal with different request
     */
    private String mTag;

    /**
     * 服务器时间戳，默认为本地系统时间
     */
    private String mServerTime = String.valueOf(System.currentTimeMillis());

    /**
     * Read each time Volley asks one of this instance's requests for its priority, so a later
     * setPriority also affects this instance's requests still waiting in the queue.
     */
    private Request.Priority mPriority = Request.Priority.NORMAL;

    /**
     * Shared by all instances and resolved once, by the first constructor that finds a non-empty
     * name; it stays null while neither the SDK nor its Context supplies one, and it is sent as
     * the packagename parameter.
     */
    private static String mPackageName;

    /**
     * constructor method with tag param
     *
     * @param tag request tag
     */
    public BaseDao(String tag) {
        this.mTag = tag;
        // The flag is static, so every new instance resets it for all instances.
        isTokenInvalid = false;
        // Prefers the name configured in the SDK and falls back to the Context's own package name;
        // a null Context leaves it unresolved until a later construction.
        if (null == mPackageName) {
            String packageName = KlSdkVehicle.getInstance().getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                mPackageName = packageName;
            } else {
                Context context = KlSdkVehicle.getInstance().getContext();
                if (context != null) {
                    mPackageName = context.getPackageName();
                }
            }
        }
    }

    public void setPriority(Request.Priority priority) {
        this.mPriority = priority;
    }

    /**
     * add a GET request
     *
     * @param url request url
     * @param callback json result callback
     */
    public void addRequest(final String url, final JsonResultCallback callback) {
        // Defaults to cache level 2, which fails at once with -1 when offline and neither reads
        // nor writes the cache.
        addRequest(url, callback, 2);
    }

    /**
     * add a GET request
     *
     * @param url request url
     * @param callback json result callback
     * @param cached request cache level
     */
    public void addRequest(final String url, final JsonResultCallback callback, final int cached) {
        // Passing no cache key means a level 4 read uses baseUrl as its key.
        addRequest(url, callback, cached, null);
    }

    /**
     * add a GET request
     *
     * @param baseUrl baseUrl of request,need not to add the common url param for it
     * @param callback json result callback
     * @param cacheLevel request cache level
     * @param cacheKey the cacheKey use for the cache
     */
    public void addRequest(final String baseUrl, final JsonResultCallback callback,
            final int cacheLevel, final String cacheKey) {
        final Context context = KlSdkVehicle.getInstance().getContext();
        // Only level 2 fails fast when offline; other levels go on, so that at level 4 a cache hit
        // is still delivered, and the network error that follows is then ignored because
        // finalCache stays 4.
        if (!NetworkUtil.isNetworkAvailable(context)
                && cacheLevel == 2) {
            //如果没有网络连接，当前请求直接返回错误码；
            callback.onError(-1);
            Log.d(TAG, "addRequest------get noNetWork");
            return;
        }

        //当_openid为空且不是初始化的url时，将当前请求放入待发送请求池
        String openId = InitManager.getInstance().getOpenId();
        // Requests to the init and active endpoint prefixes skip this check, so they are sent
        // without an openId.
        if (TextUtils.isEmpty(openId) && !baseUrl.startsWith("http://open.audio-service.example/v2/app/init")
                && !baseUrl.startsWith("http://open.audio-service.example/v2/app/active")) {
            BadRequest badRequest = new BadRequest();
            badRequest.url = baseUrl;
            badRequest.cached = cacheLevel;
            badRequest.jsonResultCallback = callback;
            badRequest.baseDao = this;
            // Keyed by URL, so a second pending request for the same URL replaces the first and
            // only the newest callback is kept.
            mUnSendRequests.put(baseUrl, badRequest);
            // A fetch is started only while InitManager reports no successful openId fetch, so
            // repeated parked requests do not each trigger another init.
            if (!InitManager.getInstance().isGetOpenIdSuccess()) {
                KlSdkVehicle.getInstance().initOpenId(null);
            }
            //如果该请求可以使用缓存则读取缓存结果返回
            if (cacheLevel > 2) {
                // Only level 4 serves from cache while parked, always keyed by baseUrl even if
                // cacheKey was given; other levels simply wait for replay.
                if (cacheLevel == 4) {
                    String content = CacheManager.getInstance(context).read(baseUrl);
                    if (content != null) {
                        try {
                            BaseResponse<?> response = (BaseResponse<?>) parseObject(content,
                                    callback.getTypeReference());
                            Object result = verifyResponse(response);
                            // The request is answered from cache, so it is removed from the
                            // pending map before the callback runs, and replay cannot call back a
                            // second time.
                            mUnSendRequests.remove(baseUrl);
                            if (result instanceof Integer) {
                                callback.onError((Integer) result);
                            } else {
                                callback.onResult(result);
                            }
                        } catch (Throwable t) {
                            // A cache entry that fails to parse leaves the request pending without
                            // any callback.
                            t.printStackTrace();
                        }
                    } else if (!NetworkUtil.isNetworkAvailable(context)) {
                        //如果没有找到缓存且无网络连接时，当前请求直接返回错误码；
                        mUnSendRequests.remove(baseUrl);
                        // No cached copy and no network means replay could not help, so the
                        // request is dropped and reported as -1.
                        callback.onError(-1);
                    }
                }
            }
            // Parked requests are neither sent nor otherwise answered until manageUnSendRequest
            // handles them.
            return;
        }
        // For example, a base URL ending in "/list" gets "?" and the common parameters, one ending
        // in "?page=1" gets "&" and the parameters, and one already ending in "&" gets only the
        // parameters.
        String url = getChargedCommonParamsUrl(baseUrl, null);
        Log.d(TAG, "addRequest------get url = " + url);

        final int finalCache;
        // Level 4 delivers a cached reply right away and keeps finalCache at 4, so the network
        // reply only refreshes the cache; on a cache miss finalCache becomes 8, so the network
        // reply is both cached and delivered.
        if (cacheLevel == 4) {
            //优先使用cacheKey读取缓存
            String readCacheKey = baseUrl;
            if (null != cacheKey) {
                readCacheKey = cacheKey;
            }
            String content = CacheManager.getInstance(context).read(readCacheKey);
            if (content != null) {
                int level = cacheLevel;
                try {
                    final BaseResponse<?> response = (BaseResponse<?>) parseObject(content,
                            callback.getTypeReference());
                    Object result = verifyResponse(response);
                    if (result instanceof Integer) {
                        callback.onError((Integer) result);
                    } else {
                        callback.onResult(result);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    // A cached entry that cannot be parsed is treated like a miss: level 8 lets
                    // the network reply overwrite the cache entry and reach the callback.
                    level = 8;
                }
                finalCache = level;
            } else {
                //当缓存不存在时先将缓存存入，方便下次请求失败时再次读取缓存
                finalCache = 8;
            }
        } else {
            // Other levels pass through unchanged; for example, level 3 caches the network reply
            // and delivers it, and level 2 only delivers it.
            finalCache = cacheLevel;
        }

        JsonStringRequest strRequest = new JsonStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse------get response = " + response);
                        if (finalCache > 2) {
                            // Writes always use baseUrl as the key, even when cacheKey was used
                            // for the read.
                            CacheManager.getInstance(context).write(baseUrl, response);
                        }
                        //当已经返回了缓存数据时，不再返回网络请求的数据
                        if (finalCache != 4) {
                            // Exceptions from parsing, from verifyResponse or from the callback's
                            // own onResult all end in the catch below, so a throwing onResult is
                            // followed by onError(-2).
                            try {
                                TypeReference typeReference = callback.getTypeReference();
                                BaseResponse<?> baseResponse = (BaseResponse<?>) parseObject(response, typeReference);
                                Object result = verifyResponse(baseResponse);
                                if (result instanceof Integer) {
                                    int errcode = (int) result;
                                    // verifyResponse has already cleared the openId and started a
                                    // new fetch for this code, so the request is parked for replay
                                    // by manageUnSendRequest instead of reporting the error.
                                    if (errcode == 40300) {
                                        //siganture invalid need to re-init
                                        String url = baseUrl;
                                        BadRequest badRequest = new BadRequest();
                                        badRequest.url = baseUrl;
                                        badRequest.cached = finalCache;
                                        badRequest.jsonResultCallback = callback;
                                        badRequest.baseDao = BaseDao.this;
                                        mUnSendRequests.put(url, badRequest);
                                    } else {
                                        callback.onError((Integer) result);
                                    }
                                } else {
                                    callback.onResult(result);
                                }

                            } catch (Throwable t) {
                                t.printStackTrace();
                                callback.onError(-2);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "onErrorResponse------get error = " + error);
                        // Error codes passed to callbacks: -1 no network, -2 parse failure or
                        // dropped request, -3 for errors of type TimeoutError. Otherwise the code carried by
                        // error.a is used.
                        //当已经返回了缓存数据时，不再返回网络请求的错误
                        if (finalCache == 4) {
                            return;
                        }
                        if (error instanceof TimeoutError) {
                            callback.onError(-3);
                        } else if (error.networkResponse != null) {
                            // An HTTP status such as 404 reaches the same onError as the negative
                            // local codes and the server errcodes.
                            callback.onError(error.networkResponse.statusCode);
                        } else {
                            callback.onError(-2);
                        }
                    }
                }) {
            @Override
            public Request.Priority getPriority() {
                // Overrides Volley's priority with this instance's current mPriority.
                return mPriority;
            }
        };

        boolean hasHttps = hasHttps(Uri.parse(url));
        // With a 2500 ms timeout, one retry and a multiplier of 1, Volley's DefaultRetryPolicy
        // waits 2500 ms on the first attempt and 5000 ms on the retry before the error listener
        // runs.
        addRequest(strRequest, new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT), hasHttps, callback);
    }

    /**
     * add a POST request
     *
     * @param method request method
     * @param data data to POST
     * @param url request url
     * @param callback json result callback
     */
    public void addRequest(final int method, final Map<String, String> data, final String url,
            final JsonResultCallback callback) {

        final Context context = KlSdkVehicle.getInstance().getContext();
        // POST has no cache path, so it fails with -1 whenever there is no network, whatever the
        // caller's intent.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.onError(-1);
            Log.d(TAG, "addRequest------post noNetWork");
            return;
        }

        String openId = InitManager.getInstance().getOpenId();
        if (TextUtils.isEmpty(openId) && !url.startsWith("http://open.audio-service.example/v2/app/init")
                && !url.startsWith("http://open.audio-service.example/v2/app/active")) {
            BadRequest badRequest = new BadRequest();
            badRequest.method = method;
            badRequest.data = data;
            badRequest.url = url;
            badRequest.jsonResultCallback = callback;
            badRequest.baseDao = this;
            // The method and data are kept for replay; cached stays at its default of 2.
            mUnSendRequests.put(url, badRequest);
            if (!InitManager.getInstance().isGetOpenIdSuccess()) {
                KlSdkVehicle.getInstance().initOpenId(null);
            }
            return;
        }

        //添加默认参数
        if (data.size() == 0 && method == 1) {
            // The data map must be non-null; an empty map on a method-1 request gets a placeholder
            // pair added directly to the caller's map.
            data.put("temp", "temp");
        }
        String urlUtil = getChargedCommonParamsUrl(url, data);
        Log.d(TAG, "addRequest------post url = " + urlUtil);
        JsonStringRequest strRequest = new JsonStringRequest(method, urlUtil, "",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse------post response = " + response);
                        try {
                            TypeReference typeReference = callback.getTypeReference();
                            BaseResponse<?> baseResponse = (BaseResponse<?>) parseObject(response, typeReference);
                            Object result = verifyResponse(baseResponse);
                            if (result instanceof Integer) {
                                callback.onError((Integer) result);
                            } else {
                                callback.onResult(result);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                            // A parse failure here reports -2, as it does in the GET handler.
                            callback.onError(-2);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "onErrorResponse------post error = " + error);
                        if (error instanceof TimeoutError) {
                            callback.onError(-3);
                        } else if (error.networkResponse != null) {
                            callback.onError(error.networkResponse.statusCode);
                        } else {
                            callback.onError(-2);
                        }

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // Hands the caller's map, including any placeholder added above, to Volley as the
                // request parameters.
                return data;
            }

            @Override
            public Request.Priority getPriority() {
                return mPriority;
            }
        };

        boolean hasHttps = hasHttps(Uri.parse(urlUtil));
        addRequest(strRequest, new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT), hasHttps, callback);
    }

    /**
     * check whether url has "https" scheme
     *
     * @param uri request uri
     * @return true if it includes https
     */
    private boolean hasHttps(Uri uri) {
        String scheme = uri.getScheme();
        String https = "https";
        // A URI without a scheme, such as a relative path, counts as not https.
        if (scheme == null) {
            return false;
        }
        // The comparison ignores case, so "HTTPS" and "https" both return true.
        return https.equals(scheme.toLowerCase());
    }

    /**
     * add a request to request queue
     *
     * @param req request
     * @param retryPolicy retry policy
     * @param hasHttps whether it has https limitation
     * @param callback json result callback
     */
    protected void addRequest(Request req, DefaultRetryPolicy retryPolicy, boolean hasHttps,
            JsonResultCallback callback) {

        // A null request is silently ignored; a null policy is replaced by the same defaults the
        // public overloads use.
        if (req != null) {
            if (retryPolicy != null) {
                req.setRetryPolicy(retryPolicy);
            } else {
                req.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES,
                        DEFAULT_BACKOFF_MULT));
            }
            // Tagging with mTag lets all of this instance's requests be cancelled together through
            // Volley's RequestQueue.cancelAll(tag).
            req.setTag(mTag);
            VolleyManager.getInstance().getRequestQueue().add(req);
        }
    }

    /**
     * Drains the shared pending map: once an openId exists, each request is resent through the
     * instance that parked it; otherwise every parked callback receives -2.
     */
    protected void manageUnSendRequest() {
        RequestQueue queue = VolleyManager.getInstance().getRequestQueue();
        int count = mUnSendRequests.size();
        if (queue == null || count == 0) {
            return;
        }
        Iterator<String> iteratorKeys = mUnSendRequests.keySet().iterator();
        // Decided once before the loop, so every entry is handled the same way in one call.
        boolean isOnlyRefreshSign = !TextUtils.isEmpty(InitManager.getInstance().getOpenId());

        while (iteratorKeys.hasNext()) {
            String key = iteratorKeys.next();
            BadRequest badRequest = mUnSendRequests.get(key);
            // Entries without an owning instance are skipped, and their callbacks are never
            // called.
            if (badRequest == null || badRequest.baseDao == null) {
                continue;
            }
            if (isOnlyRefreshSign) {
                // Method 1 is replayed through the POST overload; every other stored method goes
                // through the three-argument GET overload.
                if (badRequest.method == 1) {
                    badRequest.baseDao.addRequest(1,
                            badRequest.data, badRequest.url,
                            badRequest.jsonResultCallback);
                } else {
                    // The GET replay passes only the stored cache level, so a cacheKey given
                    // originally is not used again.
                    badRequest.baseDao.addRequest(badRequest.url,
                            badRequest.jsonResultCallback, badRequest.cached);
                }
            } else {
                if (badRequest.jsonResultCallback != null) {
                    badRequest.jsonResultCallback.onError(-2);
                }
            }
        }
        // Clearing after the loop means each parked request is handled at most once per call.
        mUnSendRequests.clear();
    }

    /**
     * 解析JSON数据，不检测是否出错
     */
    private final <T> T parseObject(String content, TypeReference<T> typeReference) {
        // Malformed JSON makes fastjson throw, and the exception propagates to the callers' catch
        // blocks.
        return com.alibaba.fastjson.JSON.parseObject(content, typeReference.getType(), new Feature[0]);
    }

    /**
     * 校验得到一个result值
     *
     * @param response 网络请求或者缓存请求得到的response
     * @param callback 回调对象
     * @param <T> 泛型
     * @return 如果正常，返回result；其他情况为null
     */
    private final <T> Object verifyResponseUnsafely(String url, BaseResponse<T> response,
            JsonResultCallback callback) {
        // Differs from verifyResponse by reporting an errcode itself through callback.onError and
        // returning null, and on 40300 it clears the openId without starting a new fetch.
        Object obj = null;
        if (response != null) {
            int errcode = response.getErrcode();
            if (errcode != STATUS_CODE_SUCC) {
                //使用获取到的errorcode，调用callback
                callback.onError(errcode);
                if (errcode == 40300) {
                    InitManager.getInstance().saveOpenId(null);
                }
            } else {
                if (response instanceof CommonResponse<?>) {
                    CommonResponse<T> cResponse = (CommonResponse<T>) response;
                    obj = cResponse.getResult();
                    if (obj != null) {
                        //更新服务器时间
                        mServerTime = cResponse.getServerTime();
                        return obj;
                    }
                } else if (response instanceof CommonListResponse<?>) {
                    CommonListResponse<T> cResponse = (CommonListResponse<T>) response;
                    mServerTime = cResponse.getServerTime();
                    ArrayList<T> infos = cResponse.getResult();
                    if (infos != null && infos.size() > 0) {
                        return infos;
                    }
                } else if (response instanceof BaseResponse<?>) {//对空Response的处理
                    return response.getErrmsg();
                }
            }
        }
        return obj;
    }

    /**
     * 校验得到一个result值
     *
     * @param response 网络请求或者缓存请求得到的response
     * @param <T> 泛型
     * @return 如果正常，返回result；出错时为errorCode
     */
    private final <T> Object verifyResponse(BaseResponse<T> response) throws Throwable {
        // Returns the errcode as an Integer on failure, the result object or non-empty list on
        // success, the errmsg for a plain BaseResponse, and null for a null response or an empty
        // result.
        if (response != null) {
            int errcode = response.getErrcode();
            if (errcode != STATUS_CODE_SUCC) {
                // Clears the stored openId and starts a new fetch, so that later requests park
                // until a new openId exists.
                if (errcode == 40300) {
                    InitManager.getInstance().saveOpenId(null);
                    KlSdkVehicle.getInstance().initOpenId(null);
                }
                return errcode;
            } else {
                if (response instanceof CommonResponse<?>) {
                    CommonResponse<T> cResponse = (CommonResponse<T>) response;
                    Object obj = cResponse.getResult();
                    // A success with a null result falls through to return null, which callers
                    // pass to onResult.
                    if (obj != null) {
                        //更新服务器时间
                        mServerTime = cResponse.getServerTime();
                        return obj;
                    }
                } else if (response instanceof CommonListResponse<?>) {
                    CommonListResponse<T> cResponse = (CommonListResponse<T>) response;
                    // The server time is updated even when the list is empty.
                    mServerTime = cResponse.getServerTime();
                    ArrayList<T> infos = cResponse.getResult();
                    // An empty or null list returns null rather than an empty list.
                    if (infos != null && infos.size() > 0) {
                        return infos;
                    }
                } else if (response instanceof BaseResponse<?>) {//对空Response的处理
                    // A response that is neither a CommonResponse nor a CommonListResponse yields
                    // its errmsg string, which callers deliver through onResult.
                    return response.getErrmsg();
                }
            }
        }
        return null;
    }

    /**
     * append common params and sign to url
     *
     * @param baseUrl basic url
     * @param map request params
     * @return url with common params and sign
     */
    public String getChargedCommonParamsUrl(String baseUrl, Map<String, String> map) {
        // A null or empty base URL returns an empty string with no parameters.
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        int has = baseUrl.contains("?") ? 1 : 0;
        if (has == 1) {
            if (!baseUrl.endsWith("&")) {
                baseUrl = StringUtil.join(baseUrl, "&");
            }
        } else {
            baseUrl = StringUtil.join(baseUrl, "?");
        }

        // Only the query parameters are signed; the base URL and any query it already has are not
        // part of the sign input.
        baseUrl = StringUtil.join(baseUrl, getCommonParams());

        return baseUrl;
    }

    /**
     * add common url params
     *
     * @return url params
     */
    private StringBuilder getCommonParams() {
        // The order matters: appid, openid, deviceid, os and packagename are appended first and
        // covered by the sign, and the parameters after it are not.
        StringBuilder params = new StringBuilder();
        KlSdkVehicle sdk = KlSdkVehicle.getInstance();
        //add appID
        UrlUtil.appendValue(params, "appid", sdk.getAppId());
        //add openID
        UrlUtil.appendValue(params, "openid",
                InitManager.getInstance().getOpenId());
        //add deviceID
        UrlUtil.appendValue(params, "deviceid", sdk.getUdid());
        //add os
        UrlUtil.appendValue(params, "os",
                "android");
        //add package name
        UrlUtil.appendValue(params, "packagename", mPackageName);

        // canUseSign is never changed in this class, so every URL built here is signed.
        if (canUseSign) {
            //add signature
            String paramStr = params.toString();
            try {
                // Splits the accumulated pairs on "&" and copies them into a new array, which
                // madeUrlSign turns into the string that is MD5-hashed into the sign value.
                String[] as = paramStr.split("&");
                String[] sign = new String[as != null ? as.length : 0];
                if (sign.length > 0 && as != null && as.length > 0) {
                    int i = 0;
                    for (String str : as) {
                        sign[i] = str;
                        i++;
                    }
                    UrlUtil.appendValue(params, "sign",
                            MD5.getMD5Str(UrlUtil.madeUrlSign(sign)));
                }
            } catch (Exception e) {
                // A failure while signing is only logged, and the URL is still built without a
                // sign parameter.
                e.printStackTrace();
            }
        }

        //add uid
        UrlUtil.appendValue(params, "uid", sdk.getUid());
        //add channel
        UrlUtil.appendValue(params, "channel", sdk.getChannel());
        //add app type
        UrlUtil.appendValue(params, "app_type", sdk.getAppType());
        //add version name
        UrlUtil.appendValue(params, "version",
                DeviceUtil.getVersionName(sdk.getContext()));
        // uid, channel, app_type and version have been appended after the sign, so changing them
        // does not alter the signature.
        return params;
    }

    /**
     * Returns local time in milliseconds until a successful CommonResponse or CommonListResponse
     * supplies the server's value.
     */
    public String getServerTime() {
        return mServerTime;
    }

    /**
     * Holds everything needed to resend a parked request later, through the instance that created
     * it.
     */
    static class BadRequest {
        public int method;
        public Map<String, String> data;
        public String url;
        /**
         * Defaults to 2, the level that POST entries keep.
         */
        public int cached = 2;
        public JsonResultCallback jsonResultCallback;
        /**
         * The request is replayed through this instance, so it keeps that instance's tag and
         * priority.
         */
        public BaseDao baseDao;
    }
}
