/*
 * Records where a touch goes down and where it lifts on this grid RecyclerView, and on each lift
 * queues an AllCategoryScrollReportEvent with both screen points and the screen size through
 * ReportHelper. onInterceptTouchEvent stores the down point and screen size, and onTouchEvent
 * stores the up point. Both write into one shared TouchEvent record held by a TouchEventHolder.
 * onInterceptTouchEvent must have run once before an ACTION_UP reaches onTouchEvent, because that
 * is where the record is first created.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.TouchEventHolder;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.AllCategoryScrollReportEvent;

/**
 * <pre>
 *     @desc   :   添加滑动感知
 * </pre>
 */
public class GridTouchInterceptRecyclerView extends GridRecyclerView {

    private TouchEventHolder touchTracker = new TouchEventHolder();
    /**
     * Created on the first interception and reused for every later gesture; each ACTION_DOWN
     * overwrites its down point.
     */
    private TouchEventHolder.TouchEvent touchRecord;

    public GridTouchInterceptRecyclerView(Context context) {
        super(context);
    }

    public GridTouchInterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridTouchInterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null == touchRecord) {
            touchRecord = touchTracker.new TouchEvent();
        }
        touchTracker.setTouchEvent(touchRecord);
        // The screen size is refreshed on every intercepted event, so the report carries the size
        // that was current when the gesture was intercepted.
        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight();
        touchRecord.setScreenWidth(screenWidth);
        touchRecord.setScreenHeight(screenHeight);

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            Log.i("TCRecyclerView", "ACTION_DOWN: ("
                    + rawX
                    + ","
                    + rawY
                    + ")"
                    + "  / ( " +
                    screenWidth
                    + " ," +
                    screenHeight
                    + ")");
            // Raw coordinates are relative to the screen, which matches the stored screen size;
            // the cast truncates, so 412.8 becomes 412.
            touchRecord.setDownX((int) rawX);
            touchRecord.setDownY((int) rawY);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // These values only feed the log line; the report takes its screen size from the record.
        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight();

        if (e.getAction() == MotionEvent.ACTION_UP) {
            float rawX = e.getRawX();
            float rawY = e.getRawY();
            Log.i("TCRecyclerView", "ACTION_UP: ("
                    + rawX
                    + ","
                    + rawY
                    + ")"
                    + "  / ( " +
                    screenWidth
                    + " ," +
                    screenHeight
                    + ")");
            touchRecord.setUpX((int) rawX);
            touchRecord.setUpY((int) rawY);
            // A fresh report object is made for each lift and filled from the shared record before
            // the next gesture overwrites it.
            AllCategoryScrollReportEvent reportEvent = new AllCategoryScrollReportEvent();

            reportEvent.setDownPointer(touchRecord.getDownX(), touchRecord.getDownY());
            reportEvent.setUpPointer(touchRecord.getUpX(), touchRecord.getUpY());
            reportEvent.setScreenSize(touchRecord.getScreenWidth(), touchRecord.getScreenHeight());
            Log.i("TCRecyclerView", "generate AllCategoryScrollReportEvent:" + reportEvent.toString());
            ReportHelper.getInstance().addEvent(reportEvent);
        }
        return super.onTouchEvent(e);
    }
}
