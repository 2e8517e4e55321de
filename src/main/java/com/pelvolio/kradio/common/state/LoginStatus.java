/*
 * Holds one public int status set at construction; toString gives e.g. "Login status 2" for status
 * 2.
 */
package com.pelvolio.kradio.common.state;

import android.support.annotation.NonNull;

/**
 * Login status.
 */
public class LoginStatus {
    public int status; // Login status

    public LoginStatus(int status) {
        this.status = status;
    }

    @NonNull
    @Override
    public String toString() {
        return "Login status " + status;
    }
}
