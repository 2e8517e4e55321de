package com.pelvolio.opensdk.api.history.model;

/**
 * Answer of saving or clearing the listening history: status 1 = done.
 */
public class SyncHistoryStatus {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SyncHistoryStatus{" +
                "status=" + status +
                "}";
    }
}
