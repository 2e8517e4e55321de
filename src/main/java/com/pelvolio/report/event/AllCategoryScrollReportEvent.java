/*
 * Report event for a swipe on the all-category screen. The caller records the touch-down and
 * touch-up coordinates and the screen size, which toString formats as down, up and width x height.
 */
package com.pelvolio.report.event;

/**
 * 全部分类滑动手势：按下、抬起的位置以及屏幕尺寸
 */
public class AllCategoryScrollReportEvent extends BaseReportEventBean {

    /**
     * All six values stay 0 until their setters are called.
     */
    private int down_x;
    private int down_y;
    private int up_x;
    private int up_y;
    private int screen_w;
    private int screen_h;

    public AllCategoryScrollReportEvent() {
        setEventcode("300045");
    }

    public void setDownPointer(int x, int y) {
        down_x = x;
        down_y = y;
    }

    public void setUpPointer(int x, int y) {
        up_x = x;
        up_y = y;
    }

    public void setScreenSize(int width, int height) {
        screen_w = width;
        screen_h = height;
    }

    @Override
    public String toString() {
        return "AllCategoryScrollReportEvent{down=(" + down_x + "," + down_y + "), up=(" + up_x + "," + up_y
                + "), screen=" + screen_w + "x" + screen_h + "}";
    }
}
