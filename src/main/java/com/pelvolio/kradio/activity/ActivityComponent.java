/*
 * Routes component events: on the "startActivity" action it opens ActivitiesActivity from the
 * Context in the event's "context" param, and every event, matched or not, then goes to the base
 * class, whose answer is returned.
 */
package com.pelvolio.kradio.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.activity.ui.ActivitiesActivity;
import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.component.ComponentEvent;

public class ActivityComponent extends BaseComponent {

    private static final String START_ACTIVITY = "startActivity";

    @Override
    protected void initProcessors() {
    }

    @Override
    public boolean onCall(final ComponentEvent event) {
        if (START_ACTIVITY.equals(event.getActionName())) {
            Log.i("app_start", "startToActivities------------>START_PAGE");
            // The "context" param must hold a non-null Context, or the steps below throw.
            Context context = (Context) event.getParam("context");
            Intent intent = new Intent();
            intent.setClass(context, ActivitiesActivity.class);
            context.startActivity(intent);
        }
        return super.onCall(event);
    }
}
