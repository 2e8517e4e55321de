/*
 * Same pull-to-refresh wrapper as the plain list version, but built on PinnedSectionListView so
 * that section titles can stay fixed while scrolling. Every list operation casts the base's list
 * to that type, which holds because createListView is where the list is made.
 */
package com.mivanix.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.hb.views.PinnedSectionListView;

/**
 * Pull马上刷新列表 可以固定分组标题
 * 
 */
public class RefreshPinnedSectionListView extends RefreshView {

	@Override
	protected AbsListView createListView(Context context, AttributeSet attrs) {
		// This is called from the superclass constructor, so no field of this class is set yet.
		return init(context, attrs);
	}

	public RefreshPinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected PinnedSectionListView init(Context context, AttributeSet attrs) {
		return new PinnedSectionListView(context, attrs);
	}
	
	@Override
	protected void addFooterView(View footView) {
		((PinnedSectionListView)getListView()).addFooterView(footView);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		((PinnedSectionListView)getListView()).setAdapter(adapter);
	}

	/**
	 * 设置是否显示阴影
	 * 
	 * @param visible
	 */
	public void setShadowVisible(boolean visible) {
		// It does nothing when no list exists.
		if (getListView() != null) {
			((PinnedSectionListView)getListView()).setShadowVisible(visible);
		}
	}

	@Override
	public ListAdapter getAdapter() {
		return ((PinnedSectionListView)getListView()).getAdapter();
	}

	@Override
	public int getHeaderViewsCount() {
		return ((PinnedSectionListView)getListView()).getHeaderViewsCount();
	}
}
