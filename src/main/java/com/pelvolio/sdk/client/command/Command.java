/*
 * Base type for commands that travel between two apps as Parcelable extras of a broadcast. send()
 * wraps the command in an Intent under the PARAM key and broadcasts it. Each subclass adds its own
 * fields and the work it runs in execute().
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;

public abstract class Command implements Parcelable {

    final String TAG = getClass().getSimpleName();

    public static final String CLIENT_ACTION = "com.edog.car.client.ACTION";
    public static final String SERVER_ACTION = "com.edog.car.server.ACTION";
    public static final String PACKAGE_NAME = "com.edog.car";
    public static final String PARAM = "command";

    public abstract void execute(Context context);

    public final void send(Context context) {
        if (context == null) {
            return;
        }
        // Only broadcast when the target app is installed
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(PACKAGE_NAME);
        if (intent == null) {
            return;
        }
        // The action depends on which app is sending. Inside PACKAGE_NAME the action is
        // CLIENT_ACTION, and from any other package it is SERVER_ACTION, so the two sides use
        // different actions.
        Intent command = new Intent(getAction(context));
        command.putExtra(PARAM, this);
        context.sendBroadcast(command);
    }

    private String getAction(Context context) {
        String packageName = context.getPackageName();
        if (PACKAGE_NAME.equals(packageName)) {
            return CLIENT_ACTION;
        } else {
            return SERVER_ACTION;
        }
    }
}
