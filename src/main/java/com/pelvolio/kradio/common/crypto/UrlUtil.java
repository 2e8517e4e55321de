/*
 * Rewrites an https URL to http with explicit port 443 when the flavor's HTTPS strategy reports
 * https; otherwise the URL comes back unchanged.
 */
package com.pelvolio.kradio.common.crypto;

import com.pelvolio.kradio.lib.base.callback.HttpsStrategyProvider;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.StringUtils;

public class UrlUtil {

    public static String rewriteHttpsToHttp(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        HttpsStrategyProvider provider = FlavorImplLoader.newImpl("RequestOptionsImpl");
        if (provider != null) {
            boolean isHttps = provider.getHttpsStrategy().isHttps("httpsPort");
            if (isHttps && url.startsWith("https")) {
                String sampleHostUrl = url.substring("https://".length());
                return "http://" + sampleHostUrl.replaceFirst(":[1-9]+[0-9]*/|/", ":" + "443" + "/");
            }
            return url;
        }
        return url;
    }
}
