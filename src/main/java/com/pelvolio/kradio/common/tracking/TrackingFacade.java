/*
 * Exposes tracking calls as static methods that forward each argument unchanged to one
 * process-wide TrackingDelegate, adding no logic of their own. setDelegate must run first: until
 * then delegate is null and every other method throws NullPointerException.
 */
package com.pelvolio.kradio.common.tracking;

import java.util.List;

public final class TrackingFacade {
    /**
     * Shared by every caller in the process; replacing it sends all later reports and start, stop
     * and flush calls to the new delegate.
     */
    private static TrackingDelegate delegate;

    /**
     * Stores the delegate and starts it at once, so no separate start call is needed; installing a
     * second delegate starts it too but does not stop the previous one.
     */
    public static void setDelegate(TrackingDelegate newDelegate) {
        delegate = newDelegate;
        start();
    }

    public static void start() {
        delegate.start();
    }

    public static void reportFlag(String subject, boolean flag) {
        delegate.reportFlag(subject, flag);
    }

    public static void reportEvent(String subject) {
        delegate.reportEvent(subject);
    }

    public static void reportPair(String subject, String message) {
        delegate.reportPair(subject, message);
    }

    public static void reportFive(String tag, String mark, String name, String tipo, String payload) {
        delegate.reportFive(tag, mark, name, tipo, payload);
    }

    public static void reportSix(String first, String second, String third, String fourth, String fifth,
                                 String sixth) {
        delegate.reportSix(first, second, third, fourth, fifth, sixth);
    }

    public static void reportCode(int code) {
        delegate.reportCode(code);
    }

    public static void reportQuad(String tag, String mark, String title, String message) {
        delegate.reportQuad(tag, mark, title, message);
    }

    /**
     * Reaches the current delegate only; setDelegate starts whichever delegate it installs,
     * whether or not stop was called before.
     */
    public static void stop() {
        delegate.stop();
    }

    public static void reportExtended(String command, String subject, String extra, String payload) {
        delegate.reportExtended(command, subject, extra, payload);
    }

    public static void reportDetailed(String command, String subject, String extra, String payload) {
        delegate.reportDetailed(command, subject, extra, payload);
    }

    public static void reportTriple(String command, String subject, String extra) {
        delegate.reportTriple(command, subject, extra);
    }

    public static void reportList(List<?> trackerList) {
        delegate.reportList(trackerList);
    }

    public static void reportMapEntry(String subject, String message) {
        delegate.reportMapEntry(subject, message);
    }

    /**
     * Forwarded as is; whatever flush empties is held by the delegate.
     */
    public static void flush() {
        delegate.flush();
    }
}
