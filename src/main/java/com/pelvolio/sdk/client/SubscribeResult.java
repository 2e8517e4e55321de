/*
 * Abstract callback base over ISubscribeResult.Stub; success carries no data, while failure
 * carries an ErrorInfo.
 */
package com.pelvolio.sdk.client;

import android.os.RemoteException;

public abstract class SubscribeResult extends ISubscribeResult.Stub {

	public SubscribeResult() {
		super();
	}

	abstract public void onSuccuss() throws RemoteException;

	abstract public void onFailure(ErrorInfo errorParam)
			throws RemoteException;

}
