/*
 * Clears the image loader's in-memory cache through the application context, so callers need no
 * Context.
 */
package com.pelvolio.kradio.common.crypto;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;

public class ResourceCleaner {

    /**
     * 页面销毁时释放图片内存缓存
     */
    public static void release() {
        ImageLoader.getInstance().clearMemory(AppDelegate.getInstance().getApplication());
    }
}
