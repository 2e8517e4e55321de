/*
 * Default result receiver whose onResult ignores the string it gets.
 */
package com.pelvolio.sdk.client;

import android.os.RemoteException;

public class ExecuteResult extends IExecuteResult.Stub {

    @Override
    public void onResult(String result) throws RemoteException {

    }
}
