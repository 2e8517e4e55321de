/*
 * A status payload holding a string code and a message. The success code differs from call to
 * call, so each caller compares against the code for its own request.
 */
package com.pelvolio.opensdk.api.login.model;

/**
 * Status payload: code "10000" (link), "1" (revoke, logout, verify code).
 */
public class Success {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Success{" +
                "code=" + code +
                ", msg=" + msg +
                "}";
    }
}
