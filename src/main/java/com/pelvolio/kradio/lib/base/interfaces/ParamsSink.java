/*
 * A boolean enabled query plus a method that receives a String-to-Object parameter map.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import java.util.Map;

public interface ParamsSink {

    boolean isEnabled();

    void putParams(Map<String, Object> params);
}
