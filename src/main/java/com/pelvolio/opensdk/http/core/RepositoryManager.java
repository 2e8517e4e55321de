/*
 * Sends network calls and tracks their subscriptions. It hands out Retrofit service proxies,
 * caching each one under its interface's canonical name. Every Observable, Single or Flowable
 * request goes through the same steps. First it is configured: subscribed on the io scheduler,
 * observed on the Android main thread, its result checked by handleResultError and retried through
 * an injected retry function. Then it is optionally mapped, and finally subscribed with an
 * error-resume step that hands failures to the injected ResponseErrorListener list. With a
 * non-null tag, the subscriber is filed under that tag in mDisposables so cancel(tag) or cancel()
 * can dispose it, and disposal removes it again.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.CacheType;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.error.FlowableErrorFunc;
import com.pelvolio.opensdk.http.error.ObservableErrorFunc;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;
import com.pelvolio.opensdk.http.error.SingleErrorFunc;
import com.trello.rxlifecycle2.LifecycleTransformer;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Repository Manager
 *
 */
@AppScope
public class RepositoryManager implements IRepositoryManager {

    /**
     * Lazy, so Retrofit is resolved on the first obtainRetrofitService call rather than when this
     * manager is injected.
     */
    @Inject
    Lazy<Retrofit> mRetrofit;

    @Inject
    Cache.Factory mCacheFactory;

    @AppScope
    @Inject
    List<ResponseErrorListener> mResponseErrorListenerList;

    /**
     * A Provider rather than a value: configSingle and configFlowable ask it for a retry function
     * on every request, so each stream gets whatever instance the binding supplies.
     */
    @Inject
    Provider<SingleRetryFunction> mSingleRetryFunctionProvide;

    @Inject
    Provider<ObservableRetryFunction> mObservableRetryFunctionLazy;

    /**
     * Built on first use inside the synchronized obtain methods and keyed by the service class's
     * canonical name.
     */
    private Cache<String, Object> mRetrofitServiceCache;
    private Cache<String, Object> mCacheServiceCache;
    /**
     * Maps each non-null request tag to the group of its live subscribers; every access is inside
     * a synchronized method, which is what keeps this plain HashMap consistent across threads.
     */
    private HashMap<Object, CompositeDisposable> mDisposables = new HashMap<>();

    @Inject
    public RepositoryManager() {
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        if (mRetrofitServiceCache == null) {
            mRetrofitServiceCache = mCacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE);
        }
        // Synchronized, so two threads asking for the same interface cannot both miss. A miss
        // creates a proxy with Retrofit.create and stores it under the same key for later calls.
        T retrofitService = (T) mRetrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = mRetrofit.get().create(service);
            mRetrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return retrofitService;
    }

    @Override
    public synchronized <T> T obtainCacheService(Class<T> cache) {
        if (mCacheServiceCache == null) {
            mCacheServiceCache = mCacheFactory.build(CacheType.CACHE_SERVICE_CACHE);
        }
        T cacheService = (T) mCacheServiceCache.get(cache.getCanonicalName());
        if (cacheService == null) {
            mCacheServiceCache.put(cache.getCanonicalName(), cacheService);
        }
        return cacheService;
    }

    @Override
    public void clearAllCache() {

    }

    @Override
    public <T> void doHttpDeal(Object tag, Observable<T> observable, HttpCallback<T> httpCallback) {
        // No mapper, so items reach the callback as configObservable leaves them; the tag lets
        // cancel(tag) stop the request.
        subscribeObservable(tag, configObservable(observable), httpCallback);
    }

    @Override
    public <T, E> void doHttpDeal(Observable<T> observable, Function<T, E> mapper) {
        // Untagged and with a null callback, so cancel(tag) can never reach this request.
        doHttpDeal(null, observable, mapper, null);
    }

    /**
     * 处理mapper返回值
     * @param tag 标记，用于取消请求
     * @param observable 被订阅的Observable
     * @param mapper 处理函数
     * @param httpCallback 回调
     */
    @Override
    public <T, E> void doHttpDeal(Object tag, Observable<T> observable, Function<T, E> mapper, HttpCallback<E> httpCallback) {
        // With a null mapper the observable is never subscribed.
        if (null != mapper) {
            // map comes after configObservable's observeOn, so the mapper runs on the main thread
            // and only sees results that passed handleResultError.
            Observable<E> cObservable = configObservable(observable).map(mapper);
            subscribeObservable(tag, cObservable, httpCallback);
        }
    }

    @Override
    public <T, R> void doHttpDeal(ObservableTransformer transformer, Observable<T> observable, Function<T, R> mapper, HttpCallback<R> httpCallback) {
        Observable<T> transformerObservable = observable;
        if (transformer != null) {
            // compose is applied before configObservable, so the transformer's operators sit
            // upstream of the scheduler switch and are resubscribed on each retry.
            transformerObservable = observable.compose(transformer);
        }
        Observable<R> objectN = configObservable(transformerObservable).map(mapper);
        // No tag here, so this request is not tracked in mDisposables.
        subscribeObservable(objectN, httpCallback);
    }

    /**
     * 不进行返回结果数据转换
     */
    @Override
    public <T> void doHttpDeal(ObservableTransformer transformer, Observable<T> observable, HttpCallback<T> httpCallback) {
        Observable<T> transformerObservable = observable;
        if (transformer != null) {
            transformerObservable = observable.compose(transformer);
        }
        Observable<T> objectN = configObservable(transformerObservable);
        subscribeObservable(objectN, httpCallback);
    }

    /**
     * 配置网络请求线程,响应错误处理和重试
     */
    private <T> Observable<T> configObservable(Observable<T> observable) {
        Observable<T> fromCallable = Observable.defer(() -> observable);
        // Order matters: everything before observeOn runs on io, while handleResultError runs on
        // the main thread. Because retryWhen comes last, both a network error and an ApiException
        // from the result check reach the retry function, which decides whether the whole chain is
        // resubscribed.
        return fromCallable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(t -> handleResultError(t))
                .retryWhen(mObservableRetryFunctionLazy.get());
    }


    private <E> void subscribeObservable(Observable<E> observable, HttpCallback<E> httpCallback) {
        subscribeObservable(null, observable, httpCallback);
    }

    /**
     * Each callback gets a new AutoDisposeObserver, which is both the subscriber and the
     * Disposable filed under the tag.
     */
    private <E> void subscribeObservable(Object tag, Observable<E> observable, HttpCallback<E> httpCallback) {
        subscribeObservable(tag, observable, new AutoDisposeObserver<E>(httpCallback));
    }

    /**
     * 订阅Observable
     *
     * @param tag      标记，用于取消请求
     * @param observable 被订阅的Observable
     * @param observer 自定义Observer，当前任务执行错误和完成是会调用
     */
    public <E> void subscribeObservable(Object tag, Observable<E> observable, CompositeObserver<E> observer) {
        // Errors are handed to ObservableErrorFunc along with the listener list; doOnDispose lets
        // a disposed request take itself out of its tag's group.
        observable
                .onErrorResumeNext(new ObservableErrorFunc(mResponseErrorListenerList))
                .doOnDispose(() -> removeDisposable(tag, observer))
                .subscribe(observer);
        // Filed only after subscribe returns; a null tag leaves the request untracked.
        addDisposable(tag, observer);
    }

    /**
     * 配置网络请求线程,响应错误处理和重试
     */
    private <T> Single<T> configSingle(Single<T> single) {
        // Same steps and order as configObservable, with the retry function taken from the
        // single-retry provider.
        return Single.defer(() -> single)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(t -> handleResultError(t))
                .retryWhen(mSingleRetryFunctionProvide.get());
    }

    @Override
    public <T, E> void doHttpDeal(Single<T> single, Function<T, E> mapper, HttpCallback<E> httpCallback) {
        // A null mapper means nothing is subscribed.
        if (mapper != null) {
            Single<E> observable = configSingle(single).map(mapper);
            subscribeSingle(observable, httpCallback);
        }
    }

    @Override
    public <T, E> Single<E> doHttpDeal(Single<T> single, Function<T, E> mapper) {
        if (mapper != null) {
            // Returns the configured stream for the caller to subscribe instead of subscribing
            // here; SingleErrorFunc is added directly because subscribeSingle is bypassed, and no
            // tag tracking applies.
            Single<E> eObservable = configSingle(single)
                    .map(mapper)
                    .onErrorResumeNext(new SingleErrorFunc(mResponseErrorListenerList));
            return eObservable;
        }
        // A null mapper yields null, not an empty Single.
        return null;
    }

    @Override
    public <T, R> void doHttpDeal(SingleTransformer singleTransformer, Single<T> single, Function<T, R> mapper, HttpCallback<R> httpCallback) {
        // As in the Observable overloads, the transformer is composed before configSingle, and a
        // null transformer keeps the source as it is.
        Single<T> configSingle = configSingle(
                singleTransformer != null ? single.compose(singleTransformer) : single);
        Single<R> observable = configSingle.map(mapper);
        subscribeSingle(observable, httpCallback);
    }

    @Override
    public <T, R> void doHttpDeal(Object tag, Single<T> single, Function<T, R> mapper, HttpCallback<R> httpCallback) {
        Single<T> configSingle = configSingle(single);
        Single<R> observable = configSingle.map(mapper);
        subscribeSingle(tag, observable, httpCallback);
    }

    @Override
    public <T> void doHttpDeal(Single<T> single, HttpCallback<T> httpCallback) {
        Single<T> observable = configSingle(single);
        subscribeSingle(observable, httpCallback);
    }

    @Override
    public <T> void doHttpDeal(Single<T> single) {
        Single<T> observable = configSingle(single);
        // Untagged and with a null callback, so nothing can cancel it by tag.
        subscribeSingle(observable, null);
    }


    @Override
    public <T> void doHttpDeal(SingleTransformer singleTransformer, Single<T> single, HttpCallback<T> httpCallback) {
        Single<T> configSingle = configSingle(
                singleTransformer != null ? single.compose(singleTransformer) : single);
        subscribeSingle(configSingle, httpCallback);
    }

    @Override
    public <T> void doHttpDeal(Object tag, Single<T> single, HttpCallback<T> httpCallback) {
        Single<T> configSingle = configSingle(single);
        subscribeSingle(tag, configSingle, httpCallback);
    }

    private <E> void subscribeSingle(Single<E> single, HttpCallback<E> httpCallback) {
        subscribeSingle(null, single, httpCallback);
    }

    private <E> void subscribeSingle(Object tag, Single<E> single, HttpCallback<E> httpCallback) {
        subscribeSingle(tag, single, new AutoDisposeObserver<E>(httpCallback));
    }

    private <E> void subscribeSingle(Object tag, Single<E> single, CompositeObserver<E> observer) {
        // Same order as subscribeObservable: error resume, self-removal on dispose, subscribe,
        // then filing under the tag.
        single.onErrorResumeNext(new SingleErrorFunc(mResponseErrorListenerList))
                .doOnDispose(() -> removeDisposable(tag, observer))
                .subscribe(observer);
        addDisposable(tag, observer);
    }

    /**
     * 配置网络请求线程,响应错误处理和重试
     */
    private <T> Flowable<T> configFlowable(Flowable<T> flowable) {
        // No defer wrapper here; the retry function comes from the single-retry provider, like
        // configSingle.
        return flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(t -> handleResultError(t))
                .retryWhen(mSingleRetryFunctionProvide.get());
    }

    @Override
    public <T> void doHttpDeal(LifecycleTransformer transformer, Flowable<T> flowable, FlowableCallback<T> httpCallback) {
        // The lifecycle transformer is composed before configFlowable; the request is untagged, so
        // cancel(tag) cannot reach it.
        Flowable<T> transformFlowable = transformer != null ? flowable.compose(transformer) : flowable;
        Flowable<T> configFlowable = configFlowable(transformFlowable);
        subscribeFlowable(null, configFlowable, httpCallback);
    }

    @Override
    public <T> void doHttpDeal(Object tag, Flowable<T> flowable, FlowableCallback<T> httpCallback) {
        Flowable<T> configFlowable = configFlowable(flowable);
        subscribeFlowable(tag, configFlowable, new DisposableSubscriber<T>(httpCallback));
    }

    @Override
    public <T> void doHttpDeal(Flowable<T> flowable, FlowableCallback<T> httpCallback) {
        doHttpDeal(null, flowable, httpCallback);
    }

    private <T> void subscribeFlowable(Object tag, Flowable<T> flowable, FlowableCallback<T> httpCallback) {
        subscribeFlowable(tag, flowable, new DisposableSubscriber<T>(httpCallback));
    }

    private <E> void subscribeFlowable(Object tag, Flowable<E> flowable, DisposableSubscriber<E> disposableSubscriber) {
        Flowable<E> error = flowable.onErrorResumeNext(new FlowableErrorFunc(mResponseErrorListenerList));
        // Unlike the Observable and Single paths, the subscriber is filed before subscribe, so it
        // is already in its tag's group when the first event can arrive.
        addDisposable(tag, disposableSubscriber);
        error.doOnCancel(() -> removeDisposable(tag, disposableSubscriber))
                .doOnError(throwable -> removeDisposable(tag, disposableSubscriber))
                .subscribe(disposableSubscriber);
    }

    /**
     * Only takes the disposable out of its group, since CompositeDisposable.delete does not
     * dispose it. Once a group is empty its tag entry is dropped, so the map never holds empty
     * groups.
     */
    private synchronized void removeDisposable(Object tag, Disposable disposable) {
        if (tag == null)
            return;
        CompositeDisposable compositeDisposable = mDisposables.get(tag);
        if (compositeDisposable != null) {
            compositeDisposable.delete(disposable);

            if (compositeDisposable.size() == 0) {
                // 将CompositeDisposable从map中移除
                mDisposables.remove(tag);
                System.gc();
            }
        }
    }

    /**
     * Creates the tag's group on first use; requests sharing a tag share one group, so cancel(tag)
     * stops all of them together.
     */
    private synchronized void addDisposable(Object tag, Disposable disposable) {
        if (tag == null)
            return;
        CompositeDisposable compositeDisposable = mDisposables.get(tag);
        if (compositeDisposable == null) {
            //一个CompositeDisposable用来存储指定tag的Disposable
            compositeDisposable = new CompositeDisposable();
            mDisposables.put(tag, compositeDisposable);
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public synchronized void cancel(Object tag) {
        if(tag == null) {
            return;
        }
        // The entry is removed before dispose, so the removeDisposable calls that disposal
        // triggers find no group for this tag and leave the map alone.
        CompositeDisposable compositeDisposable = mDisposables.remove(tag);
        if(compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            System.gc();
        }
    }

    /**
     * Disposes every tracked group; untagged requests are never in the map, so they keep running.
     */
    public synchronized void cancel() {
        Iterator<Map.Entry<Object, CompositeDisposable>> iterator = mDisposables.entrySet().iterator();
        Map.Entry<Object, CompositeDisposable> next;
        CompositeDisposable disposable;
        while (iterator.hasNext()) {
            next = iterator.next();
            disposable = next.getValue();
            // 先从map中移除再释放，释放时的回调不会再修改map
            iterator.remove();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        System.gc();
    }

    /**
     * 处理服务器返回的错误
     */
    @NonNull
    private <T> T handleResultError(T response) throws ApiException {
        // A null response, or one whose toString() is empty, fails with code 605 before any other
        // check.
        if (response == null || TextUtils.isEmpty(response.toString())) {
            throw new ApiException(605, "数据错误");
        }
        if (response instanceof Response) {
            Response baseResponse = (Response) response;
            int code = baseResponse.getCode();
            // For example, code 10000 with isSuccess() false passes, while code 401 with
            // isSuccess() false throws ApiException(401, getMessage()). Results that are not
            // Response only get the null/empty check.
            boolean success = code == 0 || code == 10000 || baseResponse.isSuccess();
            if (!success) {
                throw new ApiException(code, baseResponse.getMessage());
            }
        }
        return response;
    }

    @Override
    public <T> T  doHttpDealSync(Call<T> call) {
        retrofit2.Response<T> response = doHttpDealSyncResponse(call);
        // Null when execute threw an IOException; otherwise the body, which Retrofit leaves null
        // for a non-2xx response.
        return response == null ? null : response.body();
    }

    @Override
    public <T> retrofit2.Response<T> doHttpDealSyncResponse(Call<T> call) {
        retrofit2.Response<T> session = null;
        try {
            // Blocks the calling thread; an IOException is printed and swallowed, while other
            // exceptions propagate.
            session = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return session;
    }

    @Override
    public <T> void doHttpDeal(Observable<T> observable) {

    }

}
