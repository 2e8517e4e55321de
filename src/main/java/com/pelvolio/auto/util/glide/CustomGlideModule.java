/*
 * Configures Glide's caches: a memory cache sized from the device's per-app heap limit, a bitmap
 * pool twice that size, and an 80 MB disk cache in an img_cache folder under
 * ImageLoader2.cacheDir. registerComponents adds nothing to the registry.
 */
package com.pelvolio.auto.util.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.util.AppConfig;

import java.io.File;

public class CustomGlideModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The size is worked out from the application context held by MyApplication.
        int memoryCacheSize = calculateCacheSize(MyApplication.appContext);
        //设置内存缓存大小
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        //设置bitMap池大小
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize * 2));

        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskCache.Factory() {
            @Override
            public com.bumptech.glide.load.engine.cache.DiskCache build() {
                //磁盘缓存的总大小为80M
                return DiskLruCacheWrapper.get(
                        new File(ImageLoader2.cacheDir,"img_cache")
                        , 80 * 1024 * 1024);
            }
        });
    }

    @Override
    public void registerComponents(Context context, Glide glide, com.bumptech.glide.Registry registry) {
    }

    /**
     * 计算图片的缓存大小，根据和虚拟机堆大小进行换算
     */
    int calculateCacheSize(Context context) {

        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        int memoryClass = 0;
        // With a large heap the larger per-app limit is used, so the cache grows on devices that
        // grant one.
        if (AppConfig.useLargeHeap()) {
            memoryClass = am.getLargeMemoryClass();
        } else {
            memoryClass = am.getMemoryClass();
        }
        // One sixteenth of the heap class in megabytes, rounded down by integer division and
        // capped at 8 MB: a memoryClass of 96 gives 6 MB, 256 gives 16 MB, which is cut to 8 MB,
        // and anything under 16 gives 0.
        int size = 1024 * 1024 * (memoryClass / 16);
        int MAX_SIZE = 8 * 1024 * 1024;
        if (size > MAX_SIZE) {
            size = MAX_SIZE;
        }
        return size;
    }
}
