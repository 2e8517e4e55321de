/*
 * Wraps an AdResponse with an integer status and a message. Unset parts read as UNKNOW_ERROR's
 * code and message and as AdResponse.DEFAULT.
 */
package com.pelvolio.ad.engine.api.entity;

import java.io.Serializable;

/**
 * @ClassName: AdResult
 * @Description: 封装的广告引擎返回结果对象
 */

public class AdResult implements Serializable {
    /**
     * 返回的广告实体类
     */
    private AdResponse result;
    /**
     * 返回的状态信息
     */
    private Integer status;
    /**
     * 状态描述
     */
    private String msg;

    /**
     * Returns this, so a status can be set and the result returned in one expression.
     */
    public AdResult setStatus(Integer status) {
        this.status = status;
        return this;
    }

    /**
     * The null check comes first because comparing a null Integer with an int would unbox it and
     * throw. Only status 1 counts as success, so an unset status is a failure.
     */
    public boolean isSuccess(){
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

    public AdResponse getResult() {
        return result == null ? AdResponse.DEFAULT : result;
    }

    public void setResult(AdResponse result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "AdResult{" +
                "result=" + result +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
