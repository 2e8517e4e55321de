/*
 * Routes component calls to the about page: a call whose action is startActivity starts
 * UserCenterAboutUsActivity from the Context passed as its context parameter. Every call, handled
 * or not, is then passed to the base class's onCall, and its result is returned.
 */
package com.pelvolio.kradio.setting;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.component.ComponentEvent;

public class UserCenterAboutUsComponent extends BaseComponent {

    private static final String START_ACTIVITY = "startActivity";

    @Override
    protected void initProcessors() {
    }

    @Override
    public boolean onCall(ComponentEvent message) {

        String action = message.getAction();

        if (START_ACTIVITY.equals(action)) {
            Log.i("app_start", "startToBroadcastPlayer------------>START_PAGE");
            Context context = (Context) message.getParam("context");
            Intent intent = new Intent();
            intent.setClass(context, UserCenterAboutUsActivity.class);
            context.startActivity(intent);
        }

        return super.onCall(message);
    }
}
