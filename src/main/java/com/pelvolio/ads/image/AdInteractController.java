/*
 * Shows one interaction advert at a time in a toast-style overlay anchored at the bottom right.
 * showAd maps the advert to a presenter class name through AdTypeTranslator, builds that presenter
 * by reflection, dismisses the previous overlay, wraps the presenter's content view in a new toast
 * and then loads the advert. The presenter answers through adListener: failure or hiding dismisses
 * the toast, and closing or expiry closes the advert in AdvertisingManager and reports it.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ads.image.base.AdStateListener;
import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.toast.CustomToast;
import com.pelvolio.kradio.lib.toast.ToastBuilder;
import com.pelvolio.kradio.lib.utils.ResourceUtils;

/**
 * 管理互动广告控制类
 */
public class AdInteractController {

    private Context context;

    private CustomToast toast;
    private InteractionAdvert advert;
    /**
     * adListener reads advert, so every callback logs and reports the advert from the most recent
     * successful showAd call.
     */
    private AdViewPresenter adapter;

    public AdInteractController(Context context) {
        this.context = context;
    }

    public void showAd(InteractionAdvert advert) {
        String className = AdTypeTranslator.getAdTypeName(advert);
        try {
            adapter = AdAdapterFactory.createAdapter(className);
        } catch (Exception e) {
            Log.e("AdInteractView", "Create BaseAdImageAdapter instance failed.", e);
            return;
        }
        adapter.init(context);
        this.advert = advert;
        // The old toast is dismissed before the field is overwritten, so the earlier overlay does
        // not stay on screen without a reference.
        hideAd();
        toast = new ToastBuilder(context)
                .setCancelable(true)
                .setDuration(20)
                .setContentView(adapter.getBaseAdContentView())
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.RIGHT | Gravity.BOTTOM)
                .setXOffset(ResourceUtils.getDimension(R.dimen.x70))
                .setYOffset(ResourceUtils.getDimension(R.dimen.y47))
                .setFormat(-1)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundColor(ResourceUtils.getColor(R.color.transparent_color))
                .applyDefaults().build();
        // Loading comes after the toast is built, because onAdFailed and onAdHidden call
        // toast.dismiss and would otherwise find toast null on the first call.
        adapter.loadAd(advert, adListener);
        Log.i("AdInteractView", "loadAd:" + this.advert);
    }

    private AdStateListener adListener = new AdStateListener() {

        @Override
        public void onAdFailed() {
            Log.i("AdInteractView",
                    "onAdImageLoadFailed:" + advert);
            toast.dismiss();
        }

        @Override
        public void onAdHidden() {
            Log.i("AdInteractView",
                    "onAdImageCollapsed:" + advert);
            toast.dismiss();
        }

        @Override
        public void onAdClosed() {
            Log.i("AdInteractView", "onAdSkip:" + advert);
            // Closing and expiry both close the advert; they differ only in the reporter event,
            // skip here and endInteraction below.
            AdvertisingManager.getInstance().close(advert);
            if (advert != null) {
                AdvertisingManager.getInstance().getReporter().skip(advert);
            }
        }

        @Override
        public void onAdExpired() {
            Log.i("AdInteractView",
                    "onAdComplete:" + advert);
            AdvertisingManager.getInstance().close(advert);
            if (advert != null) {
                AdvertisingManager.getInstance().getReporter().endInteraction(advert);
            }
        }

    };

    public void hideAd() {
        if (toast != null) {
            Log.i("AdInteractView", "hide:" + advert);
            toast.dismiss();
        }
    }
}
