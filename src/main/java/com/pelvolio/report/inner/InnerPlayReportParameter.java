/*
 * Marks play report parameters as coming from the app's own player by writing a fixed tag into the
 * inherited innerPlayer field.
 */
package com.pelvolio.report.inner;

import com.pelvolio.report.model.PlayReportParameter;

/**
 * App内部播放的情况下会使用
 */
public class InnerPlayReportParameter extends PlayReportParameter {

    /**
     * 设置 App 内的播放器标示
     */
    public void setInnerPlayer() {
        this.innerPlayer = "player";
    }

}
