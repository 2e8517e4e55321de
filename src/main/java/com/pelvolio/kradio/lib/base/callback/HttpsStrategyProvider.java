/*
 * Supplies a BaseHttpsStrategy instance through one no-argument getter.
 */
package com.pelvolio.kradio.lib.base.callback;

import com.pelvolio.opensdk.utils.BaseHttpsStrategy;

public interface HttpsStrategyProvider {

    BaseHttpsStrategy getHttpsStrategy();

}
