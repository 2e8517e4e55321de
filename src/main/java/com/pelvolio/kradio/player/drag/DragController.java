/*
 * Turns horizontal finger movement into seek-bar progress while a drag is active. After startDrag
 * shows a SeekbarLayer on the DragLayer, interceptTouch and onTouch consume every event. Each move
 * shifts progress by the finger's travel. Up or cancel hides and clears the layer and passes the
 * final progress to the DragListener. With no layer shown, touches pass through and only lastX is
 * tracked.
 */
package com.pelvolio.kradio.player.drag;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DragController implements View.OnTouchListener {

	private SeekbarLayer seekbarLayer;
	private float touchX;
	private float touchY;
	private DragListener dragListener;
	private DragData dragData;
	private DragLayer dragLayer;
	private float lastX;
	private float progressRemainder;

	/**
	 * Feeds the intercepted event to onTouch directly so that it counts toward the drag.
	 */
	public boolean interceptTouch(MotionEvent event) {
		if (seekbarLayer != null) {
			Log.i("player.drag", "onInterceptTouchEvent: true ");
			onTouch(null, event);
			return true;
		} else {
			lastX = event.getX();
			Log.i("player.drag", "onInterceptTouchEvent: false");
			return false;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (seekbarLayer != null) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					Log.i("player.drag", "DragController::onTouch[ACTION_DOWN]: ");
					touchX = event.getX();
					touchY = event.getY();
					Log.i("player.drag", "DragController::onTouch[ACTION_DOWN]: x=" + touchX + ",y=" + touchY);
					break;
				}

				case MotionEvent.ACTION_CANCEL:
					Log.i("player.drag", "DragController::onTouch[ACTION_CANCEL]: ");
					// cancel ends the drag like up
				case MotionEvent.ACTION_UP: {
					Log.i("player.drag", "DragController::onTouch[ACTION_UP]: ");
					endDrag();
					break;
				}

				case MotionEvent.ACTION_MOVE: {
					Log.i("player.drag", "DragController::onTouch[ACTION_MOVE]: ");
					touchX = event.getX();
					touchY = event.getY();
					Log.i("player.drag", "DragController::onTouch[ACTION_MOVE]: x=" + touchX + ",y=" + touchY);
					updateDrag();
					break;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads progress before hiding and nulls the layer before notifying, so touches arriving
	 * afterwards are no longer consumed.
	 */
	private void endDrag() {
		int progress = seekbarLayer == null ? 0 : seekbarLayer.getProgress();
		Log.d("player.drag", " mSeekbarLayer == null " + (seekbarLayer == null));
		if (seekbarLayer != null) {
			seekbarLayer.hide();
		}
		seekbarLayer = null;
		onDropCompleted(progress);
	}

	public void startDrag(Context context, DragLayer layer, DragData data) {
		dragData = data;
		// Drops any fraction left over from an earlier drag.
		progressRemainder = 0f;
		this.dragLayer = layer;
		seekbarLayer = SeekbarLayer.create(context, layer, data);
		seekbarLayer.show(this.dragData.progress, this.dragData.duration);
		Log.i("player.drag", "startDrag: x=" + touchX + ",y=" + touchY + " mSeekbarLayer == null " + (seekbarLayer == null));
	}

	/**
	 * Travel is scaled by the bar's max over the view width, times 1.3, and the fraction is
	 * carried. With width 1000 and max 3600, a 10 px move gives 46.8, so step 46 and remainder
	 * 0.8. The next 10 px gives 47.6, so step 47 and remainder 0.6.
	 */
	private void updateDrag() {
		float deltaX = (touchX - lastX) / (float) dragData.originView.getWidth() * (float) seekbarLayer.getMax() * 1.3f + progressRemainder;

		int step = (int) deltaX;
		progressRemainder = deltaX - step;
		int progress = seekbarLayer.getProgress() + step;
		lastX = touchX;
		seekbarLayer.setProgress(progress);
	}

	public void onDropCompleted(int progress) {
		Log.i("player.drag", "onDropCompleted: progress=" + progress);
		if (dragListener != null) {
			dragListener.onDropCompleted(dragData, progress);
		}
	}

	public void setDragListener(DragListener dragListener) {
		this.dragListener = dragListener;
	}
}
