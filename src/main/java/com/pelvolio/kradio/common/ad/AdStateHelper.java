package com.pelvolio.kradio.common.ad;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.kradio.common.util.AdUtils;

/**
 * 被其他内容打断时，上报当前广告被跳过（{@link AdUtils#reportSkip}）；关闭广告由调用方完成。
 */
public class AdStateHelper {

    /**
     * A live switch takes over the player.
     */
    public static void handleAdState(boolean isPlaying, Advert advert) {
        AdUtils.reportSkip(isPlaying, advert);
    }

    /**
     * A scene push takes over the player.
     */
    public static void handleAdInterrupt(boolean isPlaying, Advert advert) {
        AdUtils.reportSkip(isPlaying, advert);
    }
}
