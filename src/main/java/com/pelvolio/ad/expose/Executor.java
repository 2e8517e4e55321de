/*
 * Base for host executors that receive advert errors by zone and type.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.opensdk.http.error.ApiException;

public interface Executor {
    void error(String adZoneId, int adType, ApiException e);
}
