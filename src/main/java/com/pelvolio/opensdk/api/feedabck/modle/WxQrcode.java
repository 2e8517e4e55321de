package com.pelvolio.opensdk.api.feedabck.modle;

/**
 * The WeChat QR code of the feedback page.
 */
public class WxQrcode {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
