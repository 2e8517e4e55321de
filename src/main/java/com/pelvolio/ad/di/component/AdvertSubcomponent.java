package com.pelvolio.ad.di.component;

import com.pelvolio.ad.api.internal.AdInternalRequest;
import com.pelvolio.ad.api.internal.AdReportRequest;
import com.pelvolio.ad.di.scope.AdRequestScope;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.timer.TimedAdvertManager;
import com.pelvolio.opensdk.di.component.BaseSubcomponent;

import dagger.Subcomponent;

/**
 * 广告SDK Subcomponent
 */
@AdRequestScope
@Subcomponent
public interface AdvertSubcomponent extends BaseSubcomponent {

    /**
     * 注入{@link TimedAdvertManager}
     * @param manager
     */
    void inject(TimedAdvertManager manager);

    /**
     * 注入{@link AdvertisingManager}
     * @param manager
     */
    void inject(AdvertisingManager manager);
    /**
     * 注入{@link AdInternalRequest}
     * @param request
     */
    void inject(AdInternalRequest request);

    /**
     * 注入{@link AdReportRequest}
     * @param request
     */
    void inject(AdReportRequest request);
}
