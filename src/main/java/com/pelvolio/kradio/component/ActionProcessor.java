/*
 * Handles one named action; actionName is the key BaseComponent registers it under.
 */
package com.pelvolio.kradio.component;

public interface ActionProcessor {

    /**
     * 处理组件Action调用
     * @return 表示是否回复了组件调用。
     * 如果成功回复组件调用请返回<code>true</code>，否则返回<code>false</code>。
     * 如果要异步处理，就必须返回<code>true</code>。
     */
    boolean onAction(RealComponentCall cc);

    String actionName();
}
