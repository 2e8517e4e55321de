/*
 * Resolves a program's cover image URL: a supplied TextTransformer decodes the raw URL, otherwise
 * ImageUrls.getPicUrl derives it.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import com.pelvolio.kradio.common.ProgramInfo;
import com.pelvolio.kradio.lib.base.interfaces.TextTransformer;
import com.pelvolio.kradio.lib.utils.ImageUrls;

public class CoverUrlHelper {

    public static String getCoverUrl(ProgramInfo data, TextTransformer urlResolver) {
        String url = data.getUrl();
        String picUrl;
        // A null resolver selects the ImageUrls fallback path.
        if (urlResolver != null) {
            picUrl = urlResolver.decode(url);
        } else {
            picUrl = ImageUrls.getPicUrl(url);
        }
        return picUrl;
    }

}
