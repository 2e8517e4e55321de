// Stand-in for TwinklingRefreshLayout's TwinklingRefreshLayout (not served here): holds its content view; a pull down at the top refreshes and a pull up at the bottom (or, with auto load, reaching the bottom) loads more, showing the header or bottom view until finished.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final FrameLayout headerContainer;
    private final FrameLayout bottomContainer;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean overScrollRefreshShow = true;
    private boolean autoLoadMore;
    private boolean floatRefresh;
    private float headHeight;
    private float maxHeadHeight;
    private float bottomHeight;
    private float overScrollHeight;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (autoLoadMore && content != null && content.canScrollVertically(-1)
                    && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only reaches FrameLayout. The library reads its heights, enable flags and
     * auto-load setting from it, so here only these defaults and the setters apply.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headHeight = dp2px(80);
        maxHeadHeight = dp2px(120);
        bottomHeight = dp2px(60);
        overScrollHeight = dp2px(60);
        headerContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        headerContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (headerContainer.getParent() == null) {
            addView(headerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
            addView(bottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.BOTTOM));
        }
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != bottomContainer) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(IHeaderView headerView) {
        this.headerView = headerView;
        headerContainer.removeAllViews();
        View view = headerView == null ? null : headerView.getView();
        if (view != null) {
            headerContainer.addView(view);
        }
    }

    public void setBottomView(IBottomView bottomView) {
        this.bottomView = bottomView;
        bottomContainer.removeAllViews();
        View view = bottomView == null ? null : bottomView.getView();
        if (view != null) {
            bottomContainer.addView(view);
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** Whether a fling past either end bounces; this stand-in does not bounce. */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /** Whether a bounce shows the header or bottom view; this stand-in does not bounce. */
    public void setOverScrollRefreshShow(boolean overScrollRefreshShow) {
        this.overScrollRefreshShow = overScrollRefreshShow;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** A floating header covers the content instead of pushing it down. */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setHeaderHeight(float headHeightDp) {
        headHeight = dp2px(headHeightDp);
    }

    public void setMaxHeadHeight(float maxHeightDp) {
        maxHeadHeight = dp2px(maxHeightDp);
    }

    public void setOverScrollHeight(float overScrollHeightDp) {
        overScrollHeight = dp2px(overScrollHeightDp);
    }

    /**
     * The header appears at full height at once and the content jumps down by it, where the
     * library animates both into place.
     */
    public void startRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        showContainer(headerContainer, headHeight);
        if (!floatRefresh && getContent() != null) {
            getContent().setTranslationY(headHeight);
        }
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loading) {
            return;
        }
        loading = true;
        showContainer(bottomContainer, bottomHeight);
        if (bottomView != null) {
            bottomView.startAnim(bottomHeight, bottomHeight);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void showContainer(FrameLayout container, float height) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp != null) {
            lp.height = (int) height;
            container.setLayoutParams(lp);
        }
        container.setVisibility(container.getChildCount() > 0 ? VISIBLE : GONE);
        container.bringToFront();
    }

    /**
     * The content snaps back at once, before the header's finish animation runs, where the library
     * moves the content back with an animation.
     */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (getContent() != null) {
            getContent().setTranslationY(0);
        }
        if (headerView == null) {
            headerContainer.setVisibility(GONE);
            return;
        }
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                headerView.reset();
                headerContainer.setVisibility(GONE);
            }
        });
    }

    /**
     * The bottom view's finish and reset run back to back and its container hides at once, where
     * the library animates the content back before resetting.
     */
    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.reset();
        }
        bottomContainer.setVisibility(GONE);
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

    /** Starts refreshing on a pull down at the top, or loading more on a pull up at the bottom. */
    private boolean pulled(MotionEvent ev) {
        View content = getContent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null
                && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                startRefresh();
                return true;
            }
            if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                startLoadMore();
                return true;
            }
        }
        return false;
    }
}
