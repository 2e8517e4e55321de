package com.pelvolio.ad.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 广告的作用域
 *
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AdScope {
}
