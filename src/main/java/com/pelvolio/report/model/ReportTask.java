/*
 * Pairs a task type code with an RxJava Single that produces the task's result, so different
 * requests can be queued and dispatched by type.
 */
package com.pelvolio.report.model;

import io.reactivex.Single;

/**
 * 请求任务
 */
public class ReportTask<T> {
    /**
     * 请求的任务类型
     */
    private int type;
    /**
     * 请求的任务数据 统一使用 w
     */
    private Single<T> singleTask;

    /**
     * Returns null until set; a Single does no work until something subscribes to it.
     */
    public Single<T> getSingleTask() {
        return singleTask;
    }

    public void setSingleTask(Single<T> singleTask) {
        this.singleTask = singleTask;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
