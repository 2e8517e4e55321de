/*
 * Describes a report event for choosing audio quality, with a fixed event code and one type field
 * that takes one of the TONE_TYPE codes.
 */
package com.pelvolio.report.event;

/**
 * 音质选择
 */
public class ToneSelectReportEvent extends BaseReportEventBean {

    /**
     * 音质选择 ：1低 2普通 3高 4超清
     */
    public static final String TONE_TYPE_LOW = "1";
    public static final String TONE_TYPE_NOMAL = "2";
    public static final String TONE_TYPE_HIGH = "3";
    public static final String TONE_TYPE_HIGHER = "4";

    private String type;

    public ToneSelectReportEvent() {
        // Fixes the event code at construction, so every instance reports under the same code.
        setEventcode("300034");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
