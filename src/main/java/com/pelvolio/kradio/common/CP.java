/*
 * Holds CpType, a member-less annotation with source retention, so the compiler discards it.
 */
package com.pelvolio.kradio.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CP {

    @Retention(RetentionPolicy.SOURCE)
    @interface CpType {
    }
}
