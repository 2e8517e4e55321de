/*
 * Accepts a String-keyed map of objects and reports whether it holds data.
 */
package com.pelvolio.kradio.lib.base.callback;

import java.util.Map;

public interface MapReceiver {

    void onData(Map<String, Object> data);
    boolean hasData();
}
