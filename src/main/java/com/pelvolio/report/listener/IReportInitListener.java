/*
 * Receives one callback when report setup has finished.
 */
package com.pelvolio.report.listener;

public interface IReportInitListener {
    void initComplete();

}
