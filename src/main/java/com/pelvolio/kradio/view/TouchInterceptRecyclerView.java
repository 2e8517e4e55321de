/*
 * RecyclerView that records where a touch gesture starts and ends, in raw screen coordinates, and
 * reports each gesture as a HomeScrollReportEvent through ReportHelper. The down point and the
 * current screen size are stored in a TouchEventHolder.TouchEvent during onInterceptTouchEvent.
 * The up point is stored in onTouchEvent, where the event is built from all stored values. Both
 * overrides always pass the event on to RecyclerView, so scrolling behaves as usual.
 */
package com.pelvolio.kradio.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.TouchEventHolder;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.HomeScrollReportEvent;

/**
 * <pre>
 *     desc : recycler view for event collect
 * </pre>
 */
public class TouchInterceptRecyclerView extends RecyclerView{

    private TouchEventHolder.TouchEvent pointerTracker = null;

    public TouchInterceptRecyclerView(Context context){
        this(context,null);
    }

    public TouchInterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TouchInterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TouchEventHolder tracker = new TouchEventHolder();
        // TouchEvent is an inner class, so creating it needs a holder instance.
        pointerTracker = tracker.new TouchEvent();
        tracker.setTouchEvent(pointerTracker);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // The screen size is refreshed on every intercepted event, not only on ACTION_DOWN.
        int LcdWidth = DisplayUtil.getScreenWidth();
        int LcdHeight = DisplayUtil.getScreenHeight();
        pointerTracker.setScreenWidth(LcdWidth);
        pointerTracker.setScreenHeight(LcdHeight);

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            float evX = e.getRawX();
            float evY = e.getRawY();
            Log.i("TCRecyclerView", "ACTION_DOWN: (" + evX + "," + evY + ")  / ( " + LcdWidth + " ," + LcdHeight + ")");
            // Raw float coordinates are truncated to int; for example, 123.7 becomes 123.
            pointerTracker.setDownX((int)evX);
            pointerTracker.setDownY((int)evY);
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        int LcdWidth = DisplayUtil.getScreenWidth();
        int LcdHeight = DisplayUtil.getScreenHeight();

        // ACTION_UP reaches onTouchEvent only when this view handles the gesture itself, such as
        // while scrolling. A tap that a child consumes sends no report, and each report uses the
        // last recorded down point.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            float evX = e.getRawX();
            float evY = e.getRawY();
            Log.i("TCRecyclerView",  "ACTION_UP: (" + evX + "," + evY + ")  / ( " + LcdWidth + " ," + LcdHeight + ")");

            pointerTracker.setUpX((int)evX);
            pointerTracker.setUpY((int)evY);

            HomeScrollReportEvent event = new HomeScrollReportEvent();
            event.setDownPointer(pointerTracker.getDownX(), pointerTracker.getDownY());
            event.setUpPointer(pointerTracker.getUpX(), pointerTracker.getUpY());
            event.setScreenSize(pointerTracker.getScreenWidth(), pointerTracker.getScreenHeight());
            Log.i("TCRecyclerView",  "generate HomeScrollReportEvent:" + event.toString());
            ReportHelper.getInstance().addEvent(event);

        }

        return super.onTouchEvent(e);
    }
}
