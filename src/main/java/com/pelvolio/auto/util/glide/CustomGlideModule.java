package com.pelvolio.auto.util.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.b.a.f_2;
import com.bumptech.glide.load.b.b.e_2;
import com.bumptech.glide.load.b.b.g;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.util.AppConfig;

import java.io.File;

public class CustomGlideModule implements com.bumptech.glide.e.a_2 {
    @Override
    public void a(Context context, h_2 builder) {
        // Sizes come from MyApplication.appContext, not from the context passed in.
        int memoryCacheSize = calculateCacheSize(MyApplication.appContext);
        //设置内存缓存大小
        builder.a(new g(memoryCacheSize));

        //设置bitMap池大小
        builder.a(new f_2(memoryCacheSize * 2));

        builder.a(new com.bumptech.glide.load.b.b.a_2.a_3() {
            @Override
            public com.bumptech.glide.load.b.b.a_2 a() {
                //磁盘缓存的总大小为80M
                return e_2.a(
                        new File(ImageLoader2.cacheDir,"img_cache")
                        , 80 * 1024 * 1024);
            }
        });
    }

    @Override
    public void a(Context context, g_2 glide) {
    }

    /**
     * 计算图片的缓存大小，根据和虚拟机堆大小进行换算
     */
    int calculateCacheSize(Context context) {

        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        int memoryClass = 0;
        if (AppConfig.useLargeHeap()) {
            memoryClass = am.getLargeMemoryClass();
        } else {
            memoryClass = am.getMemoryClass();
        }
        // One MiB per 16 MB of memory class, using integer division: 128 gives 8 MiB, 48 gives 3
        // MiB, and anything below 16 gives 0.
        int size = 1024 * 1024 * (memoryClass / 16);
        int MAX_SIZE = 8 * 1024 * 1024;
        // Capped at 8 MiB, so a memory class of 256 (16 MiB) becomes 8 MiB.
        if (size > MAX_SIZE) {
            size = MAX_SIZE;
        }
        return size;
    }
}
