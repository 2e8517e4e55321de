/*
 * Opens SettingActivity when called with the "startActivity" action, using the Context passed as
 * the "context" param. Every event, handled or not, then goes to BaseComponent.onCall, whose
 * result is returned.
 */
package com.pelvolio.kradio.setting;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.component.ComponentEvent;

public class SettingComponent extends BaseComponent {

    private static final String START_ACTIVITY = "startActivity";

    @Override
    protected void initProcessors() {

    }

    @Override
    public boolean onCall(ComponentEvent event) {
        if (START_ACTIVITY.equals(event.getAction())) {
            Log.i("app_start", "startToActivities------------>START_PAGE");
            // A missing "context" param fails in setClass, and a param that is not a Context fails
            // at the cast.
            Context context = (Context) event.getParam("context");
            Intent intent = new Intent();
            intent.setClass(context, SettingActivity.class);
            context.startActivity(intent);
        }
        return super.onCall(event);
    }
}
