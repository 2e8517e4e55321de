/*
 * Runs report database tasks one at a time from a FIFO queue shared through a singleton.
 * insertTask adds a task and starts the chain when idle. run pops one task and subscribes to its
 * Single, and the shown callbacks call taskDone to run the next task, so tasks do not overlap.
 * Inserts (type 1) and deletes (type 3) return the stored row count, which may schedule a send
 * through ReportTimerManager. A send (type 2) reads a batch and, when it has content, hands it to
 * ReportUploadTask instead of calling taskDone. isRunning stays true from the first insert into an
 * idle queue until run finds the queue empty.
 */
package com.pelvolio.report.util;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;

public class ReportTaskHelper {

    private static volatile ReportTaskHelper reportTaskHelper;
    private boolean isRunning = false;
    private boolean isClose = false;
    /**
     * Read and changed under this object's lock in insertTask, getTask, run and isHasSendTask.
     */
    LinkedList<ReportTask> reportTaskLinkedList = null;

    private ReportTaskHelper() {
        reportTaskLinkedList = new LinkedList<>();
        // Creating the helper also sets up the ReportTimerManager singleton.
        ReportTimerManager.getInstance().init();
    }

    public static ReportTaskHelper getInstance() {
        if (reportTaskHelper == null) {
            synchronized (ReportTaskHelper.class) {
                if (reportTaskHelper == null) {
                    reportTaskHelper = new ReportTaskHelper();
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
        Logging.i("report_tag", "队列大小 = " + reportTaskLinkedList.size());
        reportTaskLinkedList.add(reportTask);
        // Only an insert into an idle queue starts run; other inserts just wait their turn. The
        // lock is reentrant, so the first task starts on the inserting thread.
        if (!isRunning) {
            Logging.i("report_tag", "没有再运行");
            isRunning = true;
            run();
        }
    }

    public void taskDone() {
        run();
    }

    synchronized public ReportTask getTask() {
        Logging.i("report_tag", "获取队列大小 = " + reportTaskLinkedList.size());
        // null tells run that the queue is empty.
        if (reportTaskLinkedList.size() <= 0) {
            return null;
        }
        return reportTaskLinkedList.pop();
    }

    public void run() {
        ReportTask reportTask;
        // Finding the queue empty and clearing isRunning happen under one lock. An insertTask
        // cannot slip in between and leave its task unrun.
        synchronized (this) {
            reportTask = getTask();
            if (reportTask == null) {
                Logging.i("report_tag", "没有任何任务了. 停止运行");
                isRunning = false;
                return;
            }
        }
        // Each case treats getSingleTask's result as a Single of a fixed element type, so a task's
        // type code must match what its Single emits.
        switch (reportTask.getType()) {
            case 1:
                Single<Long> singleTaskOne = reportTask.getSingleTask();
                if (singleTaskOne != null) {
                    Logging.i("report_tag", "插入数据");
                    singleTaskOne
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    Logging.i("report_tag", "数据库大小 = " + aLong);
                                    // After an insert, a count of 10 or more schedules a send,
                                    // unless a send task is already queued. This keeps sends from
                                    // piling up.
                                    if (aLong >= 10 && !isHasSendTask()) {
                                        ReportTimerManager.getInstance().addSendTask();
                                    }
                                    taskDone();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logging.i("report_tag", "插入数据库出现异常");
                                    taskDone();
                                }
                            });
                }
                break;
            case 2:
                Single<ReportBean> singleTaskTwo = reportTask.getSingleTask();
                if (singleTaskTwo != null) {
                    Logging.i("report_tag", "发送数据");
                    singleTaskTwo
                            .subscribe(new Consumer<ReportBean>() {
                                @Override
                                public void accept(ReportBean reportBean) {
                                    // Upload happens only when the batch has both report text and
                                    // an id list; an empty read moves straight on to the next
                                    // task.
                                    if (reportBean != null && !StringUtils.isEmpty(reportBean.getReportValue()) && !CollectionUtils.isEmpty(reportBean.getIdList())) {
                                        ReportUploadTask reportUploadTask = new ReportUploadTask(reportBean);
                                        reportUploadTask.report();
                                    } else {
                                        Logging.i("report_tag", "读取完数据库, 大小为0");
                                        taskDone();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Logging.i("report_tag", "读取数据库出现异常");
                                    taskDone();
                                }
                            });
                }
                break;
            case 3:
                Single<Long> singleTaskThree = reportTask.getSingleTask();
                if (singleTaskThree != null) {
                    Logging.i("report_tag", "删除数据");
                    singleTaskThree
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    Logging.i("logx", "读取数据库大小 = " + aLong);
                                    // After a delete the test is strict: 10 remaining rows
                                    // schedule nothing, while 11 do.
                                    if (aLong > 10 && !isHasSendTask()) {
                                        ReportTimerManager.getInstance().addSendTask();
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
        // Only queued tasks are scanned, so the task now running has already been popped and is
        // not counted.
        for (int i = 0; i < reportTaskLinkedList.size(); i++) {
            ReportTask reportTask = reportTaskLinkedList.get(i);
            if (reportTask == null)
                continue;
            if (reportTask.getType() == 2) {
                Logging.i("report_tag", "队列里面有未发送的数据");
                return true;
            }
        }
        return false;
    }

    public void release() {
        isClose = true;
        // Pending tasks are dropped; a Single already subscribed keeps running and its callback
        // still calls taskDone.
        reportTaskLinkedList.clear();
    }
}
