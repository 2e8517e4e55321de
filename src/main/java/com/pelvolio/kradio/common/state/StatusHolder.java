/*
 * Keeps one int status, zero until set, behind a plain getter and setter.
 */
package com.pelvolio.kradio.common.state;

public final class StatusHolder {
    private int status = 0;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
