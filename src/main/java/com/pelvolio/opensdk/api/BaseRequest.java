/*
 * Request base that injects itself from the shared component in its constructor, so the repository
 * manager, lazies and URL manager are set before any subclass constructor body runs.
 */
package com.pelvolio.opensdk.api;

import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import javax.inject.Inject;

public abstract class BaseRequest extends AbstractRequest {

    /**
     * URL统一管理类
     */
    @Inject
    @AppScope
    protected UrlManager mUrlManager;

    protected BaseRequest() {
        ComponentKit.getInstance().inject(this);
    }


}
