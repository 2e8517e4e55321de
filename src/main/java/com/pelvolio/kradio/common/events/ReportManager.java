/*
 * Static facade that forwards each report call unchanged to one shared EventLogger held in a
 * static field. setReporter must run before any other method, since until then the field is null
 * and every call throws a NullPointerException. Each method maps one-to-one onto a logger method
 * chosen by argument count and kind, e.g. reportFive goes to logEventQuint and reportExpose to
 * logEventQuadBatch.
 */
package com.pelvolio.kradio.common.events;

import java.util.List;

/**
 * The manager of reporting.
 */
public final class ReportManager {
    /**
     * Shared by every caller and replaced outright by each setReporter call.
     */
    private static EventLogger reporter;

    /**
     * Stores the logger and then flushes it at once, so passing null clears the field and throws
     * from flush.
     */
    public static void setReporter(EventLogger r) {
        reporter = r;
        flush();
    }

    public static void flush() {
        reporter.flush();
    }

    public static void reportFlag(String verb, boolean flag) {
        reporter.logFlaggedEvent(verb, flag);
    }

    public static void report(String object) {
        reporter.logEvent(object);
    }

    public static void reportPair(String object, String verb) {
        reporter.logEventPair(object, verb);
    }

    public static void reportFive(String time, String object, String verb, String result, String cost) {
        reporter.logEventQuint(time, object, verb, result, cost);
    }

    public static void reportSix(String time, String object, String predicate, String object2, String verb,
                                 String resultCode) {
        reporter.logEventSextet(time, object, predicate, object2, verb, resultCode);
    }

    /**
     * Sets the logger's level to the given code rather than logging an event.
     */
    public static void reportCode(int resultCode) {
        reporter.setLevel(resultCode);
    }

    public static void reportQuad(String time, String object, String verb, String extras) {
        reporter.logEventQuad(time, object, verb, extras);
    }

    public static void reportClick(String time, String object, String verb, String extras) {
        reporter.logEventQuadAlt(time, object, verb, extras);
    }

    public static void reportExpose(String time, String object, String verb, String extras) {
        reporter.logEventQuadBatch(time, object, verb, extras);
    }

    public static void reportTriple(String time, String object, String verb) {
        reporter.logEventTriple(time, object, verb);
    }

    /**
     * The unchecked cast neither copies the list nor checks its elements, so the logger receives
     * the caller's own list.
     */
    public static void reportBatch(List<?> title) {
        reporter.logEvents((List<Object>) title);
    }

    public static void reportLog(String time, String object) {
        reporter.logEventPairAlt(time, object);
    }

    /**
     * Clears the logger's events; the logger itself stays set.
     */
    public static void release() {
        reporter.clearEvents();
    }

    public static void reportFull(String time, String userId, String objectId, String objectType, String objectTitle,
                                  String actionType, String result, String extra) {
        reporter.logEventOctet(time, userId, objectId, objectType, objectTitle, actionType, result, extra);
    }

    public static void reportTimed(long time, String title) {
        reporter.logTimedEvent(time, title);
    }

    public static void reportFullClick(String title, String station, String type,
                                       String user, String channel, String paramOne, String paramTwo, String extra) {
        reporter.logEventOctetAlt(title, station, type, user, channel, paramOne, paramTwo, extra);
    }
}
