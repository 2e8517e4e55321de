/*
 * Holds payment agreement page addresses, each with the app id appended as a query parameter; the
 * id is read once, when the class is first loaded.
 */
package com.pelvolio.kradio.pay;

import com.pelvolio.kradio.lib.utils.AppConfig;

public class PayUrls {
    //  购买协议
    public static final String PURCHASE_AGREEMENT_URL =
            "https://pay.example/location/purchaseAgreement.html?appid=" + AppConfig.getInstance().getAppId();

    public static final String WHITE_PROTOCOL_URL =
            "https://pay.example/protocol/white05.html?appid=" + AppConfig.getInstance().getAppId();

    public static final String NIGHT_PROTOCOL_URL =
            "https://pay.example/protocol/night05.html?appid=" + AppConfig.getInstance().getAppId();
}
