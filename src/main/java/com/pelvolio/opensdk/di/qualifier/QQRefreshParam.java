/*
 * A documented javax.inject qualifier, retained at runtime, for separating same-type bindings.
 */
package com.pelvolio.opensdk.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface QQRefreshParam {
}
