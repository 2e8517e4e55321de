/*
 * Accepts only InitTask through addTask, which forwards to addItem.
 */
package com.pelvolio.kradio.lib.init;

/**
 * 一组初始化任务（{@link InitContainer}）
 */
public class InitTaskGroup extends InitContainer {

    public void addTask(InitTask task) {
        addItem(task);
    }
}
