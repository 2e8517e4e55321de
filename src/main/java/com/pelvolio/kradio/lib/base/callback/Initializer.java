/*
 * Offers a plain init and a Context-based init with an InitListener that declares no methods.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

public interface Initializer {

    void init();
    void initWith(Context context, InitListener listener);

    interface InitListener {

    }

}
