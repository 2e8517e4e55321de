/*
 * Lets the host take over sending a report event, given its code and bean.
 */
package com.pelvolio.report.listener;

import com.pelvolio.report.event.BaseReportEventBean;

/**
 * 用于拦截上报事件进行自定义发送上报。
 */
public interface IReportEventIntercept {

    public void report(String eventCode, BaseReportEventBean event);
}
