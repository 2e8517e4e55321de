package com.pelvolio.opensdk.account.profile;

import javax.inject.Inject;

/**
 * App id and key of the QQ music open API.
 */
public class QQMusicProfile extends Profile {

    @Inject
    public QQMusicProfile() {
    }

    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
