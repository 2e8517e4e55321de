/*
 * Delivers a loaded raw List together with an int code.
 */
package com.pelvolio.kradio.lib.base.callback;

import java.util.List;

public interface ListCallback {

    void onListLoaded(int code, List logGiftInfos);

}
