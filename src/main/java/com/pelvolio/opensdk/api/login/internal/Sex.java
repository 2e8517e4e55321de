/*
 * Declares an empty annotation kept only in source, absent from compiled classes.
 */
package com.pelvolio.opensdk.api.login.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Sex {
}
