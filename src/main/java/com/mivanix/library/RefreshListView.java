/*
 * Pull-to-refresh list backed by a plain ListView. The base class calls createListView during its
 * own construction, and the adapter, footer and header-count methods forward to that list by
 * casting the base's generic list. Touch interception uses the base decision, combined with a
 * gesture detector when one is set.
 */
package com.mivanix.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull马上刷新列表
 * 
 */
public class RefreshListView extends RefreshView {

	@Override
	protected AbsListView createListView(Context context, AttributeSet attrs) {
		// This runs inside the superclass constructor, before this class's fields are initialised,
		// so init must not depend on them.
		return init(context, attrs);
	}

	public RefreshListView(Context context) {
		super(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected ListView init(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}
	
	@Override
	protected void addFooterView(View footView) {
		((ListView)getListView()).addFooterView(footView);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		((ListView)getListView()).setAdapter(adapter);
	}

	private GestureDetector gestureDetector;

	@Override
	public ListAdapter getAdapter() {
		return ((ListView)getListView()).getAdapter();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With a detector both must agree. The && short-circuits, so the detector sees an event
		// only when the base has already chosen to intercept it.
		return gestureDetector == null ? super.onInterceptTouchEvent(ev)
				: super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}

	@Override
	public int getHeaderViewsCount() {
		// The cast holds because createListView here is the only place the list is made.
		return ((ListView)getListView()).getHeaderViewsCount();
	}
}
