/*
 * RelativeLayout that hosts the drag overlay and hands touch handling to a DragController once one
 * is set. Without a controller it behaves like a plain RelativeLayout.
 */
package com.pelvolio.kradio.player.drag;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class DragLayer extends RelativeLayout {

	private DragController controller;

	public DragLayer(@NonNull Context context) {
		this(context, null);
	}

	public DragLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Adds the view so that it fills the whole layer.
	 */
	public void addDragView(View view) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, lp);
	}

	public void setupController(DragController controller) {
		this.controller = controller;
	}

	/**
	 * The controller returns true only while a seek layer is showing, which takes the gesture away
	 * from child views. Otherwise children get touches as usual.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = controller != null ? controller.interceptTouch(ev) : super.onInterceptTouchEvent(ev);
		Log.i("player.drag", "DragLayer::onInterceptTouchEvent: " + intercept);
		return intercept;
	}

	/**
	 * With a controller set, returns the controller's result, so the layer claims events only
	 * during a drag.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean touch = controller != null ? controller.onTouch(this, event) : super.onTouchEvent(event);
		Log.i("player.drag", "DragLayer::onTouchEvent: " + touch);
		return touch;
	}
}
