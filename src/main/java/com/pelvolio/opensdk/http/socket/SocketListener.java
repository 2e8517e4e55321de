/*
 * Callback type for socket results, adding nothing to HttpCallback.
 */
package com.pelvolio.opensdk.http.socket;

import com.pelvolio.opensdk.http.core.HttpCallback;

public interface SocketListener<RESULT> extends HttpCallback<RESULT> {

}
