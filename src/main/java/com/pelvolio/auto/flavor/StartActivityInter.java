/*
 * A single varargs hook, startActivityEnd, that returns a boolean.
 */
package com.pelvolio.auto.flavor;

/**
 * @Description 启动Activity接口类
 */
public interface StartActivityInter {
    boolean startActivityEnd(Object... objects);
}
