/*
 * Holds the domain names, base URL, paths and query keys shared by the feedback service and
 * request classes.
 */
package com.pelvolio.opensdk.api.feedabck;

public class FeedbackRequestConstant {
    private static final String VERSION = "v2";

    public static final String DOMAIN_HEADER_MINUS_FEED_BACK = "Domain-Name:MINUS_FEED_BACK";
    /**
     * Must equal the name after "Domain-Name:" in the header above, so that the registered base
     * URL is matched.
     */
    public static final String DOMAIN_NAME_MINUS_FEED_BACK = "MINUS_FEED_BACK";

    public static final String AI_RADIO_FEED_BACK = "http://rec.audio-platform.example/";

    public static final String REQUEST_GET_MINUS_FEED_BACK = "/radioStreamFeedBack";

    public static final String GET_FEEDBACK_WX_QRCODE = VERSION + "/group/kradioQRCode";


    public static final String KEY_ALBUM_ID = "albumId";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_UID = "uid";

}
