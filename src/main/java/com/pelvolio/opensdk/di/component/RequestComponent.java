/*
 * Request-scoped subcomponent that injects BaseRequest and SocketManager; ComponentKit reaches it
 * through the stored component's requestComponent().
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.di.scope.RequestScope;
import com.pelvolio.opensdk.http.socket.SocketManager;

import dagger.Subcomponent;

@RequestScope
@Subcomponent
public interface RequestComponent extends BaseSubcomponent {

    void inject(BaseRequest request);

    void inject(SocketManager socketManager);
}
