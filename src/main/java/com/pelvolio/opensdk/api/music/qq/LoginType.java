/*
 * Marker annotation with no members, for parameters, fields and methods; it is kept only in
 * source, so class files never carry it.
 */
package com.pelvolio.opensdk.api.music.qq;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
}
