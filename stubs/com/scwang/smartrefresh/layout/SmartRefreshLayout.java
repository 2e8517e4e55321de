// Stand-in for SmartRefreshLayout's SmartRefreshLayout (not served here): holds its content view; a pull down at the top refreshes and a pull up at the bottom loads more, each reported to the listener until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float headerHeight;
    private float footerHeight;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Height of the header in dp; the pull down must be this long to refresh. */
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = heightDp;
        return this;
    }

    /** Height of the footer in dp; the pull up must be this long to load more. */
    public RefreshLayout setFooterHeight(float heightDp) {
        footerHeight = heightDp;
        return this;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev) || super.onInterceptTouchEvent(ev);
    }

    /** Also sees the gesture when no child takes it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pulled(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN
                || refreshing || loading || super.onTouchEvent(event);
    }

    /** Reports a pull down at the top as a refresh and a pull up at the bottom as a load more. */
    private boolean pulled(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null
                && listener != null && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            float density = getResources().getDisplayMetrics().density;
            if (dy > Math.max(touchSlop, headerHeight * density) && enableRefresh && !content.canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh(this);
                return true;
            }
            if (-dy > Math.max(touchSlop, footerHeight * density) && enableLoadMore && !content.canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore(this);
                return true;
            }
        }
        return false;
    }
}
