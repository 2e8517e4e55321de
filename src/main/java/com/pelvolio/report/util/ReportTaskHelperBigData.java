/*
 * Runs the big-data report tasks one at a time from its own FIFO queue and singleton, apart from
 * the regular report queue. insertTask adds a task and starts the chain when idle. run pops one
 * task and subscribes to its Single, and the shown callbacks call taskDone, so the next task
 * starts only after the current one answers. Inserts (type 1) and deletes (type 3) return a row
 * count that may schedule a send through ReportTimerManagerBigData. A send (type 2) hands a
 * non-empty JSON batch to ReportUploadTaskBigData instead of calling taskDone. isRunning marks a
 * chain in progress until run finds the queue empty.
 */
package com.pelvolio.report.util;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.model.ReportBeanBigData;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;

/**
 * 大数据任务处理
 */
public class ReportTaskHelperBigData {

    private static volatile ReportTaskHelperBigData reportTaskHelper;
    private boolean isRunning = false;
    private boolean isClose = false;
    /**
     * Read and changed under this object's lock in insertTask, getTask, run and isHasSendTask.
     */
    LinkedList<ReportTask> reportTaskLinkedList = null;


    private ReportTaskHelperBigData() {
        reportTaskLinkedList = new LinkedList<>();
        // Creating the helper also sets up the big-data timer singleton.
        ReportTimerManagerBigData.getInstance().init();
    }

    public static ReportTaskHelperBigData getInstance() {
        if (reportTaskHelper == null) {
            synchronized (ReportTaskHelperBigData.class) {
                if (reportTaskHelper == null) {
                    reportTaskHelper = new ReportTaskHelperBigData();
                }
            }
        }

        return reportTaskHelper;
    }

    /**
     * 插入任务
     *
     * @param reportTask 具体的任务
     */
    synchronized public void insertTask(ReportTask reportTask) {
        Logging.i("report_bigdata_tag", "队列大小 = " + reportTaskLinkedList.size());
        reportTaskLinkedList.add(reportTask);
        // Only an insert into an idle queue starts run. The lock is reentrant, so the first task
        // runs on the inserting thread.
        if (!isRunning) {
            Logging.i("report_bigdata_tag", "没有再运行");
            isRunning = true;
            run();
        }
    }

    public void taskDone() {
        run();
    }

    synchronized public ReportTask getTask() {
        Logging.i("report_bigdata_tag", "获取队列大小 = " + reportTaskLinkedList.size());
        // null tells run that the queue is empty.
        if (reportTaskLinkedList.size() <= 0) {
            return null;
        }
        return reportTaskLinkedList.pop();
    }

    public void run() {
        ReportTask reportTask;
        // Popping and clearing isRunning share one lock, so a task inserted at that moment either
        // gets popped here or starts a new chain itself.
        synchronized (this) {
            reportTask = getTask();
            if (reportTask == null) {
                Logging.i("report_bigdata_tag", "没有任何任务了. 停止运行");
                isRunning = false;
                return;
            }
        }
        // Each case treats getSingleTask's result as a Single of a fixed element type, so a task's
        // type code must match its Single.
        switch (reportTask.getType()) {
            case 1:
                Single<Long> singleTaskOne = reportTask.getSingleTask();
                if (singleTaskOne != null) {
                    Logging.i("report_bigdata_tag", "插入数据");
                    singleTaskOne
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    Logging.i("report_bigdata_tag", "数据库大小 = " + aLong);
                                    // After an insert, a count of 10 or more schedules a send,
                                    // unless a send task is already waiting in the queue.
                                    if (aLong >= 10 && !isHasSendTask()) {
                                        ReportTimerManagerBigData.getInstance().addSendTask();
                                    }
                                    taskDone();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logging.i("report_bigdata_tag", "插入数据库出现异常");
                                    taskDone();
                                }
                            });
                }
                break;
            case 2:
                Single<ReportBeanBigData> singleTaskTwo = reportTask.getSingleTask();
                if (singleTaskTwo != null) {
                    Logging.i("report_bigdata_tag", "发送数据");
                    singleTaskTwo
                            .subscribe(new Consumer<ReportBeanBigData>() {
                                @Override
                                public void accept(ReportBeanBigData reportBean) {
                                    // Unlike the regular queue, only the JSON text is checked;
                                    // there is no id list. An empty or null batch moves on to the
                                    // next task.
                                    if (reportBean != null && !StringUtils.isEmpty(reportBean.getReportJson())) {
                                        ReportUploadTaskBigData reportUploadTask = new ReportUploadTaskBigData(reportBean);
                                        reportUploadTask.report();
                                    } else {
                                        Logging.i("report_bigdata_tag", "读取完数据库, 大小为0");
                                        taskDone();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logging.i("report_bigdata_tag", "读取数据库出现异常");
                                    taskDone();
                                }
                            });
                }
                break;
            case 3:
                Single<Long> singleTaskThree = reportTask.getSingleTask();
                if (singleTaskThree != null) {
                    Logging.i("report_bigdata_tag", "删除数据");
                    singleTaskThree
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    Logging.i("logx", "读取数据库大小 = " + aLong);
                                    // After a delete the threshold is strict: 11 remaining rows
                                    // schedule a send, 10 do not.
                                    if (aLong > 10 && !isHasSendTask()) {
                                        ReportTimerManagerBigData.getInstance().addSendTask();
                                    }
                                    taskDone();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    taskDone();
                                }
                            });
                }
                break;
        }
    }

    /**
     * 判断队列里是否还有发送数据的任务
     *
     * @return true 代表队列里有发送任务
     */
    synchronized public boolean isHasSendTask() {
        if (reportTaskLinkedList.size() <= 0)
            return false;
        // Only waiting tasks are scanned; the running task has already been popped.
        for (int i = 0; i < reportTaskLinkedList.size(); i++) {
            ReportTask reportTask = reportTaskLinkedList.get(i);
            if (reportTask == null)
                continue;
            if (reportTask.getType() == 2) {
                Logging.i("report_bigdata_tag", "队列里面有未发送的数据");
                return true;
            }
        }
        return false;
    }

    public void release() {
        isClose = true;
        // Pending tasks are dropped; a task already subscribed still finishes and calls taskDone.
        reportTaskLinkedList.clear();
    }
}
