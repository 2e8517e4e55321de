/*
 * An ImageView that loads its picture through an ImageLoaderEngine. Each constructor calls init,
 * which sets the default ImageOptions(1) and gives the engine a load strategy chosen by
 * loaderType. loadImage then wraps the current options and this view in an ImageLoadRequest and
 * hands it to the engine. setOptions must therefore be called before loadImage to have an effect.
 */
package com.pelvolio.auto.base.loadimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvolio.auto.util.imageloader.ImageLoadRequest;
import com.pelvolio.auto.util.imageloader.ImageLoadStrategyOne;
import com.pelvolio.auto.util.imageloader.ImageLoadStrategyThree;
import com.pelvolio.auto.util.imageloader.ImageLoadStrategyTwo;
import com.pelvolio.auto.util.imageloader.ImageLoaderEngine;

/**
 * 通过图片加载引擎加载图片的ImageView
 */
public class UniversalView extends ImageView implements ImageLoaderAdapter {

    private ImageOptions options;

    /**
     * 图片加载策略类型，1、2、3分别对应不同的加载策略
     */
    private int loaderType = 3;

    private ImageLoaderEngine engine ;

    public UniversalView(Context context) {
        super(context);
        init();
    }

    public UniversalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UniversalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after super returns, so loaderType already holds its initial value of 3, and
     * ImageLoadStrategyThree is installed. A later call replaces the options and engine, which
     * discards anything set with setOptions. A loaderType outside 1 to 3 leaves the strategy unset
     * here.
     */
    public void init() {
        options = new ImageOptions(1);
        engine = new ImageLoaderEngine();
        if (loaderType == 1) {
            engine.setStrategy(new ImageLoadStrategyOne());
        } else if (loaderType == 2) {
            engine.setStrategy(new ImageLoadStrategyTwo());
        } else if (loaderType == 3) {
            engine.setStrategy(new ImageLoadStrategyThree());
        }
    }

    public void setOptions(ImageOptions options) {
        this.options = options;
    }

    @Override
    public void loadImage(ImageLoaderAdapter imageLoaderAdapter) {
        // Options are read at this point, so a setOptions call applies from the next load onward.
        ImageLoadRequest request = new ImageLoadRequest();
        request.setOptions(options);
        // The argument is ignored; the request always names this view as its adapter.
        request.setImageLoaderAdapter(this);
        engine.execute(request);
    }
}
