/*
 * Receives broadcasts and runs client commands from them. One action carries a command name as a
 * string extra, and only the exit name leads to an exit command being run. The other action
 * carries a Parcelable command object, which is unpacked and executed with the receiver's context,
 * and then its class is logged.
 */
package com.pelvolio.auto.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.sdk.client.command.Command;
import com.pelvolio.sdk.client.command.ExitCommand;

public class ServerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("com.pelvolio.sdk.client".equals(intent.getAction())) {
                String command = intent.getStringExtra("extra_key_command");
                if ("extra_command_exit_app".equals(command)) {
                    Command cmd = ExitCommand.create();
                    cmd.execute(context);
                }
            } else if ("com.edog.car.server.ACTION".equals(intent.getAction())) {
                try {
                    // Unparcelling or executing may throw, and the catch below keeps the receiver
                    // from crashing on a bad command.
                    Command command = intent.getParcelableExtra("command");
                    if (command != null) {
                        command.execute(context);
                    }

                    LogUtil2.debug(ServerReceiver.class, "kaola.wenwen onReceive: " + (command == null ? null : command.getClass()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
