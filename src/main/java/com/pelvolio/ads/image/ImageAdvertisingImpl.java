/*
 * Implements AdvertisingImager by routing adverts to three views: SplashAdLauncher for image
 * subtype 10002, AdImageController for other images, and InteractionAdView for interaction
 * adverts. prepare() creates imageAdView and interactionView and clears specialView, so display()
 * shows ordinary images only after prepare() and splash adverts only after a later
 * initSpecialView. release() closes and drops the image controller and drops the interaction view.
 * currentAdvert and currentInteraction keep the last adverts, so a hide request with null can
 * close them in AdvertisingManager. Errors are forwarded to the registered HideListeners.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.ad.api.model.AttachImage;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.expose.AdvertisingImager;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ImageAdvertisingImpl implements AdvertisingImager {

    private ImageAdvert currentAdvert;
    private InteractionAdvert currentInteraction;
    AdImageController imageAdView;
    InteractionAdView interactionView;
    SplashAdLauncher specialView;
    /**
     * addListener refuses duplicates, so each listener is notified at most once per error.
     */
    private List<HideListener> listeners = new ArrayList<>();

    public void addListener(HideListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(HideListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void notifyListeners() {
        for (HideListener listener : listeners) {
            listener.onHide();
        }
    }

    @Override
    public void display(ImageAdvert imageAdvert) {
        Log.d("AdvertisingImagerImpl", "display");
        // An id of -1 is treated like null: nothing is recorded and nothing is shown.
        if (imageAdvert == null || imageAdvert.getId() == -1) {
            return;
        }
        // Recorded before routing, so hide(null), skip and prepare see this advert even when no
        // view exists to show it.
        currentAdvert = imageAdvert;
        Log.d("AdvertisingImagerImpl", "display , subType " + imageAdvert.getSubtype());
        // Subtype 10002 goes only to the splash launcher and never to the image toast. With no
        // launcher it is recorded but not shown.
        if (imageAdvert.getSubtype() == 10002) {
            if (specialView != null) {
                specialView.showAdvert(imageAdvert);
            }
            return;
        }

        if (imageAdView != null) {
            Log.i("AdvertisingImagerImpl", "display Advert--->" + imageAdvert);
            imageAdView.show(imageAdvert);
        }
    }

    @Override
    public void click(InteractionAdvert interactionAdvert) {

    }

    @Override
    public void hide(ImageAdvert imageAdvert) {
        // A null argument closes the current advert through the manager, first sending the splash
        // close broadcast for subtype 10002. A non-null argument only dismisses the image toast,
        // whichever advert it names.
        if (imageAdvert == null) {
            if (currentAdvert != null) {
                if (currentAdvert.getSubtype() == 10002 && specialView != null) {
                    specialView.sendCloseBroadcast();
                }
                AdvertisingManager.getInstance().close(currentAdvert);
            }
            return;
        }
        if (imageAdView != null) {
            Log.i("AdvertisingImagerImpl", "hide Advert--->" + imageAdvert);
            imageAdView.hide();
        }
    }

    @Override
    public void skip(ImageAdvert imageAdvert) {
        if (currentAdvert == null) {
            return;
        }

        InteractionAdvert interactionAdvert = currentAdvert.getInteractionAdvert();
        // Skip acts only while the image toast is up; otherwise nothing is closed or reported.
        if (imageAdView == null || !imageAdView.isShowing()) {
            return;
        }

        // Order: close the advert, close its opportunity-1 interaction for a type 4 advert, then
        // report the skip unless the type is 5.
        AdvertisingManager.getInstance().close(currentAdvert);

        // 若是多素材组合，还需要处理多素材组合的关闭问题
        if (interactionView != null
                && currentAdvert.getType() == 4
                && interactionAdvert != null
                && interactionAdvert.getOpportunity() == 1) {
            AdvertisingManager.getInstance().close(interactionAdvert);
        }

        if (currentAdvert.getType() != 5) {
            // 跳过上报
            AdvertisingManager.getInstance().getReporter().skip(currentAdvert);
        }

    }

    @Override
    public void displayInteraction(InteractionAdvert interactionAdvert) {
        if (interactionAdvert == null || interactionAdvert.getId() == -1) {
            return;
        }
        // 展示上报
        AdvertisingManager.getInstance().getReporter().displayInteraction(interactionAdvert);
        // Display is reported before the view check, so the report is sent even when
        // interactionView is null.
        currentInteraction = interactionAdvert;
        if (interactionView != null) {
            Log.i("AdvertisingImagerImpl", "display InteractionAdvert--->" + interactionAdvert);
            interactionView.show(interactionAdvert);
        }
    }

    @Override
    public void hideInteraction(InteractionAdvert interactionAdvert) {
        // Same split as hide: null closes the remembered interaction in the manager, and non-null
        // only hides the view.
        if (interactionAdvert == null) {
            if (currentInteraction != null) {
                AdvertisingManager.getInstance().close(currentInteraction);
            }
            return;
        }
        if (interactionView != null) {
            Log.i("AdvertisingImagerImpl", "hide InteractionAdvert--->" + interactionAdvert);
            interactionView.hide();
        }
    }

    @Override
    public void error(String errString, int errCode, ApiException apiException) {
        // The error details are not passed on; listeners only learn that an error happened.
        notifyListeners();
    }

    public void resetSpecialView() {
        specialView = null;
    }

    /**
     * Closing the controller also closes its advert in the manager. After this, display() for
     * ordinary images does nothing until prepare() runs again.
     */
    public void release() {
        if (imageAdView != null) {
            // close also closes the advert in the manager. specialView is not touched here.
            imageAdView.close();
            imageAdView = null;
        }

        interactionView = null;

    }

    public void initSpecialView(Context context) {
        specialView = new SplashAdLauncher(context);
    }

    /**
     * Builds fresh views for the context, then handles currentAdvert unless the subtype is special
     * or no advert is recorded. If images cannot be displayed, only a type 5 advert with an
     * opportunity-1 interaction exposes that interaction. Otherwise, an attach image without a
     * local path exposes an interaction whose opportunity is 1, or 2 on a type 4 advert. With a
     * local path, the advert is rewritten to the attach image and shown.
     */
    public void prepare(Context context, boolean isSpecialSubtype, boolean isCannotDisplayImg) {
        resetSpecialView();
        imageAdView = new AdImageController(context);
        interactionView = new InteractionAdView(context);
        if (isSpecialSubtype || currentAdvert == null) {
            return;
        }
        InteractionAdvert interactionAdvert = currentAdvert.getInteractionAdvert();
        if (isCannotDisplayImg) {
            if (currentAdvert.getType() == 5 && interactionAdvert != null
                    && interactionAdvert.getOpportunity() == 1) {
                AdvertisingManager.getInstance().expose(interactionAdvert);
            }
        } else {
            if (TextUtils.isEmpty(currentAdvert.getAttachImage().getLocalPath())) {
                if (interactionAdvert != null &&
                        ((interactionAdvert.getOpportunity() == 1 ||
                                interactionAdvert.getOpportunity() == 2
                                        && currentAdvert.getType() == 4))) {
                    AdvertisingManager.getInstance().expose(interactionAdvert);
                }
            } else {
                imageAdView.show(applyAttachImage());
            }
        }
    }

    /**
     * Changes currentAdvert in place. Jump seconds are reduced by the old exposure before that
     * exposure is replaced: jump 10 and duration 3 become jump 7. Then duration, local path and
     * size switch to the attach image's values.
     */
    private ImageAdvert applyAttachImage() {
        currentAdvert.setJumpSeconds(currentAdvert.getJumpSeconds() - currentAdvert.getExposeDuration());
        AttachImage attachImage = currentAdvert.getAttachImage();
        currentAdvert.setExposeDuration(attachImage.getExposeDuration());
        currentAdvert.setLocalPath(attachImage.getLocalPath());
        currentAdvert.setWidth(attachImage.getWidth());
        currentAdvert.setHeight(attachImage.getHeight());
        return currentAdvert;
    }

    public interface HideListener {
        void onHide();
    }
}
