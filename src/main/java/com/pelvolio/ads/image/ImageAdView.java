/*
 * Shows an image advert as a floating toast at the top of the screen and links its lifecycle to
 * the advertising manager. showAd builds an adapter for the advert's type, sizes it with
 * AdSizeCalculator, shows the toast and starts loading. The adapter then reports back through the
 * shared listener, which closes the advert and reports display, skip, interruption or end. Linked
 * interaction adverts are exposed at show or at end, depending on their opportunity value.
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
import com.pelvolio.ads.image.base.AdStateListener;
import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.interfaces.ColorResolver;
import com.pelvolio.kradio.lib.toast.CustomToast;
import com.pelvolio.kradio.lib.toast.ToastBuilder;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

public class ImageAdView {

    private Context context;
    private int statusBarHeight;
    private ImageAdvert advert;

    private AdViewPresenter adContent;
    /**
     * Each callback reads the advert field, so it acts on whichever advert showAd stored last.
     * onAdHidden reports an interrupted display, while onAdClosed reports a skip and uses the
     * manager's no-argument close.
     */
    private AdStateListener listener = new AdStateListener() {
        @Override
        public void onAdReady(View v) {
            reportDisplay();
        }

        @Override
        public void onAdFailed() {
            toastView.dismiss();
        }

        @Override
        public void onAdHidden() {
            AdvertisingManager.getInstance().close(advert);
            AdvertisingManager.getInstance().getReporter().interruptDisplay(advert);
        }

        @Override
        public void onAdClosed() {
            Log.i("audio_ad_close_flow", "AdView->onAdSkip-->close");
            AdvertisingManager.getInstance().close();
            AdvertisingManager.getInstance().getReporter().skip(advert);
        }

        @Override
        public void onAdExpired() {
            AdvertisingManager.getInstance().close(advert);
            exposeOnEnd(advert);
            if (advert != null && advert.getType() != 5) {
                AdvertisingManager.getInstance().getReporter().endDisplay(advert);
            }
        }
    };

    private CustomToast toastView;

    public ImageAdView(Context activity) {
        this.context = activity;
        // Outside full-screen mode, the value returned by the flavor's ColorResolver becomes the
        // toast's top offset. Otherwise statusBarHeight stays 0.
        if (!activity.getResources().getBoolean(R.bool.isWindowFullScreen)) {
            ColorResolver impl = (ColorResolver) FlavorImplLoader.newImpl("KRadioTransStatusBarImpl");
            if (impl != null) {
                statusBarHeight = impl.resolveColor();
            }
        }
    }

    public void showAd(ImageAdvert advert) {
        if (advert.getExposeDuration() > 0) {
            this.advert = advert;

            String typeName = AdTypeTranslator.getAdTypeName(advert);
            // If no adapter can be created, the method returns with the advert already stored but
            // nothing shown and nothing exposed.
            try {
                adContent = AdAdapterFactory.createAdapter(typeName);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            adContent.init(context);
            AdPoint point = AdSizeCalculator.calculate(context, advert.getWidth(), advert.getHeight());
            int width = point.posX;
            int height = point.posY;

            // Any earlier toast is dismissed first, so this view keeps only one ad toast on
            // screen.
            if (toastView != null) {
                toastView.dismiss();
            }
            toastView = new ToastBuilder(context)
                    .setFloating(true)
                    .setLevel(20)
                    .setView(adContent.getBaseAdContentView())
                    .setWidth(width)
                    .setGravity(Gravity.TOP)
                    .setXOffset(0)
                    .setYOffset(statusBarHeight)
                    .setDuration(0)
                    .setBackgroundColor(-1)
                    .setHeight(height)
                    .build()
                    .show();
            // Loading starts after the toast is shown. onAdReady later triggers the display
            // report.
            adContent.loadAd(buildAdParams(), listener);
            Log.i("AdView", "load Adview----->" + this.advert);
            exposeOnShow(advert);
        } else {
            exposeOnShow(advert);

            //When exposeDuration <= 0,switch directly to the state of finishing displaying the ad.
            AdConflict.removeAdvert(advert);
            exposeOnEnd(advert);
        }

    }

    private AdDisplayInfo buildAdParams() {
        AdDisplayInfo info = new AdDisplayInfo();
        info.setExposeTime(advert.getExposeDuration());
        info.setType(advert.getJumpSeconds());
        info.setFinished(advert.isJump());

        // A local file is preferred and marked visible. Without one, the remote URL is passed with
        // visible set to false; isEmpty treats null as empty.
        if (!TextUtils.isEmpty(advert.getLocalPath())) {
            info.setContent(advert.getLocalPath());
            info.setVisible(true);
        } else {
            info.setImageUrl(advert.getUrl());
            info.setVisible(false);
        }

        return info;
    }

    private void exposeOnEnd(ImageAdvert advert) {
        InteractionAdvert interactionAdvert = advert.getInteractionAdvert();
        // Interaction adverts with opportunity 2 are exposed at the end, except when the advert is
        // type 5.
        if (advert.getType() != 5 && interactionAdvert != null && interactionAdvert.getOpportunity() == 2) {

            AdvertisingManager.getInstance().expose(interactionAdvert);
        }
    }

    private void exposeOnShow(ImageAdvert advert) {
        InteractionAdvert interactionAdvert = advert.getInteractionAdvert();
        // Interaction adverts with opportunity 1 are exposed as display begins, on both branches
        // of showAd.
        if (interactionAdvert != null && interactionAdvert.getOpportunity() == 1) {

            AdvertisingManager.getInstance().expose(interactionAdvert);
        }
    }

    public void hide() {
        // The toast reference is kept after dismissal, so isShowing depends on the toast's own
        // state.
        if (toastView != null) {
            Log.i("AdView", "hide Adview----->" + this.advert);
            toastView.dismiss();
        }
    }

    public boolean isShowing() {
        return toastView != null && toastView.isShowing();
    }

    public void close() {
        hide();
        if (this.advert != null) {
            AdvertisingManager.getInstance().close(this.advert);
        }
    }

    private void reportDisplay() {
        if (this.advert == null) {
            return;
        }

        // Type 5 adverts and subtype 10002 are never reported as displayed.
        if (advert.getType() == 5) {
            return;
        }

        if (advert.getSubtype() == 10002) {
            return;
        }

        AdvertisingManager.getInstance().getReporter().display(advert);
    }
}
