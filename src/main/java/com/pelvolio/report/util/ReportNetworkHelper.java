/*
 * Sends a report message off the main thread and hands a success flag to a caller-supplied
 * callback on the Android main thread. Callers get one lazily created instance through
 * getInstance. Each call to request builds a fresh ReportRequest. Any error thrown along the way
 * reaches the callback as false instead of propagating.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.api.report.ReportRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.concurrent.Callable;

class ReportNetworkHelper {
    private ReportNetworkHelper() {
    }

    private static ReportNetworkHelper reportNetworkHelper;

    /**
     * The null check runs both outside and inside the class lock, so concurrent first callers
     * create a single instance and later calls skip locking.
     */
    public static ReportNetworkHelper getInstance() {
        if (reportNetworkHelper == null) {
            synchronized (ReportNetworkHelper.class) {
                if (reportNetworkHelper == null) {
                    reportNetworkHelper = new ReportNetworkHelper();
                }
            }
        }
        return reportNetworkHelper;
    }

    public interface IRequestCallBack {
        void result(boolean result);
    }

    public void request(final String reportMsg, final IRequestCallBack iRequestCallBack) {
        // postReport runs on the IO scheduler, and observeOn moves both the success branch and the
        // error branch to the main thread, so the callback always runs there.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ReportRequest reportRequest = new ReportRequest();
                return reportRequest.postReport(reportMsg);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                iRequestCallBack.result(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure such as a network exception inside postReport is flattened to false,
                // so callers cannot tell an error apart from a rejected report.
                iRequestCallBack.result(false);
            }
        });
    }
}
