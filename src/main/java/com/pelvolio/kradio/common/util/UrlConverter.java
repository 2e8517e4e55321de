/*
 * Rewrites an https URL to plain http on port 443 when the flavor's strategy reports https for
 * "httpsPort"; otherwise, or for empty input, the input returns unchanged.
 */
package com.pelvolio.kradio.common.util;

import com.pelvolio.kradio.lib.base.interfaces.HttpsStrategyProvider;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.StringUtils;

public class UrlConverter {

    public static String toHttp(String target) {
        if (StringUtils.isEmpty(target)) {
            return target;
        }

        HttpsStrategyProvider httpsProvider =
                (HttpsStrategyProvider) FlavorImplLoader.newImpl("RequestOptionsImpl");

        if (httpsProvider != null && httpsProvider.getStrategy().isHttps("httpsPort") &&
                target.startsWith("https")) {
            String afterSchemeRemoved = target.substring("https://".length());
            // The first ":port/", else the first "/", becomes ":443/": host:8443/a and host/a both
            // give host:443/a; with no slash no port is added.
            target = "http://" + afterSchemeRemoved.replaceFirst(":[1-9]+[0-9]*/|/", ":443/");
        }

        return target;
    }
}
