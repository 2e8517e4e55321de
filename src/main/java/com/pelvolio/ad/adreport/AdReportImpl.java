/*
 * Turns ad lifecycle callbacks into report events. Each public callback drops a null advert, logs,
 * and sends AdReportAgent a numeric event code with the advert's session id. Display and play also
 * send an impression monitor event, and click sends a click monitor event. They do so only when
 * the advert's extra map holds a report entity under "key_extra_report" with a nonzero monitor
 * type and a non-empty URL. End of play is sent as an event object that carries the played time.
 * The class holds no state beyond its log tag, so callbacks can arrive in any order.
 */
package com.pelvolio.ad.adreport;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.ad.api.internal.model.AdvertReportEntity;
import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.expose.AdvertisingReporter;
import com.pelvolio.ad.report.AdReportAgent;
import com.pelvolio.ad.report.bean.AdReportMonitorEvent;
import com.pelvolio.ad.report.bean.AdReportPlayEndEvent;

import java.util.Map;

public class AdReportImpl implements AdvertisingReporter {

    private static final String TAG = "AdReportImpl";

    @Override
    public void display(Advert advert) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "display");
        // Code 0 is sent before the monitor step, so the plain display event goes out even when
        // the advert has no monitor data.
        AdReportAgent.onEvent(advert.getSessionId(), 0);
        reportMonitorPV(advert);
    }

    @Override
    public void endDisplay(Advert advert) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "endDisplay");
        AdReportAgent.onEvent(advert.getSessionId(), 6);
    }

    @Override
    public void interruptDisplay(Advert advert) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "interruptDisplay");
        AdReportAgent.onEvent(advert.getSessionId(), 5);
    }

    @Override
    public void play(Advert advert) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "play");
        AdReportAgent.onEvent(advert.getSessionId(), 1);
        // Play uses the same impression monitor path as display, so an advert that is both
        // displayed and played sends its pv URL once for each.
        reportMonitorPV(advert);
    }

    @Override
    public void endPlay(Advert advert, long playTime) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "endPlay \uff1a" + playTime);
        AdReportPlayEndEvent endEvent = new AdReportPlayEndEvent();
        // Unlike the other callbacks, end of play builds an event object so the play time can
        // travel with type 2 and the session id.
        endEvent.setEventType(2);
        endEvent.setSessionId(advert.getSessionId());
        // Integer division truncates: a playTime of 2500 is reported as 2, and any value under
        // 1000 as 0.
        endEvent.setPlayTime(playTime / 1000);
        AdReportAgent.onEvent(endEvent);
    }

    @Override
    public void click(Advert advert) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "click");
        AdReportAgent.onEvent(advert.getSessionId(), 3);

        // The click monitor runs only after event 3 is sent, so missing report data never blocks
        // the click event itself.
        reportMonitorClick(advert);
    }

    @Override
    public void skip(Advert advert) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "skip");
        AdReportAgent.onEvent(advert.getSessionId(), 4);
    }

    @Override
    public void displayInteraction(Advert advert) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "displayInteraction");
        AdReportAgent.onEvent(advert.getSessionId(), 7);

    }

    @Override
    public void endInteraction(Advert advert) {
        if (isNull(advert)) {
            return;
        }
        Log.i(TAG, "endInteraction");
        AdReportAgent.onEvent(advert.getSessionId(), 8);
    }

    /**
     * Logs the advert's string form, or "null", on every call, whether or not the advert is null.
     */
    private boolean isNull(Advert advert) {
        boolean isNull = advert == null;
        Log.i(TAG, "isNull:" + advert);
        return isNull;
    }

    /**
     * Returns null when the extra map is absent, lacks the key, or maps the key to null. A value
     * of any other type under the key makes the cast throw ClassCastException, which display, play
     * and click do not catch.
     */
    private AdvertReportEntity getAdvertReportEntity(Advert advert) {
        Map<String, Object> extra = advert.getExtra();
        if (extra == null) {
            return null;
        }
        if (!extra.containsKey("key_extra_report")) {
            return null;
        }

        AdvertReportEntity advertReportEntity =
                (AdvertReportEntity) extra.get("key_extra_report");
        Log.i(TAG, "reportMonitor advertReportEntity:" + advertReportEntity);
        return advertReportEntity;

    }
    /**
     * Stops silently at each missing piece: no entity, monitor type 0, or a null or empty
     * pvMonitorUrl. Otherwise the event type comes from getMonitorType, so monitor type 1 yields 9
     * and monitor type 3 yields 10.
     */
    private void reportMonitorPV(Advert advert) {
        AdvertReportEntity advertReportEntity = getAdvertReportEntity(advert);
        Log.i(TAG, "reportMonitorPV advertReportEntity:" + advertReportEntity);
        if (advertReportEntity == null) {
            return;
        }
        int monitorType = advertReportEntity.getMonitorType();
        Log.i(TAG, "reportMonitorPV monitorType:" + advertReportEntity.getMonitorType());
        if (monitorType == 0) {
            return;
        }
        String pvUrl = advertReportEntity.getPvMonitorUrl();
        Log.i(TAG, "reportMonitorPV pvUrl:" + pvUrl);
        if (TextUtils.isEmpty(pvUrl)) {
            return;
        }

        AdReportMonitorEvent adReportMonitorEvent = new AdReportMonitorEvent(getMonitorType(monitorType));
        adReportMonitorEvent.setCreativeId(advert.getId());
        adReportMonitorEvent.setSessionId(advert.getSessionId());
        adReportMonitorEvent.setMonitorUrl(pvUrl);
        AdReportAgent.onEvent(adReportMonitorEvent);
    }

    /**
     * Follows the impression path but reads clickMonitorUrl; the same three checks decide whether
     * anything is sent.
     */
    private void reportMonitorClick(Advert advert) {
        AdvertReportEntity advertReportEntity = getAdvertReportEntity(advert);
        Log.i(TAG, "reportMonitorClick advertReportEntity:" + advertReportEntity);
        if (advertReportEntity == null) {
            return;
        }
        int monitorType = advertReportEntity.getMonitorType();
        Log.i(TAG, "reportMonitorClick monitorType:" + advertReportEntity.getMonitorType());
        if (monitorType == 0) {
            return;
        }
        String clickUrl = advertReportEntity.getClickMonitorUrl();
        Log.i(TAG, "reportMonitorClick clickUrl:" + clickUrl);
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }
        AdReportMonitorEvent adReportMonitorEvent = new AdReportMonitorEvent(getMonitorType(monitorType));
        adReportMonitorEvent.setCreativeId(advert.getId());
        adReportMonitorEvent.setSessionId(advert.getSessionId());
        adReportMonitorEvent.setMonitorUrl(clickUrl);
        AdReportAgent.onEvent(adReportMonitorEvent);
    }

    /**
     * Any monitor type other than 1 or 3, for example 2, comes back as -1, and the caller still
     * builds and sends the event with that value.
     */
    private int getMonitorType(int monitorType) {
        int reportMonitorType = -1;
        switch (monitorType) {
            case 1:
                reportMonitorType = 9;
                break;
            case 3:
                reportMonitorType = 10;
                break;
            default:
                break;
        }
        return reportMonitorType;
    }

}
