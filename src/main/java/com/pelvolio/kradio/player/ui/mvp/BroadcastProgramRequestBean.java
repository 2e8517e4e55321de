/*
 * Carries the radio id, the date string and a day index for one program list request; loadPrograms
 * reads the id and the date.
 */
package com.pelvolio.kradio.player.ui.mvp;

/**
 * 拉取电台节目单的请求参数
 */
public final class BroadcastProgramRequestBean {

    private long parentId;

    private String date;

    /**
     * Starts at TODAY_INDEX, which is 2. The constants below number the days in order, from the
     * day before yesterday (0) to tomorrow (3).
     */
    private int programIndex = TODAY_INDEX;

    public static final int DAY_BEFORE_YESTERDAY_INDEX = 0;

    public static final int YESTERDAY_INDEX = 1;

    public static final int TODAY_INDEX = 2;

    public static final int TOMORROW_INDEX = 3;

    public int getProgramIndex() {
        return programIndex;
    }

    public void setProgramIndex(int programIndex) {
        this.programIndex = programIndex;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
