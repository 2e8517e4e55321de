package com.pelvolio.opensdk.http.core;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import retrofit2.Call;

/**
 * Http请求的管理接口：获取Retrofit service和缓存service，执行、取消http请求。
 */
public interface IRepositoryManager {

    /**
     * 获得Retrofit service.
     *
     * @param serviceClass The Retrofit service class.
     * @param <T> The Retrofit service class type.
     *
     * @return The Retrofit service instance.
     */
    <T> T obtainRetrofitService(Class<T> serviceClass);

    /**
     * 获得CacheService.
     *
     * @param cacheClass The cache class.
     * @param <T> The cache type.
     *
     * @return The cache service instance.
     */
    <T> T obtainCacheService(Class<T> cacheClass);

    /**
     * 清理缓存.
     */
    void clearAllCache();

    /**
     * 取消指定对象的http请求.
     *
     * @param tag 请求关联的对象.
     */
    void cancel(Object tag);

    /**
     * 执行http单一请求
     *
     * @param single http请求
     * @param callback http请求执行回调
     * @param <T> The request type.
     */
    <T> void doHttpDeal(Single<T> single,
        HttpCallback<T> callback);

    /**
     * 执行http单一请求 (http请求结果处理)
     *
     * @param single http请求
     * @param function http请求结果处理
     * @param <T> The response type.
     * @param <E> The data type processed by {@link Function}.
     * @param callback http请求执行回调
     */
    <T, E> void doHttpDeal(Single<T> single,
        Function<T, E> function,
        HttpCallback<E> callback);

    /**
     * 执行http单一请求,使用指定的transformer组合请求.
     *
     * @param transformer 组合请求的transformer
     * @param single http请求
     * @param callback http请求执行回调
     * @param <T> The request type.
     */
    <T> void doHttpDeal(SingleTransformer transformer,
        Single<T> single,
        HttpCallback<T> callback);

    /**
     * 执行http单一请求,使用指定的transformer组合请求 (http请求结果处理)
     *
     * @param transformer 组合请求的transformer
     * @param single http请求
     * @param function http请求结果处理
     * @param callback http请求执行回调
     * @param <T> The response type.
     * @param <R> The data type processed by {@link Function}.
     */
    <T, R> void doHttpDeal(SingleTransformer transformer,
        Single<T> single,
        Function<T, R> function,
        HttpCallback<R> callback);

    /**
     * 执行http单一请求
     *
     * @param single http请求
     * @param <T> The request type.
     */
    <T> void doHttpDeal(Single<T> single);

    /**
     * 执行http单一请求,并根据Lifecycle自动取消.
     *
     * @param transformer Lifecycle的transformer
     * @param flowable http请求
     * @param callback http请求执行回调
     * @param <T> The request type.
     */
    <T> void doHttpDeal(LifecycleTransformer transformer,
        Flowable<T> flowable,
        FlowableCallback<T> callback);

    /**
     * 执行http单一请求,请求与指定对象关联,可通过{@link #cancel(Object)}取消.
     *
     * @param tag 请求关联的对象
     * @param flowable http请求
     * @param callback http请求执行回调
     * @param <T> The request type.
     */
    <T> void doHttpDeal(Object tag,
        Flowable<T> flowable,
        FlowableCallback<T> callback);

    /**
     * 执行http单一请求
     *
     * @param flowable http请求
     * @param callback http请求执行回调
     * @param <T> The request type.
     */
    <T> void doHttpDeal(Flowable<T> flowable,
        FlowableCallback<T> callback);

    /**
     * 执行http单一请求,使用指定的transformer组合请求 (http请求结果处理)
     *
     * @param composer 组合请求的transformer
     * @param observable http请求
     * @param function http请求结果处理
     * @param callback http请求执行回调
     * @param <T> The response type.
     * @param <R> The data type processed by {@link Function}.
     */
    <T, R> void doHttpDeal(ObservableTransformer composer,
        Observable<T> observable,
        Function<T, R> function,
        HttpCallback<R> callback);

    /**
     * 执行http单一请求,使用指定的transformer组合请求.
     *
     * @param composer 组合请求的transformer
     * @param observable http请求
     * @param callback http请求执行回调
     * @param <T> The response type.
     */
    <T> void doHttpDeal(ObservableTransformer composer,
        Observable<T> observable,
        HttpCallback<T> callback);

    /**
     * 执行http单一请求,请求与指定对象关联,可通过{@link #cancel(Object)}取消.
     *
     * @param tag 请求关联的对象
     * @param observable http请求
     * @param callback http请求执行回调
     * @param <T> The response type.
     */
    <T> void doHttpDeal(Object tag,
        Observable<T> observable,
        HttpCallback<T> callback);

    /**
     * 执行http单一请求,请求与指定对象关联,可通过{@link #cancel(Object)}取消 (http请求结果处理)
     *
     * @param tag 请求关联的对象
     * @param observable http请求
     * @param function http请求结果处理
     * @param callback http请求执行回调
     * @param <T> The response type.
     * @param <E> The data type processed by {@link Function}.
     */
    <T, E> void doHttpDeal(Object tag,
        Observable<T> observable,
        Function<T, E> function,
        HttpCallback<E> callback);

    /**
     * 执行http单一请求,请求与指定对象关联,可通过{@link #cancel(Object)}取消.
     *
     * @param tag 请求关联的对象
     * @param single http请求
     * @param callback http请求执行回调
     * @param <T> The response type.
     */
    <T> void doHttpDeal(Object tag,
        Single<T> single,
        HttpCallback<T> callback);

    /**
     * 执行http单一请求,请求与指定对象关联,可通过{@link #cancel(Object)}取消 (http请求结果处理)
     *
     * @param tag 请求关联的对象
     * @param single http请求
     * @param function http请求结果处理
     * @param callback http请求执行回调
     * @param <T> The response type.
     * @param <R> The data type processed by {@link Function}.
     */
    <T, R> void doHttpDeal(Object tag,
        Single<T> single,
        Function<T, R> function,
        HttpCallback<R> callback);

    /**
     * 执行http请求
     *
     * @param observable http请求
     */
    <T> void doHttpDeal(Observable<T> observable);

    /**
     * 执行http请求,结果转换
     *
     * @param observable http请求
     * @param function http请求转换
     */
    <T, E> void doHttpDeal(Observable<T> observable,
        Function<T, E> function);

    /**
     * 执行http单一请求 (http请求结果处理)
     *
     * @param observable http请求
     * @param function http请求转换
     * @return 转换后的请求
     */
    <T, R> Single<R> doHttpDeal(Single<T> observable,
        Function<T, R> function);

    /**
     * 执行http同步单一请求
     *
     * @param observable http请求
     * @return 请求结果
     */
    <T> T doHttpDealSync(Call<T> observable);

    /**
     * 执行http同步单一请求带response
     *
     * @param observable http请求
     * @return 请求的response
     */
    <T> retrofit2.Response<T> doHttpDealSyncResponse(
            Call<T> observable);
}
