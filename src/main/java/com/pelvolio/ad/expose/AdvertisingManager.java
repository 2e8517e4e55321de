/*
 * Coordinates showing and closing adverts: it fetches them from an injected repository, sends each
 * through a fresh chain of registered interceptors ending in a dispatch step, and hands it to
 * every injected adapter whose accept matches. Lifecycle callbacks receive create before a fetch,
 * start at the chain's end, close after adapters close, and error after adapters are told. Fields
 * are injected in the private constructor, which casts the component kit's subcomponent to
 * AdvertSubcomponent.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.di.component.AdvertSubcomponent;
import com.pelvolio.ad.di.qualifier.AdvertAdapterQualifier;
import com.pelvolio.ad.util.AdBeanUtil;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AdvertisingManager {

    /**
     * Keys into mAdapters; lookups by these names are dereferenced directly, so the injected map
     * must contain all three.
     */
    private static final String IMAGER = "Imager";
    private static final String PLAYER = "Player";
    private static final String COMPOSITE = "Composite";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed manager.
     */
    private static volatile AdvertisingManager mInstance;
    private AdvertisingReporter mReporter;

    @AdvertAdapterQualifier
    @Inject
    Map<String, Adapter> mAdapters;

    private List<AdvertInterceptor> mInterceptors = new ArrayList<>();

    @AppScope
    @Inject
    AdvertRepository mAdvertRepository;

    private List<AdvertisingLifecycleCallback> mLifecycleCallbacks;

    private AdvertisingManager() {
        ((AdvertSubcomponent) ComponentKit.getInstance().getSubcomponent()).inject(this);
    }

    public static AdvertisingManager getInstance() {
        if (mInstance == null) {
            synchronized (AdvertisingManager.class) {
                if (mInstance == null) {
                    mInstance = new AdvertisingManager();
                }
            }
        }
        return mInstance;
    }

    public void addInterceptor(AdvertInterceptor interceptor) {
        // Null and already-added interceptors (by equals) are ignored, so each appears at most
        // once in the list.
        if (interceptor != null && !mInterceptors.contains(interceptor)) {
            mInterceptors.add(interceptor);
        }
    }

    /**
     * 曝光图片广告以及需要播放的音频广告(如音频图片广告)
     *
     * @param advert 广告
     */
    public void expose(Advert advert) {
        // A new chain is built per call; RealExposeInterceptor is added after the registered
        // interceptors, so it is the last link.
        AdvertExposeChain chain = new AdvertExposeChain(this);
        chain.addInterceptors(mInterceptors);
        chain.addInterceptor(new RealExposeInterceptor());
        chain.process(advert);
    }

    /**
     * 曝光图片广告以及需要播放的音频广告(如音频图片广告)
     *
     * @param details 广告
     */
    public void expose(AdvertisingDetails details) {
        expose(AdBeanUtil.transform(details));
    }

    public void expose(String adZoneId, final int sdkAdType,
                       String cid, String token, String subCate, final String subtype) {

        // onCreate fires before the request, so listeners hear of the zone even when the fetch
        // later fails.
        dispatchAdvertCreate(adZoneId, sdkAdType);

        mAdvertRepository.getAdvertisingList(adZoneId, cid, token, subCate,
                subtype, new HttpCallback<List<Advert>>() {
                    @Override
                    public void onSuccess(List<Advert> adverts) {
                        // An empty result exposes nothing and reports no error; with several
                        // adverts only the last one is shown.
                        if (!CollectionUtils.isEmpty(adverts)) {
                            //获取最后一条广告
                            Advert advert = adverts.get(adverts.size() - 1);
                            // The int SDK type is written into the advert, for example -1 from the
                            // shorter overload; the String subtype only goes to the repository.
                            advert.setSubtype(sdkAdType);
                            //调用曝光
                            expose(advert);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        error(adZoneId, sdkAdType, e);
                    }
                });
    }

    public void expose(String adZoneId, String cid, String token, String subCate,
                       String subtype) {
        expose(adZoneId, -1, cid, token, subCate, subtype);
    }

    public void exposePreloading(String adZoneId, final int sdkAdType,
                                 String cid, String token, String subCate, final String subtype) {
        dispatchAdvertCreate(adZoneId, sdkAdType);

        mAdvertRepository.getPreloadingAdvert(adZoneId, sdkAdType, cid, token,
                subCate, subtype, new HttpCallback<Advert>() {
                    // Unlike the list path, the returned advert is exposed as is, with no empty
                    // check and no subtype overwrite.
                    @Override
                    public void onSuccess(Advert advert) {
                        //调用曝光
                        expose(advert);
                    }

                    @Override
                    public void onError(ApiException e) {
                        error(adZoneId, sdkAdType, e);
                    }
                });
    }

    public void exposePreloading(String adZoneId, String cid, String token,
                                 String subCate, final String subtype) {
        exposePreloading(adZoneId, -1, cid, token, subCate, subtype);
    }

    /**
     * 关闭广告
     *
     * @param advert 待关闭广告，可为空。为空则关闭所有广告
     */
    public void close(Advert advert) {
        //执行关闭
        onlyClose(advert);
        //清除关闭过广告
        clearCache(advert);
    }

    /**
     * 执行关闭，不清除缓存
     *
     * @param advert 待关闭广告
     */
    public void onlyClose(Advert advert) {
        // A given advert is closed by every adapter that accepts it; null goes only to the
        // Composite adapter, which passes null on to its player and imager adapters.
        if (advert != null) {
            for (Adapter adapter : mAdapters.values()) {
                if (adapter.accept(advert)) {
                    adapter.close(advert);
                }
            }
        } else {
            mAdapters.get(COMPOSITE).close(null);
        }

        //进行关闭广告的回调
        dispatchAdvertClose(advert);
    }


    /**
     * 从缓存中移除删除的广告
     */
    public void clearCache(Advert advert) {
        // Runs after the adapters have closed the advert; the same possibly null advert is passed
        // to the repository's delete.
        mAdvertRepository.delete(advert);
    }

    /**
     * 关闭广告详情对应的广告
     *
     * @param details 广告详情
     */
    public void close(AdvertisingDetails details) {
        close(AdBeanUtil.transform(details));
    }

    public void close() {
        // The cast selects the Advert overload, since a bare null would match both close(Advert)
        // and close(AdvertisingDetails).
        close((Advert) null);
    }

    public void error(String adZoneId, int adType, ApiException e) {
        // Every adapter is told regardless of advert type; the Composite adapter's error does
        // nothing.
        for (Adapter adapter : mAdapters.values()) {
            adapter.error(adZoneId, adType, e);
        }

        //进行广告错误的回调
        dispatchAdvertError(adZoneId, adType, e);
    }


    public AdvertisingImager getImager() {
        return (AdvertisingImager) mAdapters.get(IMAGER).getExecutor();
    }

    public void setImager(AdvertisingImager imager) {
        mAdapters.get(IMAGER).setExecutor(imager);
    }

    public AdvertisingPlayer getPlayer() {
        return (AdvertisingPlayer) mAdapters.get(PLAYER).getExecutor();
    }

    public void setPlayer(AdvertisingPlayer player) {
        mAdapters.get(PLAYER).setExecutor(player);
    }

    public AdvertisingReporter getReporter() {
        return mReporter;
    }

    public void setReporter(AdvertisingReporter reporter) {
        mReporter = reporter;
    }

    public void registerAdvertLifecycleCallback(AdvertisingLifecycleCallback callback) {
        if (mLifecycleCallbacks == null) {
            mLifecycleCallbacks = new ArrayList<>();
        }
        // No duplicate check: a callback registered twice receives every event twice and needs two
        // unregister calls to stop.
        mLifecycleCallbacks.add(callback);
    }

    public void unregisterAdvertLifecycleCallback(AdvertisingLifecycleCallback callback) {
        if (mLifecycleCallbacks != null) {
            mLifecycleCallbacks.remove(callback);
        }
    }

    private void dispatchAdvertCreate(String adZoneId, int adType) {
        if (mLifecycleCallbacks != null) {
            // Callbacks must not register or unregister during dispatch, because the for-each over
            // the ArrayList would throw ConcurrentModificationException.
            for (AdvertisingLifecycleCallback callback : mLifecycleCallbacks) {
                callback.onCreate(adZoneId, adType);
            }
        }
    }

    private void dispatchAdvertStart(Advert advert) {
        if (mLifecycleCallbacks != null) {
            for (AdvertisingLifecycleCallback callback : mLifecycleCallbacks) {
                callback.onStart(advert);
            }
        }
    }

    private void dispatchAdvertClose(Advert advert) {
        if (mLifecycleCallbacks != null) {
            // Image adverts of type 5 reach no close listener; a null advert passes this check,
            // since instanceof is false for null, and is delivered as null.
            if (advert instanceof ImageAdvert && advert.getType() == 5) {
                return;
            }

            for (AdvertisingLifecycleCallback callback : mLifecycleCallbacks) {
                callback.onClose(advert);
            }
        }
    }

    void dispatchAdvertError(String adZoneId, int adType, Exception e) {
        if (mLifecycleCallbacks != null) {
            for (AdvertisingLifecycleCallback callback : mLifecycleCallbacks) {
                callback.onError(adZoneId, adType, e);
            }
        }
    }

    /**
     * 分发广告
     */
    private class RealExposeInterceptor implements AdvertInterceptor {
        @Override
        public void intercept(Chain chain) {
            Advert advert = chain.advert();
            // onStart fires before any adapter runs, even if no adapter accepts the advert.
            dispatchAdvertStart(advert);

            // An AudioImageAdvert is handled by the Composite adapter; the Player adapter's accept
            // rejects it.
            for (Adapter adapter : mAdapters.values()) {
                if (adapter.accept(advert)) {
                    adapter.expose(advert);
                }
            }
        }
    }

}
