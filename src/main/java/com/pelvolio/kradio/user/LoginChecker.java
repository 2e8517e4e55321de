/*
 * A single boolean check with no arguments, for callers that must test a condition before acting.
 */
package com.pelvolio.kradio.user;

public interface LoginChecker {
    boolean check();
}
