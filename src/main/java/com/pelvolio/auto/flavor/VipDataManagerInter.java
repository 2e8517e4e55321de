/*
 * Binds a service from a Context, takes and removes TrafficManagerInter objects for data status,
 * and requests bind validation that answers through a ValidationBind callback.
 */
package com.pelvolio.auto.flavor;

import android.content.Context;

public interface VipDataManagerInter {
    void bindService(Context context);

    void updateDataStatus(TrafficManagerInter trafficManagerInter);

    void removeTrafficManager(TrafficManagerInter trafficManagerInter);

    void validationBindStatus(ValidationBind validationBind);
}
