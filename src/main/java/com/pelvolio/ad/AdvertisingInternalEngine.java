/*
 * Sets up ad reporting and keeps an activation flag in shared preferences. internalInit registers
 * the preference store, loads the profile and starts the report helpers. internalActivate then
 * sends the activation request through the lazily built AdReportRequest and saves the flag only
 * when it succeeds. isActivated reads that flag back. config runs init and then activate in that
 * order.
 */
package com.pelvolio.ad;

import android.app.Application;

import com.pelvolio.ad.api.internal.AdReportRequest;
import com.pelvolio.ad.profile.AdProfileManager;
import com.pelvolio.ad.report.AdReportManager;
import com.pelvolio.ad.report.MonitorParameterManager;
import com.pelvolio.ad.report.net.AdReportNetHelper;
import com.pelvolio.ad.timer.TimedAdvertManager;
import com.pelvolio.base.utils.PrefsHelper;
import com.pelvolio.opensdk.BaseEngine;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import dagger.Lazy;

import javax.inject.Inject;

@AppScope
public class AdvertisingInternalEngine extends BaseEngine<AdvertOptions, AdProfileManager> {

    /**
     * Preference key for the activation flag in the AdConstant.SP_NAME store.
     */
    private static final String ADVERT_ACTIVATE = "advert_activate";

    @Inject
    @AppScope
    Lazy<AdReportRequest> reportRequestLazy;

    @Inject
    public AdvertisingInternalEngine() {
    }

    @Override
    public void internalInit(Application application, final AdvertOptions options, final HttpCallback<Boolean> callback) {
        // Must run before any PrefsHelper read or write on this store, which includes isActivated
        // and saveActivation.
        PrefsHelper.register(application, AdConstant.SP_NAME);

        mProfileManager.loadProfile();

        // Hands the net helper its own new AdReportRequest, separate from the injected lazy one
        // that internalActivate uses.
        AdReportNetHelper.getInstance().setReportRequest(new AdReportRequest());

        AdReportManager.getInstance().init(application);

    }

    @Override
    public boolean isActivated() {
        // Returns false until saveActivation has written true under this key.
        return PrefsHelper
                .getBoolean(AdConstant.SP_NAME, ADVERT_ACTIVATE, false);
    }

    @Override
    public void config(Application context, final AdvertOptions options, HttpCallback<Boolean> callback) {
        init(context, options, callback);
        // Passes a null callback, so the outcome of this activation is not reported to the caller.
        activate(null);
    }

    final void saveActivation() {

        PrefsHelper.putBoolean(AdConstant.SP_NAME, ADVERT_ACTIVATE, true);
    }

    @Override
    public void release() {
        TimedAdvertManager.getInstance().stop();
    }

    @Override
    public void setLocation(String longitude, String latitude) {
        super.setLocation(longitude, latitude);
        MonitorParameterManager.getInstance().setLocation(longitude, latitude);
    }

    public void setBrand(String brand) {
        mProfileManager.setBrand(brand);
    }

    @Override
    public void internalActivate(final HttpCallback<Boolean> callback) {
        // The flag is saved only on success, and the callback always gets true, whatever data
        // holds. On error nothing is saved, so isActivated stays false; both branches skip a null
        // callback.
        reportRequestLazy.get().active(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                saveActivation();

                if (null != callback) {
                    callback.onSuccess(true);
                }

            }

            @Override
            public void onError(ApiException apiException) {
                if (null != callback) {
                    callback.onError(apiException);
                }
            }
        });
    }
}
