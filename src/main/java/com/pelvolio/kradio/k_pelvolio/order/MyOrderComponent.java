/*
 * On the "startActivity" action, opens the order list screen with the Context passed in the
 * "context" extra. Every event, handled or not, then goes to the base handler, and its result is
 * returned.
 */
package com.pelvolio.kradio.k_pelvolio.order;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.component.ComponentEvent;

public class MyOrderComponent extends BaseComponent {

    private static final String START_ACTIVITY = "startActivity";

    @Override
    protected void initProcessors() {

    }

    @Override
    public boolean onCall(ComponentEvent event) {

        if (START_ACTIVITY.equals(event.getAction())) {
            Log.i("app_start", "startToSearch------------>START_PAGE");
            // The extra must be a Context; anything else fails the cast.
            Context context = (Context) event.getExtra("context");
            Intent intent = new Intent();
            intent.setClass(context, MyOrderActivity.class);
            context.startActivity(intent);
        }

        return super.onCall(event);
    }

}
