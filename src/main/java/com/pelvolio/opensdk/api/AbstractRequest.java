/*
 * Base for every request class: it holds the injected repository manager plus a lazily built
 * profile and Gson, and hands every asynchronous call to that manager. A subclass gets a Retrofit
 * service from obtainRetrofitService, builds an Observable, Single or Flowable from it, and passes
 * that to a doHttpDeal overload. Each overload first checks for a lifecycle transformer set by
 * bindLifecycle and otherwise uses the tag set by setTag; the Single and Flowable overloads fall
 * back to an untagged call when no tag is set. So setTag and bindLifecycle must be called before
 * doHttpDeal to affect that call, and both return this for chaining.
 */
package com.pelvolio.opensdk.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.FlowableCallback;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.trello.rxlifecycle2.LifecycleTransformer;

import dagger.Lazy;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 所有接口请求，继承此类，以实现网络的请求
 */
public abstract class AbstractRequest {

    @Inject
    @AppScope
    protected IRepositoryManager mRepositoryManager;
    @Inject
    @ProfileQualifier
    protected Lazy<KaolaProfile> mProfileLazy;
    @Inject
    @AppScope
    protected Lazy<Gson> mGsonLazy;
    private Object mTag;//可设置TAG，销毁后用于移除请求使用，一个界面可以对应多个请求，多个请求可对应相同的TAG

    /**
     * When set, this wins over mTag in every doHttpDeal overload, and the tag is then not passed
     * to the manager.
     */
    private LifecycleTransformer mLifecycleTransformer;//可自动取消订阅的监听，和宿主的生命保持一致


    /**
     * 获取Retrofit API接口
     */
    protected <T> T obtainRetrofitService(Class<T> service) {
        // Delegates to the manager, so it only works after injection has filled
        // mRepositoryManager, as the BaseRequest constructor does.
        return mRepositoryManager.obtainRetrofitService(service);
    }

    /**
     * 参数非空，可添加
     */
    protected void putNullParam(Map<String, Object> params, String key, Object value) {
        // A value is skipped if the map is null, the key is null or empty, or the value is null or
        // prints as an empty string; for example "" is dropped while the number 0 is kept, since
        // its text is "0".
        if (params != null && !TextUtils.isEmpty(key) && value != null && !TextUtils.isEmpty(value.toString())) {
            params.put(key, value);
        }
    }

    /**
     * 设置TAG，一般界面销毁时，用于及时取消请求。
     *
     * @param <T> AbstractRequest对象子类
     * @return 链式调用
     */
    public <T extends AbstractRequest> T setTag(Object tag) {
        mTag = tag;
        // The cast is unchecked: T is whatever the caller assigns to, so assigning the result to a
        // different subclass type fails with ClassCastException at the call site.
        return (T) this;
    }

    /**
     * 取消请求
     *
     * @param tag 请求对应的TAG
     */
    public void cancel(Object tag) {
        // Uses the argument, not the stored mTag, so callers must pass the same tag they gave
        // setTag.
        mRepositoryManager.cancel(tag);
    }


    /**
     * 以 {@link n} 与 转换方式{@link h} 形式,进行网络请求。指定HttpCallback的结果类型 {@code T} 为 {@code F} 类型
     *
     * @param observable  需要请求的接口
     * @param transformer 请求结果转换，拦截结果，对应 {@link HttpCallback#onResult} 结果 {@code F}
     * @param callback    请求结果回调
     */
    protected <T, F> void doHttpDeal(Observable<T> observable, Function<T, F> transformer, HttpCallback<F> callback) {
        if (canBind()) {
            mRepositoryManager.doHttpDeal(mLifecycleTransformer, observable, transformer, callback);
        } else {
            // This overload passes mTag even when it is null. The Single and Flowable overloads call the
            // tag-less variant instead.
            mRepositoryManager.doHttpDeal(mTag, observable, transformer, callback);
        }
    }


    /**
     * 不做请求结果转换，订阅网络请求
     */
    protected <T> void doHttpDeal(Observable<T> observable, HttpCallback<T> callback) {
        if (canBind()) {
            mRepositoryManager.doHttpDeal(mLifecycleTransformer, observable, callback);
        } else {
            mRepositoryManager.doHttpDeal(mTag, observable, callback);
        }
    }


    /**
     * 以 {@link w} 与 转换方式{@link h} 形式,进行网络请求。指定HttpCallback的结果类型 {@code T} 为 {@code F} 类型
     *
     * @param transformer 请求结果转换，拦截结果，对应 {@link HttpCallback#onResult} 结果 {@code F}
     * @param callback    请求结果回调
     */
    protected <T, F> void doHttpDeal(Single<T> observable, Function<T, F> transformer, HttpCallback<F> callback) {
        if (canBind()) {
            mRepositoryManager.doHttpDeal(mLifecycleTransformer, observable, transformer, callback);
        } else {
            // A null tag selects the manager's overload that takes no tag, rather than passing
            // null.
            if (mTag != null) {
                mRepositoryManager.doHttpDeal(mTag, observable, transformer, callback);
            } else {
                mRepositoryManager.doHttpDeal(observable, transformer, callback);
            }
        }
    }


    /**
     * 不做请求结果转换，订阅网络请求
     */
    protected <T> void doHttpDeal(Single<T> observable, HttpCallback<T> callback) {
        if (canBind()) {
            mRepositoryManager.doHttpDeal(mLifecycleTransformer, observable, callback);
        } else {
            if (mTag != null) {
                mRepositoryManager.doHttpDeal(mTag, observable, callback);
            } else {
                mRepositoryManager.doHttpDeal(observable, callback);
            }
        }
    }

    /**
     * 不做请求结果转换，订阅网络请求
     */
    protected <T> void doHttpDeal(Flowable<T> observable, FlowableCallback<T> callback) {
        if (canBind()) {
            mRepositoryManager.doHttpDeal(mLifecycleTransformer, observable, callback);
        } else {
            if (mTag != null) {
                mRepositoryManager.doHttpDeal(mTag, observable, callback);
            } else {
                mRepositoryManager.doHttpDeal(observable, callback);
            }
        }
    }


    // 是否可以绑定生命周期
    private boolean canBind() {
        return mLifecycleTransformer != null;
    }

    /**
     * 同步执行
     */
    protected <T> T doHttpDealSync(Call<T> call) {
        return mRepositoryManager.doHttpDealSync(call);
    }

    /**
     * Like doHttpDealSync, but returns the whole Retrofit Response instead of only the result
     * value.
     */
    protected <T> Response<T> doHttpDealSyncResponse(Call<T> call) {
        return mRepositoryManager.doHttpDealSyncResponse(call);
    }

    /**
     * 设置自动绑定某个可绑定{@link com.trello.rxlifecycle2.LifecycleTransformer}订阅生命周期的监听
     *
     * @param lifecycle 生命周期transformer
     * @param <T>       lifecycle 范型
     */
    public <T extends AbstractRequest> T bindLifecycle(LifecycleTransformer lifecycle) {
        // Only stored here; it takes effect on later doHttpDeal calls, and passing null returns to
        // tag-based dispatch.
        mLifecycleTransformer = lifecycle;
        return (T) this;
    }


}
