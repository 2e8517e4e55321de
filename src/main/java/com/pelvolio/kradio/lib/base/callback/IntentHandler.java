/*
 * Checks availability and whether an Intent can be handled, extracts a Uri from one, and handles
 * it.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.content.Intent;
import android.net.Uri;

public interface IntentHandler {

    boolean isAvailable();
    boolean canHandle(Intent intent);
    Uri parseUri(Intent origIntent);
    void handleIntent(Intent intent);

}
