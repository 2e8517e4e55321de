/*
 * Holds one int status from a save reply; the field stays 0 when no value is set.
 */
package com.pelvolio.opensdk.api.personalise.internal;

/**
 * Status payload of the personalise saves: 1 = saved.
 */
public class Status {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Status{" +
                "status=" + status +
                "}";
    }
}
