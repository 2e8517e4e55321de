/*
 * Converts an ad event into a storable EventData row. The creative id and event type are copied
 * into their own fields, and Gson serializes the whole event to JSON as the report data.
 */
package com.pelvolio.ad.report.util;

import com.google.gson.Gson;
import com.pelvolio.ad.report.bean.BaseAdEvent;
import com.pelvolio.ad.report.db.bean.EventData;

public class EventUtil {

    public static EventData getEventBean(BaseAdEvent event){
        EventData bean = new EventData();
        bean.setCreativeId(event.getCreativeId());
        bean.setType(event.getEventType());
        Gson gson = new Gson();
        String returnData = gson.toJson(event);
        bean.setReportData(returnData);
        return bean;
    }
}
