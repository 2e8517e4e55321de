/*
 * Handles component calls. When the event's action is "startActivity", it reads the Context stored
 * under the "context" extra and starts SearchActivity from it, and in every case it returns what
 * the base onCall returns.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.component.ComponentEvent;

/**
 * 跳转到搜索页的组建
 */

public class SearchComponent extends BaseComponent {

    private static final String START_ACTIVITY = "startActivity";

    @Override
    protected void initProcessors() {
    }

    @Override
    public boolean onCall(ComponentEvent event) {
        if (START_ACTIVITY.equals(event.getAction())) {
            Log.i("app_start", "startToSearch------------>START_PAGE");
            Context context = (Context) event.getExtra("context");
            // No FLAG_ACTIVITY_NEW_TASK is added, so Android needs the supplied context to be an
            // Activity for this start to succeed.
            Intent intent = new Intent()
                    .setClass(context, SearchActivity.class);
            context.startActivity(intent);
        }
        return super.onCall(event);
    }

}
