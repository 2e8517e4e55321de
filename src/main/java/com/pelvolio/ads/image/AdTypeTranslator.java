/*
 * Maps an advert to the fully qualified name of the presenter class that shows it, for
 * AdAdapterFactory to instantiate. Interaction adverts are sorted by interaction type and all
 * other adverts by advert type. Each branch ends in a fallback, so a class name is always
 * returned. The enum's toString gives that class name.
 */
package com.pelvolio.ads.image;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.InteractionAdvert;

/**
 * 广告类型识别
 *
 */
public class AdTypeTranslator {

    public static String getAdTypeName(Advert advert) {
        if (advert instanceof InteractionAdvert) {
            return getInteractAdType(((InteractionAdvert) advert).getInteractionType());
        } else {
            // A null advert fails the instanceof check and then throws on getType.
            return getImageAdType(advert.getType());
        }
    }

    private static String getImageAdType(int advType) {
        if (advType == 4) {
            return AdType.SKIPIMAGE.toString();
        }
        // Only type 4 gives the skippable image; any other value, for example 0 or 5, falls back
        // to the collapsed image.
        return AdType.COLLAPSEDIMAGE.toString();
    }

    private static String getInteractAdType(int interactType) {
        if (interactType == 1) {
            return AdType.INTERACT_WITH_BANNER.toString();
        } else if (interactType == 2) {
            return AdType.INTERACT_WITH_WEBVIEW.toString();
        } else {
            // Any interaction type other than 1 and 2, such as 0 or 3, gets the QR-code presenter.
            return AdType.NTERACT_QR_CODE.toString();
        }
    }

    /**
     * 广告类型枚举
     */
    public enum AdType {
        COLLAPSEDIMAGE("collapsed", "com.pelvolio.ads.image.AdCollapsedImageAdapter"),
        SKIPIMAGE("skip", "com.pelvolio.ads.image.AdImageAdapter"), //可跳过的图片广告
        INTERACT_WITH_BANNER("banner", "com.pelvolio.ads.image.AdInteractWithBannerAdapter"), //互动广告banner类型
        INTERACT_WITH_WEBVIEW("webview", "com.pelvolio.ads.image.AdInteractWithWebviewAdapter"), //互动广告webview类型
        NTERACT_QR_CODE("qrcode", "com.pelvolio.ads.image.AdQrCodeAdapter"); //互动广告二维码

        @NonNull
        private final String mKey;
        @Nullable
        private final String mClassName;

        AdType(String key, String className) {
            mKey = key;
            mClassName = className;
        }

        @Override
        public String toString() {
            return mClassName;
        }
    }
}
