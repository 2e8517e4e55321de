/*
 * Base ConstraintLayout for ad views. Subclasses bind typed ad data in bindAd and load images
 * through one of two loaders, and show and hide toggle visibility. Load results reach the single
 * adListener only when a subclass passes a ContentImageListener to loadImageWithCallback. That
 * listener turns an error into onImageLoadFailed and a success into onImageLoaded with this view.
 */
package com.pelvolio.ads.image.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvolio.kradio.lib.utils.imageloader.ImageConfigImpl;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.imageloader.callback.LoadCallback;

/**
 * 功能： <br>
 *     所有广告相关的View 基础抽象类。具体可以根据{@link #bindAd(Object)} 的 data 来说明对应的具体类型
 **/

public abstract class BaseAdContentView<T> extends ConstraintLayout {

    /**
     * One listener only; a later setAdImageListener replaces it. Null is allowed, and
     * ContentImageListener then reports nothing.
     */
    public AdActionListener adListener;

    /**
     * The shorter constructors chain to the three-argument one, passing null attrs and style 0.
     */
    public BaseAdContentView(Context context) {
        this(context, null);
    }

    public BaseAdContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAdContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置广告成功加载的时候的回调
     */
    public void setAdImageListener(AdActionListener listener) {
        this.adListener = listener;
    }

    /**
     * 绑定广告View的数据
     *
     * @param data 具体为什么广告类型
     */
    public abstract void bindAd(T data);


    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Use this when the ad needs load results; passing a ContentImageListener forwards them to
     * adListener. loadImage below gives no callback.
     */
    protected void loadImageWithCallback(ImageView imageView, String url, LoadCallback callback) {
        // Loads the url into imageView with the given callback, no circle crop and request type 0.
        ImageConfigImpl.Builder imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setLoadCallback(callback)
                .setDiskCacheStrategy((DiskCacheStrategy) null)
                .setRequestType(0)
                .setCircleCrop(false)
                .setImageView(imageView);
        ImageLoader.getInstance().loadImageWithBuilder(getContext(), imageConfig);
    }

    protected void loadImage(ImageView imageView, String url) {
        // No callback is attached, so adListener is never told the outcome of this load.
        ImageLoader.getInstance().loadImageInto(getContext(), url, imageView);
    }

    /**
     * 处理广告层面的广告图片的回调
     */
    public class ContentImageListener implements LoadCallback {

        /**
         * As an inner class it reads adListener when the callback fires, so a listener set after
         * the load started still receives the result.
         */
        @Override
        public void onError(String path, ImageView imageView, Exception e) {
            if (adListener != null) {
                adListener.onImageLoadFailed();
            }
        }

        @Override
        public void onSuccess(String path, ImageView imageView) {
            if (adListener != null) {
                adListener.onImageLoaded(BaseAdContentView.this);
            }
        }
    }

}
