/*
 * Supplies zero as the default priority returned by HttpBeforeHandler.priority.
 */
package com.pelvolio.opensdk.http.core;

public abstract class HttpBeforeHandler$$CC {
    public static int priority(HttpBeforeHandler _this)
    {
        return 0;
    }
}
