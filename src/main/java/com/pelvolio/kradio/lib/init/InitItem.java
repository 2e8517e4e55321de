/*
 * Holds one initializer with its priority, process type, name and async flag, and answers ordering
 * and process questions from those fields alone.
 */
package com.pelvolio.kradio.lib.init;

import android.support.annotation.NonNull;

/**
 * 单个任务单元
 */
public class InitItem implements Comparable {

    public int priority;
    public int processType;
    public String name;
    public boolean dispatchable;
    public AppInitializer initializer;

    @Override
    public int compareTo(@NonNull Object o) {
        // Casts the argument to InitItem, so comparing against another type throws
        // ClassCastException; a lower priority orders first.
        return comparePriority((InitItem) o);
    }

    public InitItem(int priority, int processType, String name, boolean dispatchAsync, AppInitializer initializer) {
        this.priority = priority;
        this.processType = processType;
        this.name = name;
        this.dispatchable = dispatchAsync;
        this.initializer = initializer;
    }

    public int comparePriority(@NonNull InitItem o) {
        return Integer.compare(priority, o.priority);
    }

    /**
     * 是否在所有进程中执行
     */
    public boolean isAllProcesses() {
        return processType == 100;
    }

    /**
     * 是否在主进程中执行
     */
    public boolean inMainProcess() {
        // Process codes: 100 means every process, 101 means the main process only and 102 means
        // other processes only. For example, 100 makes both this and inOtherProcess true.
        return processType == 101 || isAllProcesses();
    }

    public boolean inOtherProcess() {
        return processType == 102 || isAllProcesses();
    }
}
