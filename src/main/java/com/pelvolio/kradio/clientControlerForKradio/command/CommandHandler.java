/*
 * Contract for running a named method with string parameters, either returning a string or
 * delivering the result to an IExecuteResult callback.
 */
package com.pelvolio.kradio.clientControlerForKradio.command;

import android.os.RemoteException;

import com.pelvolio.sdk.client.IExecuteResult;

public abstract class CommandHandler {

    public abstract String execute(String method, String[] params);

    public abstract void executeAsync(String method, String[] params, IExecuteResult executeResult) throws RemoteException;

}
