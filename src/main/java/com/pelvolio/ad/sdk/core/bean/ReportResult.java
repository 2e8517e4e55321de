/*
 * Holds the result of a report call as a status code and a message. The getters substitute the
 * unknown-error code and message when a field is unset, and isSuccess needs a status equal to the
 * success code.
 */
package com.pelvolio.ad.sdk.core.bean;

import com.pelvolio.ad.engine.api.entity.AdResponseStatus;

import java.io.Serializable;

public class ReportResult implements Serializable {

    private Integer status;

    private String msg;

    /**
     * Returns this, so further calls can be chained.
     */
    public ReportResult setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public boolean isSuccess() {
        // The null check comes first, so unboxing status here cannot throw.
        return status != null && status == AdResponseStatus.SUCCESS.getCode();
    }

    public Integer getStatus() {
        return status == null ? AdResponseStatus.UNKNOW_ERROR.getCode() : status;
    }

    public String getMsg() {
        return msg == null ? AdResponseStatus.UNKNOW_ERROR.getMsg() : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ReportResult{" +
                "result=" +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
