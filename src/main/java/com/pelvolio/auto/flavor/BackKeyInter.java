/*
 * Back-key hook that takes untyped arguments and returns a boolean.
 */
package com.pelvolio.auto.flavor;

/**
 * @Description 拦截back事件接口类
 */
public interface BackKeyInter {
    boolean doBackKeyPressed(Object... objects);
}
