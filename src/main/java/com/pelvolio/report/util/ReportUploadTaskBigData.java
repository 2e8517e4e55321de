/*
 * Sends one report bean's JSON through ReportNetworkHelper and, from the result callback, feeds
 * follow-up work back into ReportTaskHelperBigData's queue according to the bean's type. A failed
 * type-1 report becomes a type-1 task that inserts its JSON into the database. A successful type-2
 * send becomes a type-3 task that deletes the sent records. taskDone is called on the failure of
 * any type other than 1 and on a type-2 success; a type-1 success is only logged.
 */
package com.pelvolio.report.util;

import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.model.ReportBeanBigData;
import com.pelvolio.report.model.ReportTask;

public class ReportUploadTaskBigData {

    private ReportBeanBigData mReportBean;

    public ReportUploadTaskBigData(ReportBeanBigData reportBean) {
        mReportBean = reportBean;
    }

    public void report() {
        ReportNetworkHelper.getInstance().request(mReportBean.getReportJson(), isSuccess -> {
            if (isSuccess) {
                disposeSuccessResult();
            } else {
                disposeErrorResult();
            }
        });
    }

    /**
     * On failure, immediate report data is stored in the database; other tasks are just finished.
     */
    public void disposeErrorResult() {
        if (mReportBean.getType() == 1) {
            Logging.i("report_tag", "\u53d1\u9001\u7acb\u5373\u4e0a\u62a5\u6570\u636e\u5931\u8d25. \u6267\u884c\u63d2\u5165\u6570\u636e :" + mReportBean.getReportJson());
            ReportTask reportTask = new ReportTask<>();
            reportTask.setType(1);
            // The stored rows are later picked up by the timer's type-2 read and sent again.
            reportTask.setSingleTask(ReportDBHelperBigData.getInstance().insertData(mReportBean.getReportJson()));
            ReportTaskHelperBigData.getInstance().insertTask(reportTask);
        } else {
            ReportTaskHelperBigData.getInstance().taskDone();
        }
    }

    /**
     * On success of data read from the database, the sent records are deleted.
     */
    public void disposeSuccessResult() {
        if (mReportBean.getType() == 2) {
            ReportTask reportTask = new ReportTask<>();
            reportTask.setType(3);
            // The bean's id selects the records that were read and sent.
            reportTask.setSingleTask(ReportDBHelperBigData.getInstance().deleteData(mReportBean.getId()));
            ReportTaskHelperBigData.getInstance().insertTask(reportTask);
            // The deletion task is queued before taskDone is called for the current send.
            ReportTaskHelperBigData.getInstance().taskDone();
        } else {
            Logging.i("report_tag", "\u53d1\u9001\u7acb\u5373\u4e0a\u62a5\u6570\u636e\u6210\u529f");
        }
    }
}
