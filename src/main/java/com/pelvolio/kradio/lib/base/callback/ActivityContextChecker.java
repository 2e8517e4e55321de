/*
 * Decides from a Context whether something is allowed, and receives an Activity.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.app.Activity;
import android.content.Context;

public interface ActivityContextChecker {

    boolean isAllowed(Context context);
    void onActivity(Activity activity);

}
