/*
 * Mutable command value holding an SDK version, a method name and optional string parameters; the
 * constructor sets version and method, while param stays null until setParam is called.
 */
package com.pelvolio.sdk.client.cmd;

public class Command {

    public static final int CODE_SUCCESS = 1;

    private int sdkVersion;
    private String method;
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

    /**
     * The array is stored as given, so later changes by the caller show through getParam.
     */
    public void setParam(String[] param) {
        this.param = param;
    }

    public String[] getParam() {
        return this.param;
    }
}
