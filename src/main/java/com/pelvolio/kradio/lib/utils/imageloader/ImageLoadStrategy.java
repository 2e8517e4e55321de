package com.pelvolio.kradio.lib.utils.imageloader;

import android.content.Context;

/**
 * 图片加载策略提供者 <br>
 *     图片加载策略接口，任何实现类均可用来请求图片 <br>
 * @param <T> 配置Bean
 */
public interface ImageLoadStrategy<T extends ImageConfig> extends MemoryCleaner {

    /**
     * Callers may pass null. GlideImageLoader logs and returns in that case.
     */
    void loadImage(Context context, T config);

}
