/*
 * init opens the database once and rebuilds every stored row from its JSON, using the stored type
 * to pick the event class, before resending it. addEvent stamps a missing date, stores the row and
 * sends it. Before init the dao is null, so events are still sent but not stored, and nothing
 * keeps them for a later resend.
 */
package com.pelvolio.ad.report;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.ad.report.bean.AdReportMonitorEvent;
import com.pelvolio.ad.report.bean.AdReportPlayEndEvent;
import com.pelvolio.ad.report.bean.BaseAdEvent;
import com.pelvolio.ad.report.db.bean.EventData;
import com.pelvolio.ad.report.db.greendao.DaoMaster;
import com.pelvolio.ad.report.db.greendao.EventDataDao;
import com.pelvolio.ad.report.net.AdReportNetHelper;
import com.pelvolio.ad.report.util.EventUtil;
import com.pelvolio.ad.util.AdParamsUtil;

/**
 * 广告上报管理：事件先存入 EVENT_DATA 表，发送成功后删除；未发送成功的在下次 init 时重发
 */
public class AdReportManager {

    private EventDataDao mEventDataDao;

    private AdReportManager() {
    }

    public static AdReportManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Synchronized and guarded, so a second call returns at once and does not resend the stored
     * rows twice.
     */
    public synchronized void init(Context context) {
        if (mEventDataDao != null) {
            return;
        }
        mEventDataDao = DaoMaster.newDevSession(context, "ad_report.db").getEventDataDao();
        Gson gson = new Gson();
        for (EventData data : mEventDataDao.loadAll()) {
            // Each row is resent together with its own entity, so a successful resend deletes that
            // same row.
            send(data, gson.fromJson(data.getReportData(), getEventClass(data.getType())));
        }
    }

    void addEvent(BaseAdEvent event) {
        if (event.getDate() == null) {
            event.setDate(AdParamsUtil.getTime());
        }
        EventData data = EventUtil.getEventBean(event);
        // Only the insert is held under the lock; sending runs outside it.
        synchronized (this) {
            if (mEventDataDao != null) {
                mEventDataDao.insert(data);
            }
        }
        send(data, event);
    }

    private void send(EventData data, BaseAdEvent event) {
        AdReportNetHelper.getInstance().sendEvent(event, success -> {
            // Deletes only on an explicit TRUE; false or null keep the row for the next init.
            // Entities without an id are never deleted.
            if (Boolean.TRUE.equals(success) && mEventDataDao != null && data.getId() != null) {
                mEventDataDao.delete(data);
            }
        });
    }

    /**
     * Maps the stored type back to an event class: 2 gives play-end, 9 or 10 gives monitor, and
     * anything else gives BaseAdEvent. For example, type 5 loads as BaseAdEvent.
     */
    private static Class<? extends BaseAdEvent> getEventClass(int type) {
        if (type == 2) {
            return AdReportPlayEndEvent.class;
        }
        return type == 9 || type == 10 ? AdReportMonitorEvent.class : BaseAdEvent.class;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees a single instance.
     */
    private static class Holder {
        private static final AdReportManager INSTANCE = new AdReportManager();
    }
}
