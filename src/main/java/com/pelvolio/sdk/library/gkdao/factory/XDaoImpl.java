/*
 * Singleton data layer that sends network requests and keeps their responses in a disk cache keyed
 * by resource id. Api.getUseType() picks the transport: 0 runs through RxJava Maybe objects and 1
 * through Retrofit Call objects, and each request path branches on it. Cache-mode requests first
 * try the cache and deliver any hit, then refresh from the network and write the result back;
 * no-cache requests go straight to the network. Requests made while the open id is empty are
 * queued and replayed by handleUnSendRequest once an id exists. Successful results reach the
 * callback through handleOldCallback, which posts to the main looper.
 */
package com.pelvolio.sdk.library.gkdao.factory;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeOnSubscribe;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.response.BaseResponse;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.library.gkdao.base.XDao;
import com.pelvolio.sdk.library.gkdao.core.RequestCacheModel;
import com.pelvolio.sdk.library.gkdisklrucache.core.CacheCallback;
import com.pelvolio.sdk.library.gkdisklrucache.core.RemoveCallback;
import com.pelvolio.sdk.library.gkdisklrucache.factory.XCacheManager;
import com.pelvolio.sdk.library.gknetwork.base.MaybeSubcriber;
import com.pelvolio.sdk.library.gknetwork.base.NetError;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.library.gknetwork.factory.XApi;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class XDaoImpl extends XDao {
    /**
     * Created lazily by getInstance; the constructor is private.
     */
    private static XDaoImpl instance;
    // 未发送请求缓存队列
    private ArrayList<RequestCacheModel> mUnSendRequests = new ArrayList<RequestCacheModel>();
    /**
     * Bound to the main looper, so everything posted here, including handleOldCallback's delivery
     * and the posted -2 errors, runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private XDaoImpl() {

    }

    /**
     * The outer null test skips locking once the instance exists; the inner test stops two threads
     * that both passed the outer test from each building an instance.
     */
    public static XDaoImpl getInstance() {
        if (instance == null) {
            synchronized (XDaoImpl.class) {
                if (instance == null) {
                    instance = new XDaoImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 网络获取缓存中内容
     *
     * @param resId    请求ID
     * @param params   请求参数
     * @param isCache  请求类型是否需要读取缓存
     * @return 读取缓存或请求网络的对象
     */
    public Maybe getContent(final int resId, final Map params, boolean isCache) {
        // 如果需要缓存
        if (isCache) {
            // The Rx cache read exists only for use type 0; with any other type and isCache true
            // the method returns null, and callers treat null as no request.
            if (Api.getUseType() == 0) {
                // The cache lookup is deferred until subscription, so it runs on whatever
                // scheduler the caller subscribes on.
                Maybe observable = Maybe.create(new MaybeOnSubscribe<String>() {
                    @Override
                    public void subscribe(MaybeEmitter<String> e) throws Exception {
                        if (XCacheManager.getInstance().isClosed()) {
                            Throwable throwable = new Throwable("没有找到缓存");
                            e.onError(throwable);
                        } else {
                            // The key uses only resId, e.g. resId 42 gives "cache42"; params are
                            // not part of it, so different params for one resId share a single
                            // entry.
                            StringBuffer key = new StringBuffer("cache" + String.valueOf(resId));
                            // Calls the inherited string-keyed lookup with no callback and uses
                            // its return value directly.
                            String value = getContent(key.toString(), null);
                            if (value != null) {
                                e.onSuccess(value);
                            } else {
                                e.onError(new Throwable("没有找到缓存"));
                            }
                        }
                    }
                });
                return observable;
            } else {
                return null;
            }
        }
        // With isCache false, resId and params go to Api to build the Rx network request.
        return Api.handleRtfReQuest(resId, params);
    }

    /**
     * 网络获取缓存中内容
     *
     * @param resId    请求ID
     * @param params   请求参数
     * @param isCache  请求类型是否需要读取缓存
     * @return 网络请求对象，读取缓存时为 null
     */
    public Call getContentNoRx(final int resId, final Map params, boolean isCache, final CacheCallback cb) {
        // 如果需要缓存
        if (isCache) {
            // Only use type 1 reads the cache here; the cached value reaches cb, never the return
            // value, which is null whenever isCache is true.
            if (Api.getUseType() == 1) {
                StringBuffer key = new StringBuffer("cache" + String.valueOf(resId));
                if (XCacheManager.getInstance().isClosed()) {
                    Api.handleRtfReQuest4NoRx(resId, params);
                    if (cb != null) {
                        // With the cache closed, cb receives null, which callers read as a miss
                        // and answer with a network request.
                        cb.onGetCache(null);
                    }
                } else {
                    // The inherited lookup reports the value to cb.
                    getContent(key.toString(), cb);
                }
            }
            return null;
        }

        // Network path: returns the Retrofit call unstarted, and the caller enqueues it.
        return Api.handleRtfReQuest4NoRx(resId, params);
    }

    /**
     * 写本地缓存
     * @param resId 请求ID
     * @param params  restful参数
     * @param value 缓存数据
     * @return 是否缓存成功
     */
    public Maybe putContent(final int resId, final Map params, final String value) {
        // The remove-then-write runs on subscription; a successful write emits true, a failed one
        // emits an error.
        Maybe<Boolean> observable = Maybe.create(new MaybeOnSubscribe<Boolean>() {
            @Override
            public void subscribe(MaybeEmitter<Boolean> e) throws Exception {
                StringBuffer key = new StringBuffer("cache" + String.valueOf(resId));
                if (!XCacheManager.getInstance().isClosed()) {
                    // 清空缓存再写入
                    removeContent(key.toString(), null);
                    // Writes synchronously (isAsyn false) so the emitted result reflects the write
                    // itself.
                    boolean isCache = putContent(key.toString(), value, false);
                    if (isCache) {
                        e.onSuccess(isCache);
                    } else {
                        e.onError(new Throwable("写入缓存失败"));
                    }
                }

            }
        });
        return observable;
    }

    /**
     * 写本地缓存
     * @param resId 请求ID
     * @param params  restful参数
     * @param value 缓存数据
     */
    public void putContentNoRx(final int resId, final Map params, final String value) {
        // Same key scheme as getContent, so params do not affect where the value is stored.
        StringBuffer key = new StringBuffer("cache" + String.valueOf(resId));
        final String fKey = key.toString();
        if (!XCacheManager.getInstance().isClosed()) {
            // 清空缓存再写入
            removeContent(key.toString(), new RemoveCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    // Runs inside the removal callback, so the write follows the removal, and it
                    // happens whether or not the removal succeeded.
                    boolean isCache = putContent(fKey.toString(), value, false);
                    if (isCache) {
                    }
                }
            });
        }
    }

    /**
     * 无缓存模式 处理来自网络的数据
     *
     * @param observable  rxjava 对象
     * @param cb 回调
     */
    public void handleNetContentNoCache(final Maybe observable, final JsonResultCallback cb) {
        // A null Maybe returns without touching cb, so callers must report that case themselves,
        // as handleNetDataNoCache does.
        if (observable == null) {
            return;
        }
        // XApi's transformer and scheduler are applied before subscribing; failures arrive as
        // NetError and pass their type to cb, while successes go through handleOldCallback.
        observable.compose(XApi.getMaybeTransformer()).compose(XApi.getMaybeScheduler()).subscribe(new MaybeSubcriber<BaseResponse>() {
            @Override
            protected void onFail(NetError e) {
                cb.onError(e.getType());
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse value) {
                // 兼容旧版本的处理
                handleOldCallback(value, cb);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 当使用retorfit的模式时，处理来自网络的数据
     *
     * @param call  请求对象
     * @param cb 回调
     */
    public void handleNetContentNoCacheRx(Call call, final JsonResultCallback cb) {

        if (call == null) {
            return;
        }

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A missing response or empty body is reported as -2.
                if (response == null || response.body() == null) {
                    cb.onError(-2);
                    return;
                }

                // 兼容旧版本的处理
                handleOldCallback(response.body(), cb);

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                // Maps the failure to a code: an existing NetError keeps its own type, an unknown
                // host gives -1, JSON parse errors give -4, and anything else gives -2.
                NetError e = null;
                if (t instanceof NetError) {
                    e = (NetError) t;
                } else if (t instanceof UnknownHostException) {// DNS解析错误
                    e = new NetError(t, -1, t.getMessage());
                } else if (t instanceof JSONException || t instanceof JsonParseException ||
                        t instanceof JsonSyntaxException) {// 解析错误
                    e = new NetError(t, -4, t.getMessage());
                } else {// 网络连接错误
                    e = new NetError(t, -2, t.getMessage());
                }
                if (e != null) {  //筛选异常
                    cb.onError(e.getType());
                } else {
                    cb.onError(-2);
                }
            }
        });
    }

    /**
     * 无缓存模式 请求网络
     *
     * @param result  回调
     * @param params  restful参数
     * @param resId   路由ID
     */
    public void handleNetDataNoCache(JsonResultCallback result, Map params, int resId) {

        // A null or empty open id defers the request instead of sending it.
        String openId = InitManager.getInstance().getOpenId();
        //未登录时缓存该队列中
        if (openId == null || openId.length() == 0) {
            // Queued with a null type, which later routes the replay back to this method.
            RequestCacheModel cacheModel = new RequestCacheModel(result, params, resId, null);
            synchronized (mLock) {
                mUnSendRequests.add(cacheModel);
            }
            return;
        }

        // 获取路由地址
        Map fiMap = Api.getRequestMap4CommonParams(params);
        // The request goes out with the map returned by Api.getRequestMap4CommonParams; a null map
        // ends the call with -2.
        if (fiMap == null) {
            result.onError(-2);
            return ;
        }

        // Use type 0 sends through a Maybe and 1 through a Call; with any other value neither
        // branch runs and result is not called.
        if (Api.getUseType() == 0) {

            Maybe observable = getContent(resId, fiMap, false);

            if (observable != null) {
                handleNetContentNoCache(observable, result);
            } else {
                // A null request object is reported as -1.
                result.onError(-1);
            }

        } else if(Api.getUseType() == 1){

            Call call = getContentNoRx(resId, fiMap, false, null);
            if (call != null) {
                handleNetContentNoCacheRx(call, result);
            } else {
                result.onError(-1);
            }
        }
    }

    /**
     * 缓存模式 处理网络请求
     *
     * @param result  回调
     * @param params  restful参数
     * @param resId   路由ID
     * @param type    泛型类型
     */
    public void handleNetData4Cache(JsonResultCallback result, Map params, int resId, Type type) {
        // Same deferral rule as handleNetDataNoCache.
        String openId = InitManager.getInstance().getOpenId();
        //未登录时缓存该队列中
        if (openId == null || openId.length() == 0) {
            // The type is kept so the replay returns here; a null type would replay through
            // handleNetDataNoCache instead.
            RequestCacheModel cacheModel = new RequestCacheModel(result, params, resId, type);
            synchronized (mLock) {
                mUnSendRequests.add(cacheModel);
            }
            return;
        }

        final JsonResultCallback cb = result;
        final Type fiType = type;
        final Map fiMap = Api.getRequestMap4CommonParams(params);
        if (fiMap == null) {
            result.onError(-2);
            return ;
        }
        final int fiRsid = resId;

        if (Api.getUseType() == 0) {

            // isCache true makes getContent return the cache lookup rather than a network request.
            Maybe observable = getContent(resId, fiMap, true);
            if (observable != null) {
                observable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MaybeSubcriber<String>() {
                            // Cache miss or closed cache: fetch from the network with cb attached
                            // and isCache false, so the response or error reaches the caller.
                            @Override
                            protected void onFail(NetError e) {
                                // 无缓存，请求网络
                                handleNetContent4Cache(fiMap, cb, fiRsid, false);
                            }

                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            }

                            // Cache hit: a network refresh starts with no callback and isCache
                            // true, so it only rewrites the cache, and the cached JSON is parsed
                            // and delivered.
                            @Override
                            public void onSuccess(String value) {
                                // 无论如何都需要更新缓存
                                handleNetContent4Cache(fiMap, null, fiRsid, true);
                                if (value != null) {
                                    // fiType must describe a BaseResponse subtype, since the
                                    // parsed object is assigned to BaseResponse and then checked
                                    // by handleOldCallback.
                                    BaseResponse item = new Gson().fromJson(value, fiType);
                                    if (item != null) {
                                        handleOldCallback(item, cb);
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else if(Api.getUseType() == 1){
            // The returned call is null on this path; all the work happens in the CacheCallback.
            Call call = getContentNoRx(resId, fiMap, true, new CacheCallback() {
                @Override
                public void onGetCache(final String value) {
                    if (value != null) {
                        // 将缓存内容包装成请求对象
                        Call<String> newCall = new Call<String>() {
                            @Override
                            public Response<String> execute() throws IOException {
                                return null;
                            }

                            @Override
                            public void enqueue(final Callback<String> callback) {
                                // Answers synchronously on the calling thread with the cached
                                // string as a successful response; the other members do nothing or
                                // return fixed values.
                                callback.onResponse(null, Response.success(value));
                            }

                            public boolean isExecuted() {
                                return false;
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public boolean isCanceled() {
                                return false;
                            }

                            @Override
                            public Call<String> clone() {
                                return null;
                            }

                            public Request request() {
                                return null;
                            }

                            @Override
                            public okio.Timeout timeout() {
                                return okio.Timeout.NONE;
                            }
                        };

                        if (newCall == null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onError(-2);
                                }
                            });

                        } else {
                            // Same order as the Rx hit: start a refresh that only rewrites the
                            // cache, then parse and deliver the cached JSON.
                            newCall.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    // 无论如何都需要更新缓存
                                    handleNetContent4Cache(fiMap, null, fiRsid, true);

                                    if (response == null && response.body() == null) {
                                        cb.onError(-2);
                                        return;
                                    }

                                    if (response.body() != null) {
                                        // Parsed with the caller's type, just as the Rx path does.
                                        BaseResponse item = new Gson().fromJson(response.body(), fiType);
                                        if (item != null) {
                                            handleOldCallback(item, cb);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    // 读取缓存失败，请求网络
                                    handleNetContent4Cache(fiMap, cb, fiRsid, false);
                                }
                            });
                        }
                    } else {
                        // 无缓存，请求网络
                        handleNetContent4Cache(fiMap, cb, fiRsid, false);
                    }
                }
            });
        }
    }

    /**
     * 处理缓存请求的业务逻辑
     *
     * @param fiMap   Map 请求的Map参数
     * @param cb      网络请求的回调
     * @param fiRsid  路由ID
     * @param isCache 是否已经反馈了一次本地数据
     */
    public void handleNetContent4Cache(final Map fiMap, final JsonResultCallback cb, final int fiRsid, final boolean isCache) {

        // isCache true means cached data already reached the caller, so network errors are not
        // reported and a success only updates the cache.
        if (Api.getUseType() == 0) {
            Maybe observable;
            // Passing isCache false here yields a network request, not a cache read.
            observable = getContent(fiRsid, fiMap, false);
            if (observable != null) {
                observable.compose(XApi.getMaybeTransformer())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MaybeSubcriber<BaseResponse>() {
                            @Override
                            protected void onFail(NetError e) {
                                if (!isCache && cb != null) {
                                    cb.onError(e.getType());
                                }

                            }

                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onSuccess(BaseResponse value) {
                                // The response is serialized back to JSON with Gson and stored;
                                // this is the text later parsed with the caller's type on a cache
                                // hit.
                                String json = new Gson().toJson(value);
                                // The write's outcome goes to an observer whose methods are all
                                // empty, so a failed write neither reaches cb nor stops delivery.
                                putContent(fiRsid, fiMap, json).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new MaybeObserver<Boolean>() {
                                            @Override
                                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                                            }

                                            @Override
                                            public void onSuccess(Boolean value) {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });

                                // Delivery to cb follows the start of the write, not its
                                // completion.
                                if (!isCache && cb!=null) {
                                    handleOldCallback(value, cb);
                                }

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // A null Maybe reports -2 on the main thread when a callback is attached.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onError(-2);
                        }
                    }
                });
            }
        } else if(Api.getUseType() == 1){

            // Passing isCache false yields the network call, which is enqueued below.
            Call call = getContentNoRx(fiRsid, fiMap, false, null);
            if (call != null) {
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // A null response or body gives -2 even when isCache is true, as long as
                        // cb is set.
                        if (response == null || response.body() == null) {
                            if (cb != null) {
                                cb.onError(-2);
                            }
                            return;
                        }

                        // Stores the body as JSON through putContentNoRx's remove-then-write
                        // sequence.
                        String json = new Gson().toJson(response.body());
                        putContentNoRx(fiRsid, fiMap, json);

                        if (!isCache && cb!=null) {
                            // 兼容旧版本的处理
                            handleOldCallback(response.body(), cb);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Reported only when no cached data was delivered.
                        if (!isCache && cb != null) {
                            cb.onError(-2);
                        }
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onError(-2);
                        }
                    }
                });
            }
        }
    }

    /**
     * 兼容旧版本的处理
     *
     * @param value 返回的内容
     * @param cb    回调
     */
    private void handleOldCallback(final BaseResponse value, final JsonResultCallback cb) {
        // Posting to the main handler makes cb run on the UI thread, whichever thread called this.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // A CommonResponse succeeds when its result is non-null, and a CommonListResponse
                // only when its list has at least one element, so an empty list reports errcode;
                // any other BaseResponse subtype reports errcode.
                if (value instanceof CommonResponse) {
                    Object ret = ((CommonResponse) value).getResult();
                    if (ret != null) {
                        cb.onResult(ret);
                    } else {
                        cb.onError(value.getErrcode());
                    }
                } else if (value instanceof CommonListResponse) {
                    ArrayList ret = ((CommonListResponse) value).getResult();
                    if (ret != null && ret.size()>0) {
                        cb.onResult(ret);
                    } else {
                        cb.onError(value.getErrcode());
                    }
                } else {
                    cb.onError(value.getErrcode());
                }
            }
        });
    }

    /**
     * 检查请求队列，如果有符合的条件则发送请求
     */
    public void handleUnSendRequest() {
        // Holds mLock for the whole replay, so other threads can neither queue a request nor drop
        // the queue during the loop.
        synchronized (mLock) {
            if (mUnSendRequests != null) {
                int len = mUnSendRequests.size();
                if (len == 0) {
                    return;
                }

                // Without an open id nothing is replayed and the queue is left intact.
                boolean isHasOpenId = !TextUtils.isEmpty(InitManager.getInstance().getOpenId());
                if (isHasOpenId) {
                    // Iterates over the size read before the loop; each entry is routed by its
                    // type, non-null to the cache path and null to the no-cache path, with flag as
                    // the resource id.
                    for (int i = 0; i < len; i++) {
                        RequestCacheModel rdbModel = mUnSendRequests.get(i);
                        if (rdbModel != null) {
                            if (rdbModel.getType() != null) {
                                handleNetData4Cache(rdbModel.getmJsonResultCallback(),
                                        rdbModel.getMap(), rdbModel.getFlag(), rdbModel.getType());
                            } else {
                                handleNetDataNoCache(
                                        rdbModel.getmJsonResultCallback(), rdbModel.getMap(), rdbModel.getFlag());
                            }
                        }
                    }
                    // Cleared only after every queued entry has been resent.
                    mUnSendRequests.clear();
                }
            }
        }
    }

    /**
     * Guards mUnSendRequests for queueing, replay and removal.
     */
    Object mLock = new Object();
    /**
     * 移除发送队列
     */
    public void removeSendQueue() {
        // Queued requests are dropped without their callbacks being called.
        synchronized (mLock) {
            mUnSendRequests.clear();
            mUnSendRequests = new ArrayList<RequestCacheModel>();
        }
    }
}
