/*
 * Mutable holder pairing an access token with an open uid, exposed only through plain getters and
 * setters that perform no checks.
 */
package com.pelvolio.kradio.http.bean;

public class BindUserRequestData {

    /**
     * Both fields stay null until their setters are called.
     */
    private String access_token;
    private String open_uid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpen_uid() {
        return open_uid;
    }

    public void setOpen_uid(String open_uid) {
        this.open_uid = open_uid;
    }
}
