/*
 * Runs as an app initializer that listens on the notify queue for type 2 messages. Each message
 * becomes a scene-action service intent, limited to this app's package, with the message tag under
 * "info".
 */
package com.pelvolio.launcher;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.lib.init.AppInit;
import com.pelvolio.kradio.lib.init.AppInitializer;
import com.pelvolio.notify.NotifyRequest;
import com.pelvolio.notify.NotifyQueue;

@AppInit
public class NotifyInit extends AppInitializer {

    @Override
    public void onCreate(Application application) {
        Log.i("app_start", "NotifyInit: onCreate");
        NotifyQueue.getInstance().registerListener(2, new NotifyQueue.MessageListener() {
            @Override
            public void deliver(NotifyRequest message) {
                // The application is taken from the message's activity, so every delivered message
                // must carry one.
                Application application = message.activity.getApplication();

                Intent intent = new Intent("com.pelvolio.kradio.action.scene");
                // Setting the package makes the service intent explicit; Android refuses implicit
                // service intents from Lollipop on.
                intent.setPackage(application.getPackageName());
                intent.putExtra("info", message.tag);
                application.startService(intent);
            }
        });
    }
}
