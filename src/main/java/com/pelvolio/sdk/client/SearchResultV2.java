/*
 * Same shape as SearchResult but built on ISearchResultV2.Stub, delivering SearchData items
 * instead of Music on success.
 */
package com.pelvolio.sdk.client;

import android.os.RemoteException;

import java.util.List;

public abstract class SearchResultV2 extends ISearchResultV2.Stub {

	public SearchResultV2() {
		super();
	}

	abstract public void onSuccess(List<SearchData> datas)
			throws RemoteException;

	abstract public void onFailure(ErrorInfo errorInfo) throws RemoteException;

}
