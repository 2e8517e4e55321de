/*
 * An InitItem with a public constructor that passes all five arguments through unchanged.
 */
package com.pelvolio.kradio.lib.init;

/**
 * 初始化任务（{@link InitItem}）
 */
public class InitTask extends InitItem {

    public InitTask(int priority, int processType, String name, boolean dispatchAsync, AppInitializer initializer) {
        super(priority, processType, name, dispatchAsync, initializer);
    }
}
