/*
 * Shows an image advert in a touchable toast pinned to the top of the screen and passes the
 * renderer's load and playback callbacks on to AdvertisingManager. show() picks a renderer by the
 * advert's type name, sizes the toast from the advert's width and height, then has the renderer
 * load the image with adListener, which reports display, skip, interrupt and end. The advert field
 * is shared state: show() sets it only when the exposure duration is positive, and hide(), close()
 * and every listener callback act on whatever it holds. An interaction advert attached to the
 * image is exposed at start or at end, depending on its opportunity value.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.conflict.AdConflict;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ads.image.base.AdActionListener;
import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.ColorHandler;
import com.pelvolio.kradio.lib.toast.DefaultToast;
import com.pelvolio.kradio.lib.toast.ToastBuilder;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

/**
 * 广告显示容器，通过toast窗口展示广告View
 */

public class AdImageController {

    private Context context;
    private ToastBuilder toast;
    private ImageAdvert advert;
    private AdViewPresenter adRenderer;
    /**
     * Y offset of the toast. It stays 0 when the window is full screen or no handler loads;
     * otherwise it takes the handler's getColor() value.
     */
    private int statusBarHeight;

    /**
     * Handed to the renderer in loadAd. Each callback reads the advert field when it fires, so a
     * later show() with a positive duration changes which advert they act on.
     */
    private AdActionListener adListener = new AdActionListener() {
        @Override
        public void onImageLoaded(View imageView) {
            reportDisplay();
        }

        @Override
        public void onImageLoadFailed() {
            // A failed image load only removes the toast. Nothing is closed in the manager and
            // nothing is reported.
            toast.dismiss();
        }

        @Override
        public void onAdInterrupt() {
            // 播放中断
            AdvertisingManager.getInstance().close(advert);
            AdvertisingManager.getInstance().getReporter().interruptDisplay(advert);
        }

        @Override
        public void onAdSkip() {
            //跳过
            Log.i("audio_ad_close_flow", "AdView->onAdSkip-->close");
            // Unlike the interrupt and end callbacks, skip calls close() with no advert argument.
            AdvertisingManager.getInstance().close();
            AdvertisingManager.getInstance().getReporter().skip(advert);
        }

        @Override
        public void onAdEnd() {
            AdvertisingManager.getInstance().close(advert);
            exposeOnEnd(advert);
            // End is reported for every type except 5.
            if (advert != null && advert.getType() != 5) {
                AdvertisingManager.getInstance().getReporter().endDisplay(advert);
            }
        }
    };

    public AdImageController(Context context) {
        this.context = context;
        // The implementation is loaded by name, so a null result leaves statusBarHeight at 0 and
        // the toast sits at the very top.
        if (!context.getResources().getBoolean(R.bool.isWindowFullScreen)) {
            ColorHandler handler = (ColorHandler) FlavorImplLoader.newImpl("KRadioTransStatusBarImpl");
            if (handler != null) {
                statusBarHeight = handler.getColor();
            }
        }
    }

    /**
     * toast显示广告
     */
    public void show(ImageAdvert advert) {
        // A zero or negative duration shows nothing. It fires the start exposure, removes the
        // advert from AdConflict, then fires the end exposure, in that order.
        if (advert.getExposeDuration() > 0) {
            // advert is replaced only on this branch. The zero-duration branch leaves the previous
            // advert in place for hide() and close().
            this.advert = advert;
            String type = AdTypeTranslator.getAdTypeName(advert);
            AdViewPresenter renderer = null;
            // A failure to create the renderer is logged and treated like a null renderer. show
            // returns with the old toast untouched, even though advert has already been replaced.
            try {
                renderer = AdAdapterFactory.createAdapter(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (renderer == null) {
                return;
            }
            adRenderer = renderer;
            adRenderer.init(context);
            AdPoint adSize = AdSizeCalculator.calculate(context, advert.getWidth(), advert.getHeight());
            int width = adSize.posX;
            int height = adSize.posY;
            // Only one toast is kept at a time; the previous one is dismissed before the new one
            // takes its place.
            if (toast != null) {
                toast.dismiss();
            }
            // The toast uses top gravity, sits statusBarHeight below the top, and takes the width
            // and height from AdSizeCalculator.
            toast = new DefaultToast(context)
                    .setTouchable(true)
                    .setDisplayLevel(20)
                    .setView(adRenderer.getBaseAdContentView())
                    .setWidth(width)
                    .setGravity(Gravity.TOP)
                    .setXOffset(0)
                    .setYOffset(statusBarHeight)
                    .setCornerRadius(0)
                    .setDuration(-1)
                    .setHeight(height)
                    .buildView()
                    .show();
            // The display config is built from the advert field set just above, so it always
            // describes the advert being shown.
            adRenderer.loadAd(buildDisplayConfig(), adListener);
            Log.i("AdView", "load Adview----->" + this.advert);
            exposeOnStart(advert);
        } else {
            exposeOnStart(advert);
            AdConflict.removeAdvert(advert);
            exposeOnEnd(advert);
        }
    }

    /**
     * Copies the current advert into the renderer config. The config's type field gets the jump
     * seconds and its finished field gets isJump.
     */
    private AdDisplayInfo buildDisplayConfig() {
        AdDisplayInfo adDisplayConfig = new AdDisplayInfo();
        adDisplayConfig.setExposeTime((long) advert.getExposeDuration());
        adDisplayConfig.setType(advert.getJumpSeconds());
        adDisplayConfig.setFinished(advert.isJump());
        // A non-empty local path wins over the URL. Exactly one of the two is set, and local
        // visible records which one.
        if (!TextUtils.isEmpty(advert.getLocalPath())) {
            adDisplayConfig.setContent(advert.getLocalPath());
            adDisplayConfig.setVisible(true);
        } else {
            adDisplayConfig.setImageUrl(advert.getUrl());
            adDisplayConfig.setVisible(false);
        }
        return adDisplayConfig;
    }

    /**
     * 多素材样式的 onEnd 机会
     */
    private void exposeOnEnd(ImageAdvert ad) {
        // The interaction advert is exposed only when its opportunity is 2 and the image advert's
        // type is not 5.
        InteractionAdvert interactionAdvert = ad.getInteractionAdvert();
        if (ad.getType() != 5
                && interactionAdvert != null
                && interactionAdvert.getOpportunity() == 2) {
            //对多素材样式开始广告
            AdvertisingManager.getInstance().expose(interactionAdvert);
        }
    }


    /**
     * 开屏样式的 onStart 机会
     */
    private void exposeOnStart(ImageAdvert ad) {
        // Unlike exposeOnEnd there is no type check, so opportunity 1 exposes for every type.
        InteractionAdvert interactionAdvert = ad.getInteractionAdvert();
        if (interactionAdvert != null
                && interactionAdvert.getOpportunity() == 1) {
            //对多素材样式开始广告
            AdvertisingManager.getInstance().expose(interactionAdvert);
        }
    }

    /**
     * 隐藏toast弹框
     */
    public void hide() {
        // The toast reference is kept after dismissing, so isShowing afterwards depends on the
        // toast's own state.
        if (toast != null) {
            Log.i("AdView", "hide Adview----->" + advert);
            toast.dismiss();
        }
    }

    /**
     * toast是否在显示中
     */
    public boolean isShowing() {
        return toast != null && toast.isShowing();
    }

    /**
     * 关闭toast
     */
    public void close() {
        // close also closes the advert in AdvertisingManager; hide() alone leaves the manager
        // untouched.
        hide();
        // Nothing has been set until show() runs with a positive duration, so before that close
        // only hides.
        if (advert != null) {
            AdvertisingManager.getInstance().close(advert);
        }
    }

    private void reportDisplay() {
        if (advert != null) {
            // Display is not reported for type 5 or subtype 10002, nor while no advert has been
            // set.
            if (advert.getType() == 5
                    || advert.getSubtype() == 10002) {
                return;
            }
            AdvertisingManager.getInstance().getReporter().display(advert);
        }
    }


}
