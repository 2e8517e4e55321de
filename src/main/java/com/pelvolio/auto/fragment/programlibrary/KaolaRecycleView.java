/*
 * Supplies a pull-to-refresh wrapper whose scrolling content is a RecyclerView built from the same
 * context and XML attributes, refreshed by vertical pulls. The base class calls
 * createRefreshableView to obtain the content and polls the two isReadyFor methods to decide
 * whether a pull gesture should start refreshing from the top or load from the bottom.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class KaolaRecycleView extends PullToRefreshBase {

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {

        return createRecyclerView(context, attrs);
    }


    public KaolaRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    /**
     * Protected so a subclass can return a configured RecyclerView subtype instead.
     */
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        return new RecyclerView(context,attrs);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Only attached children exist, so this is the last laid-out item; with no items
        // getChildAt(-1) yields null.
        View lastVisibleChild = (View) ((RecyclerView)getRefreshableView()).getChildAt(((RecyclerView)getRefreshableView()).getChildCount() - 1);
        // A null child means an empty list, which never allows a pull from the end.
        return lastVisibleChild != null&&getRefreshableView().getBottom() >= lastVisibleChild.getBottom();
    }

    @Override
    protected boolean isReadyForPullStart() {
        View firstVisibleChild = (View) ((RecyclerView)getRefreshableView()).getChildAt(0);
        // Pull-from-start is allowed only when the first laid-out child's top has not moved above
        // the list's top.
        return firstVisibleChild != null&&firstVisibleChild.getTop() >= getRefreshableView().getTop();
    }

}
