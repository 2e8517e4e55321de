/*
 * A single hook for a navigation bar size change. It takes untyped varargs and returns a boolean.
 */
package com.pelvolio.auto.flavor;

/**
 * 导航栏大小发生变化
 */
public interface OnNavigationSizeChangedInter {

    boolean onSizeChanged(Object... args);
}
