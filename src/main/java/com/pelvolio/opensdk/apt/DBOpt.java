/*
 * Tags classes or fields with a name string that is kept at runtime, so it can be read through
 * reflection.
 */
package com.pelvolio.opensdk.apt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来标识数据库操作相关的类或字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface DBOpt {
    String name();
}
