/*
 * Receives the answer to the upload-switch request and finishes ReportHelper initialization. On
 * success, the answer chooses which backend's two databases are opened; on error, the default
 * backend is used. Both paths end in syncInit, so initialization completes whether or not the
 * request succeeds.
 */
package com.pelvolio.report;

import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.util.ConfigDBHelper;
import com.pelvolio.report.util.ConfigDBHelperBigData;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportDBHelperBigData;

class ReportInitCallback implements HttpCallback<Boolean> {
    final ReportHelper helper;
    final ReportParameter reportParameter;

    ReportInitCallback(ReportHelper helper, ReportParameter reportParameter) {
        this.helper = helper;
        this.reportParameter = reportParameter;
    }

    @Override
    public void onSuccess(Boolean isUpload) {
        helper.mIsUploadBigDatacenter = isUpload;

        if (helper.mIsUploadBigDatacenter) {
            // 初始化数据库
            ReportDBHelperBigData.getInstance().init();
            ConfigDBHelperBigData.getInstance().init();
        }else{
            // 初始化数据库
            ReportDBHelper.getInstance().init();
            ConfigDBHelper.getInstance().init();
        }

        // The databases are opened before syncInit, so they are ready once isInitSuccess turns
        // true.
        helper.syncInit(reportParameter);
    }

    @Override
    public void onError(ApiException apiException) {
        // A failed request does not block reporting; it forces the default backend instead.
        helper.mIsUploadBigDatacenter = false;

        // 初始化数据库
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();

        helper.syncInit(reportParameter);
    }
}
