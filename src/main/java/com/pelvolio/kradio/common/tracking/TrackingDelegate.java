/*
 * Contract for the reporter behind TrackingFacade. start, stop and flush take no arguments. The
 * report methods differ only in what they carry: one to six strings, an int code, a list of any
 * element type, or a key-value pair. The interface fixes no order of calls.
 */
package com.pelvolio.kradio.common.tracking;

import java.util.List;

/**
 * The reporter that {@link TrackingFacade} forwards every call to.
 */
public interface TrackingDelegate {

    void start();

    void reportFlag(String subject, boolean flag);

    void reportEvent(String subject);

    void reportPair(String subject, String message);

    void reportFive(String tag, String mark, String name, String tipo, String payload);

    void reportSix(String first, String second, String third, String fourth, String fifth, String sixth);

    void reportCode(int code);

    void reportQuad(String tag, String mark, String title, String message);

    void stop();

    void reportExtended(String command, String subject, String extra, String payload);

    void reportDetailed(String command, String subject, String extra, String payload);

    void reportTriple(String command, String subject, String extra);

    void reportList(List<?> trackerList);

    void reportMapEntry(String subject, String message);

    void flush();
}
