/*
 * One-method contract for releasing cached image memory for a given context.
 */
package com.pelvolio.kradio.lib.utils.imageloader;

import android.content.Context;

/**
 * 释放图片内存缓存
 */
public interface MemoryCleaner {

    void clearMemory(Context context);
}
