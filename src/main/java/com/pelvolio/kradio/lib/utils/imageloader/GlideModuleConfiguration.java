/*
 * Global Glide setup that Glide picks up at startup. It sets a 100 MB disk cache under the
 * external cache directory and cuts the memory cache and bitmap pool down from Glide's computed
 * defaults. It also sends network URL loads through an OkHttp client, which an optional
 * configurer, looked up by name, may adjust.
 */
package com.pelvolio.kradio.lib.utils.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.pelvolio.kradio.lib.base.callback.HttpClientConfigurer;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide全局配置
 */
public final class GlideModuleConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The factory runs only when Glide first needs the disk cache; 100 * 1024 * 1024 is
        // 104,857,600 bytes.
        builder.setDiskCache(() -> {
            File cacheDir = new File(context.getExternalCacheDir(), "kradio/" + "image_cache");
            cacheDir.mkdirs();
            return com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.create(cacheDir, 100 * 1024 * 1024);
        });

        com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context).build();
        // For example, defaults of 20 MB and 40 MB give a 4 MB memory cache and a 32 MB bitmap
        // pool.
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        // 内存缓存取默认大小的20%，Bitmap池取默认大小的80%
        builder.setMemoryCache(new LruResourceCache((long) (defaultMemoryCacheSize * 0.2)));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool((long) (defaultBitmapPoolSize * .8)));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpClientConfigurer configurer = (HttpClientConfigurer) FlavorImplLoader.newImpl("GlideHttpClientConfigImpl");
        // Without a configurer, the plain default client is used.
        if (configurer != null) {
            builder = configurer.configure(builder);
        }
        // Replacing the GlideUrl to InputStream loader sends URL fetches through the client built
        // here.
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new OkHttpGlideUrlLoader.Factory(builder.build()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from scanning the manifest for older-style module declarations.
        return false;
    }
}
