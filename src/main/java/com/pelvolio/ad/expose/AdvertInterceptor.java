package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;

/**
 * 拦截器，链模式，对曝光的广告进行拦截处理
 *
 */
public interface AdvertInterceptor {
    /**
     * 拦截处理，调用相应的方法，使得链条继续
     *
     * @param chain 链
     */
    void intercept(Chain chain);

    /**
     * 拦截链条
     */
    interface Chain {
        /**
         * 获取原始广告
         *
         * @return 原始广告
         */
        Advert advert();

        /**
         * 进行处理，{@link Advert}作为参数被传入
         *
         * @param advert {@link Advert}
         */
        void process(Advert advert);

        /**
         * 错误回调，当广告出错时，需要调用此方法来中断责任链
         *
         * @param e 异常
         */
        void error(Exception e);
    }
}
