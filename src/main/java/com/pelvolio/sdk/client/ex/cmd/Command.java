/*
 * Holds one command as an SDK version number, a method name and an optional string array of
 * parameters, all of them readable and replaceable through getters and setters.
 */
package com.pelvolio.sdk.client.ex.cmd;

public class Command {

    public static final int CODE_SUCCESS = 1;

    private int sdkVersion;
    private String method;
    /**
     * Stays null until setParam is called, since the constructor sets only the version and the
     * method; setParam stores the given array reference, and getParam returns that same reference.
     */
    private String[] param;

    public Command(int sdkVersion, String method) {
        this.sdkVersion = sdkVersion;
        this.method = method;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(String[] param) {
        this.param = param;
    }

    public String[] getParam() {
        return param;
    }
}
