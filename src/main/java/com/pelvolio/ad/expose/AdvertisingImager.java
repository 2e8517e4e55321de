package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;

/**
 * 广告图片执行者，负责{@link ImageAdvert}和{@link InteractionAdvert}的展示与关闭
 *
 */
public interface AdvertisingImager extends Executor {

    /**
     * 展示图片广告
     *
     * @param advert {@link ImageAdvert}
     */
    void display(ImageAdvert advert);

    /**
     * 关闭图片广告
     *
     * @param advert {@link ImageAdvert}
     */
    void hide(ImageAdvert advert);

    /**
     * 显示某个交互
     *
     * @param advert {@link InteractionAdvert}
     */
    void displayInteraction(InteractionAdvert advert);

    /**
     * 关闭某个交互
     *
     * @param advert {@link InteractionAdvert}
     */
    void hideInteraction(InteractionAdvert advert);

    /**
     * 点击交互广告
     *
     * @param advert {@link InteractionAdvert}
     */
    void click(InteractionAdvert advert);

    /**
     * 跳过图片广告
     *
     * @param advert {@link ImageAdvert}
     */
    void skip(ImageAdvert advert);
}
