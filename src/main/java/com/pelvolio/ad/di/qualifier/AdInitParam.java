/*
 * Injection qualifier, retained at runtime, that separates its bindings from other bindings
 * sharing that type.
 */
package com.pelvolio.ad.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AdInitParam {
}
