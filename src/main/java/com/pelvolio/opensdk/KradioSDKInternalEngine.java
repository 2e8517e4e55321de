/*
 * Sets up the SDK engine: on init it loads the app profile and music profile, loads the stored
 * access token, and starts reporting if the device is already activated. The token manager,
 * activation checker and music profile manager are field-injected, so injection must happen before
 * internalInit runs. config runs init without a callback and then activation, and a successful
 * activation starts reporting. Location setters update both the base engine and the ReportHelper
 * singleton. release stops reporting and drops the Application reference.
 */
package com.pelvolio.opensdk;

import android.app.Application;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.core.VerifyActivation;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.model.ReportParameter;

import javax.inject.Inject;

public class KradioSDKInternalEngine<T extends Options> extends BaseEngine<T, KaolaProfileManager> {

    @AppScope
    @Inject
    RealAccessTokenManager mAccessTokenManager;

    @AppScope
    @Inject
    VerifyActivation mVerifyActivation;

    @AppScope
    @Inject
    QQMusicProfileManger mMusicProfileManger;

    protected Application mApplication;

    @Override
    protected void internalInit(Application mApplication, T options, HttpCallback<Boolean> callback) {
        this.mApplication = mApplication;
        // Order matters: initReport reads the device id, package name and app id from the profile
        // and the open id and user id from the token, so both must be loaded first.
        loadProfile();
        loadAccessToken();
        initReport();
    }

    private void loadAccessToken() {

        mAccessTokenManager.loadCurrentAccessToken();

    }

    private void loadProfile() {
        mProfileManager.loadProfile();
        mMusicProfileManger.loadCurrentProfile();
    }

    @Override
    public void setLongitude(String longitude) {
        super.setLongitude(longitude);
        ReportHelper.getInstance().setLon(longitude);
    }

    @Override
    public void setLatitude(String latitude) {
        super.setLatitude(latitude);
        ReportHelper.getInstance().setLat(latitude);
    }

    @Override
    public void setLocation(String lng, String lat) {
        super.setLocation(lng, lat);
        ReportHelper.getInstance().setLon(lng);
        ReportHelper.getInstance().setLat(lat);
    }

    /**
     * Does nothing until the device is activated; internalActivate calls it again after a
     * successful activation, so reporting starts either here at init or after activation.
     */
    final void initReport() {
        if (!isActivated()) {
            return;
        }
        ReportParameter reportParameter = new ReportParameter();
        reportParameter.setDeviceId(mProfileManager.getProfile().getDeviceId());
        reportParameter.setChannel(mProfileManager.getProfile().getPackageName());
        reportParameter.setAppid(mProfileManager.getAppId());
        // Same version string that KaolaProfileManager.setProfile stores as the SDK version.
        reportParameter.setLib_version("1.6.0");
        reportParameter.setOpenid(mAccessTokenManager.getKaolaAccessToken().getOpenId());
        reportParameter.setUid(mAccessTokenManager.getKaolaAccessToken().getUserId());

        ReportHelper reportHelper = ReportHelper.getInstance();
        reportHelper.init(mApplication, reportParameter);

        // Location is copied only when a latitude is stored; the longitude is copied with it
        // unchecked.
        if (!StringUtils.isEmpty(mProfileManager.getProfile().getLat())) {
            reportHelper.setLat(mProfileManager.getProfile().getLat());
            reportHelper.setLon(mProfileManager.getProfile().getLng());
        }
    }

    @Override
    public boolean isActivated() {
        return mVerifyActivation.isActivate();
    }

    @Override
    public void config(Application application, T options, HttpCallback<Boolean> callback) {
        // Init gets a null callback so the caller's callback receives only the activation result.
        init(application, options, null);
        activate(callback);
    }

    @Override
    protected void internalActivate(final HttpCallback<Boolean> callback) {
        mVerifyActivation.activate(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // A false result still reaches the caller, but reporting is not started.
                if (success) {
                    initReport();
                }
                if (callback != null) {
                    callback.onSuccess(success);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void release() {
        ReportHelper.getInstance().release();
        mApplication = null;
    }
}
