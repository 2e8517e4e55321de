/*
 * Button click event whose button id is fixed at construction, since the class has no setter for
 * it.
 */
package com.pelvolio.report.event;

/**
 * 按钮点击：按钮编号
 */
public class ButtonClickReportEvent extends BaseReportEventBean {

    private String buttonid;

    public ButtonClickReportEvent(String buttonid) {
        setEventcode("300043");
        this.buttonid = buttonid;
    }
}
