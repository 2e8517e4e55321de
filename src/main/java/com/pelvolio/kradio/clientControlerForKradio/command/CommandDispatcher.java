/*
 * Parses a JSON command string with Gson into a method name, a parameter array and an SDK version,
 * then passes them to a single shared CommandHandler. It can return the handler's string result
 * directly or hand an IExecuteResult callback to the handler for asynchronous delivery. Until a
 * command with a high enough version arrives, no handler exists and commands are dropped.
 */
package com.pelvolio.kradio.clientControlerForKradio.command;

import android.content.Context;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.pelvolio.kradio.clientControlerForKradio.executor.CommandExecutor2;
import com.pelvolio.sdk.client.IExecuteResult;
import com.pelvolio.sdk.client.cmd.Command;

import java.lang.ref.WeakReference;

public class CommandDispatcher {

    /**
     * Held weakly so the dispatcher does not keep the context alive; if it has been collected,
     * get() yields null and that null is what the executor receives.
     */
    private final WeakReference<Context> contextRef;

    private CommandHandler handler = null;

    private Gson gson = null;

    public CommandDispatcher(Context context) {
        contextRef = new WeakReference<>(context);
        gson = new Gson();
    }

    public String dispatch(String data) throws RemoteException {
        // Gson returns null for null or empty input, so getMethod() below then throws a
        // NullPointerException; malformed JSON throws from fromJson itself.
        Command command = gson.fromJson(data, Command.class);
        final String method = command.getMethod();
        final String[] params = command.getParam();
        final int sdkVersion = command.getSdkVersion();
        CommandHandler commandHandler = getHandler(method, sdkVersion);
        if (commandHandler != null) {
            return commandHandler.execute(method, params);
        }
        // Null means no handler exists yet.
        return null;
    }

    public void dispatch(String data, IExecuteResult iExecuteResult) throws RemoteException {
        Command command = gson.fromJson(data, Command.class);
        final String method = command.getMethod();
        final String[] params = command.getParam();
        final int sdkVersion = command.getSdkVersion();
        CommandHandler commandHandler = getHandler(method, sdkVersion);
        if (commandHandler != null) {
            // With no handler the callback is never invoked, so the caller gets no result at all.
            commandHandler.executeAsync(method, params, iExecuteResult);
        }
    }

    // 处理器只在 SDK 版本不低于 132 时创建，创建后一直复用
    private CommandHandler getHandler(String method, int sdkVersion) {
        // Example: a first command with version 131 gets null, a later one with 132 creates the
        // executor, and a following one with 100 still receives it.
        if (sdkVersion >= 132 && this.handler == null) {
            this.handler = new CommandExecutor2(contextRef.get());
        }
        return this.handler;
    }

}
