/*
 * For a startActivity action, launches the broadcast player activity from the Context carried in
 * the event, then hands the event to the base handler.
 */
package com.pelvolio.kradio.player.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.player.ui.horizontal.BroadcastPlayerActivity;

/**
 * Description：广播播放页面component
 */
public class BroadcastPlayerActivityComponent extends BaseComponent {

    private static final String START_ACTIVITY = "startActivity";

    @Override
    protected void initProcessors() {
    }

    @Override
    public boolean onCall(ComponentEvent event) {
        if (START_ACTIVITY.equals(event.getActionName())) {
            Log.i("app_start", "startToBroadcastPlayer------------>START_PAGE");
            // The event must carry a Context under "context", and that Context is used to start
            // the activity.
            Context context = (Context) event.getParam("context");
            Intent intent = new Intent();
            intent.setClass(context, BroadcastPlayerActivity.class);
            context.startActivity(intent);
        }
        // The base handler's result is returned for every action, including after a launch.
        return super.onCall(event);
    }
}
