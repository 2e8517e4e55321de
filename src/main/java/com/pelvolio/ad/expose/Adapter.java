package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;

/**
 * 广告适配器，用于广告曝光
 * <p>
 * {@link #expose(Advert)} 将解析为能播放或展示的广告
 * <p>
 * {@link #close(Advert)} 当广告不再播放或展示时，则执行清理工作
 *
 */
public interface Adapter<T> extends Executor {
    /**
     * 通过传入的广告，判断其由谁来处理（比如是 图片，就给到 展示图片的类；是音频，就给到播放的类）
     *
     * @param advert { Advert }
     * @return boolean
     */
    boolean accept(Advert advert);

    /**
     * 处理广告
     *
     * @param advert {@link Advert}
     */
    void expose(Advert advert);

    /**
     * 关闭广告，即广告不再处理了
     *
     * @param advert {@link Advert}
     */
    void close(Advert advert);

    /**
     * 获取具体的执行者，比如是{@link AdvertisingImager}
     *
     * @return 具体执行者
     */
    T getExecutor();

    /**
     * 设置具体执行者
     */
    void setExecutor(T executor);
}
