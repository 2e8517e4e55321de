/*
 * Fills an injected profile: loadProfile reads the application's manifest meta-data through the
 * subclass hook setupFromManifest, then writes a comma-separated capability string. Subclasses
 * extend either step by overriding loadProfileFromManifest or setProfile.
 */
package com.pelvolio.opensdk.account.profile;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.RestrictTo;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import javax.inject.Inject;

public abstract class AbstractProfileManager<T extends Profile, O extends Options> {

    @AppScope
    @Inject
    public Application mApplication;

    @AppScope
    @Inject
    public UrlManager mUrlManager;

    @Inject
    public T mProfile;

    @Inject
    public O options;

    protected abstract void setupFromManifest(Bundle metaData);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void loadProfile() {
        loadProfileFromManifest();
        setProfile();
    }

    /**
     * 设置能力描述
     */
    protected void setProfile() {
        // Example: with https required for "media" the result is
        // "PAY_CONTENT_SUPPORTTED,MEDIA_URL_MUST_BE_HTTPS,NEW_DOMAIN_SUPPORTTED"; without it only
        // the first and last entries appear.
        StringBuilder sb = new StringBuilder();
        sb.append("PAY_CONTENT_SUPPORTTED");

        if (options.isUseHttps("media")) {
            sb.append(",").append("MEDIA_URL_MUST_BE_HTTPS");
        }

        sb.append(",").append("NEW_DOMAIN_SUPPORTTED");

        mProfile.setCapabilities(sb.toString());
    }

    protected void loadProfileFromManifest() {
        try {
            final Application app = mApplication;
            // GET_META_DATA is needed for metaData to be filled; when the manifest declares no
            // meta-data it is null, and the resulting NullPointerException is caught below,
            // leaving profile fields unset.
            ApplicationInfo ai = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            setupFromManifest(ai.metaData);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public T getProfile() {
        return mProfile;
    }

    public void setLongitude(String lng) {
        mProfile.setLng(lng);
    }

    public void setLatitude(String lat) {
        mProfile.setLat(lat);
    }

}
