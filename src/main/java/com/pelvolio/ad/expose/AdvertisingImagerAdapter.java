/*
 * Routes image and interaction adverts to an AdvertisingImager set through setExecutor. accept
 * picks out the two advert kinds, expose shows one, close hides one or both kinds, and error
 * forwards to the imager. Until an imager is set, every call except accept, getExecutor and
 * setExecutor does nothing.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.error.ApiException;

import javax.inject.Inject;

/**
 * 广告图片适配器，曝光的是{@link ImageAdvert}和{@link InteractionAdvert}
 *
 */
@AppScope
public class AdvertisingImagerAdapter implements Adapter<AdvertisingImager> {

    /**
     * 广告图片播放器
     */
    private AdvertisingImager mImager;

    @Inject
    AdvertisingImagerAdapter() {

    }

    /**
     * 接受{@link ImageAdvert}和{@link InteractionAdvert}
     *
     * @param advert { Advert }
     */
    @Override
    public boolean accept(Advert advert) {
        return advert instanceof ImageAdvert || advert instanceof InteractionAdvert;
    }

    /**
     * 曝光{@link ImageAdvert}和{@link InteractionAdvert}
     *
     * @param advert { Advert }
     */
    @Override
    public void expose(Advert advert) {
        if (this.mImager != null) {
            // Anything that is not an ImageAdvert is cast to InteractionAdvert, so callers should
            // pass only adverts for which accept returned true.
            if (advert instanceof ImageAdvert) {
                mImager.display(((ImageAdvert) advert));
            } else {
                mImager.displayInteraction((InteractionAdvert) advert);
            }
        }
    }

    /**
     * 销毁{@link ImageAdvert}和{@link InteractionAdvert}
     *
     * @param advert { Advert }
     */
    @Override
    public void close(Advert advert) {
        if (this.mImager != null) {
            // A null advert hides both the image and the interaction, passing null to each hide
            // method.
            if (advert == null) {
                mImager.hide(null);
                mImager.hideInteraction(null);
            } else if (advert instanceof ImageAdvert) {
                mImager.hide(((ImageAdvert) advert));
            } else if (advert instanceof InteractionAdvert) {
                // Only reached for interaction adverts. Any other advert type falls through and
                // nothing is hidden.
                mImager.hideInteraction(((InteractionAdvert) advert));
            }
        }
    }

    /**
     * @return mImager
     */
    @Override
    public AdvertisingImager getExecutor() {
        return mImager;
    }

    /**
     * @param imager AdvertisingImager
     */
    @Override
    public void setExecutor(AdvertisingImager imager) {
        this.mImager = imager;
    }

    /**
     * 广告错误分发，直接执行{@link AdvertisingImager#error(String, int, ApiException)}方法
     * 通知调用端广告出错
     *
     * @param sessionId      广告会话
     * @param type           广告类别
     * @param executorCallee 异常
     */
    @Override
    public void error(String sessionId, int type, ApiException executorCallee) {
        if (mImager != null) {
            // With no imager set, the error is dropped rather than reported.
            mImager.error(sessionId, type, executorCallee);
        }
    }
}
