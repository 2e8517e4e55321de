/*
 * Field-less report event whose constructor sets only code 100099.
 */
package com.pelvolio.report.event;

/**
 * 跳转到k电台
 */
public class PelvoLioToKRadioEvent extends BaseReportEventBean {

    public PelvoLioToKRadioEvent() {
        setEventcode("100099");
    }
}
