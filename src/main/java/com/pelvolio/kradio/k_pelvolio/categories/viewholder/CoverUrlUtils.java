/*
 * Picks a row's cover image URL from PlayInfo's subtitle field: it goes through the given Codec's
 * decode when one is supplied, otherwise through ImageUrlUtils.getAdaptiveUrl.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.lib.base.callback.Codec;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;

public class CoverUrlUtils {

    public static String resolveCoverUrl(PlayInfo playInfo, Codec urlResolver){
        String coverUrl = playInfo.getSubtitle();
        return urlResolver != null ? urlResolver.decode(coverUrl) : ImageUrlUtils.getAdaptiveUrl(coverUrl);
    }
}
