package com.pelvolio.kradio.lib.init;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 进程类型
 */

public final class Process {

    /**
     * 表示执行的级别
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface ProcessValue {
    }
}
