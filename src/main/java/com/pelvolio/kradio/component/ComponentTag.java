/*
 * Identifies a component call in result callbacks; execute yields its ActionResult.
 */
package com.pelvolio.kradio.component;

/**
 * 组件调用的标识，在结果回调中传回。
 */
public interface ComponentTag {
    ActionResult execute();
}
