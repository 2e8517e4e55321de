package com.pelvolio.opensdk.account.profile;

import javax.inject.Inject;

/**
 * App id (from Profile) and key of the QQ music open API.
 */
public class QQMusicProfile extends Profile {

    private String appKey;

    @Inject
    public QQMusicProfile() {
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
