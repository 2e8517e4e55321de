/*
 * Runs one advert through an ordered list of interceptors. process stores the advert and hands the
 * chain to the interceptor at the current index. That interceptor calls process to pass the advert
 * on, or error to stop. A null advert, running past the end of the list, or an exception from an
 * interceptor all end in the manager's dispatchAdvertError.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.opensdk.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 责任链实现实现类
 *
 */
class AdvertExposeChain implements AdvertInterceptor.Chain {

    /**
     * 需要处理的广告
     */
    private Advert mAdvert;

    /**
     * 执行广告的管理器,用于error()
     */
    private AdvertisingManager mManager;

    /**
     * 拦截器集合
     */
    private List<AdvertInterceptor> mInterceptors;

    /**
     * 当前正在处理的拦截器
     */
    private AdvertInterceptor mInterceptor;

    /**
     * 当前拦截器的下标
     */
    private int mIndex;

    /**
     * 构造函数，仅仅初始化数据
     *
     * @param manager {@link AdvertisingManager}
     */
    AdvertExposeChain(AdvertisingManager manager) {
        this.mManager = manager;
        this.mInterceptors = new ArrayList<>();
        mIndex = 0;
    }

    /**
     * 添加一个拦截器
     */
    void addInterceptor(AdvertInterceptor interceptor) {
        mInterceptors.add(interceptor);
    }

    /**
     * 添加多个拦截器
     */
    void addInterceptors(List<AdvertInterceptor> interceptors) {
        mInterceptors.addAll(interceptors);
    }

    /**
     * 获取当前正在处理的广告
     *
     * @return 广告
     */
    @Override
    public Advert advert() {
        return mAdvert;
    }

    /**
     * 进行处理，将广告传入，并且对拦截器集合进行处理
     *
     * @param advert {@link Advert}
     */
    @Override
    public void process(Advert advert) {
        if (advert == null) {
            Logging.d("曝光的广告为空");
            error(new RuntimeException("曝光的广告为空"));
            return;
        }
        this.mAdvert = advert;
        // mIndex is never reset. With two interceptors the calls run index 0 and then 1, and a
        // third process call reports size=2, index=2 instead of intercepting.
        if (mIndex >= mInterceptors.size()) {
            error(new IndexOutOfBoundsException("拦截器集合size=" + mInterceptors.size()
                    + ", index=" + mIndex));
            return;
        }
        try {
            mInterceptor = mInterceptors.get(mIndex);
            // The index moves on before intercept runs, so when the interceptor calls process, the
            // next interceptor in the list is used.
            mIndex++;
            mInterceptor.intercept(this);
        } catch (Exception e) {
            error(new RuntimeException("拦截器<" + mInterceptor + ">拦截的时候发生异常", e));
        }
    }

    /**
     * 出现异常，调用{@link AdvertisingManager#dispatchAdvertError(String, int, Exception)}
     *
     * @param e 异常
     */
    @Override
    public void error(Exception e) {
        // Uses the last stored advert's subtype, or -1 if process has never stored one, as with a
        // null first advert.
        mManager.dispatchAdvertError("",
                (mAdvert != null ? mAdvert.getSubtype() : -1), e);
    }
}
