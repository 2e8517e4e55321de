/*
 * Abstract callback base over ISearchResult.Stub; subclasses handle a Music list on success or an
 * ErrorInfo on failure.
 */
package com.pelvolio.sdk.client;

import android.os.RemoteException;

import java.util.List;

public abstract class SearchResult extends ISearchResult.Stub {

	public SearchResult() {
		super();
	}

	abstract public void onSuccess(List<Music> musicList) throws RemoteException;

	abstract public void onFailure(ErrorInfo errorInfo) throws RemoteException;

}
