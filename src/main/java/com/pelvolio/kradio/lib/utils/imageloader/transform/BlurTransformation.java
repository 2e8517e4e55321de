/*
 * Blurs each bitmap Glide hands to this transformation by passing it to FastBlur with a fixed
 * radius. Its cache identity is built from a constant id string plus that radius in three places:
 * the disk key bytes, equals and hashCode. Instances with the same radius therefore share cached
 * results, and different radii keep them apart, so all three must change together.
 */
package com.pelvolio.kradio.lib.utils.imageloader.transform;

import android.graphics.Bitmap;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.pelvolio.kradio.lib.utils.FastBlur;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    // 1、加入磁盘缓存的key
    // 2、避免重写不当，导致缓存失效问题
    private static final String CACHE_ID = "com.pelvolio.kradio.lib.utils.imageloader.b.a";
    private static final byte[] CACHE_ID_BYTES = CACHE_ID.getBytes(Key.CHARSET);

    private int radius = 15;

    public BlurTransformation(@IntRange int blurRadius){
        radius = blurRadius;
    }

    /**
     * 相同的产生相同key就那么可以
     * 不同的产生不同的Key就可以
     * @param messageDigest
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CACHE_ID_BYTES);
        // The radius goes in as its decimal text, so a radius of 15 appends the bytes of "15"
        // after the id bytes.
        messageDigest.update(Integer.toString(radius).getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform,
                               int outWidth,
                               int outHeight) {
        // The pool and the target width and height are not used; the result is whatever
        // FastBlur.blur returns for the source bitmap and radius.
        return FastBlur.blur(toTransform, radius, true);
    }

    /**
     * 缓存的最终控制者
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    /**
     * 不同的结果可能会导致hash值不同
     * @return
     */
    @Override
    public int hashCode() {
        return CACHE_ID.hashCode() * 31 + radius;
    }
}
