/*
 * Supplies a BaseHttpsStrategy instance through a no-argument getter.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import com.pelvolio.opensdk.utils.BaseHttpsStrategy;

public interface HttpsStrategyProvider {
    BaseHttpsStrategy getStrategy();
}
