/*
 * Tracks one touch gesture: the down event records x, and the up event measures the horizontal
 * distance against half the view's width.
 */
package com.jallerix.parentingradio.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jallerix.parentingradio.activity.ScreenLocakActivity;

/**
 * The lock screen's slide area: a slide across more than half its width unlocks, by sending
 * ScreenLocakActivity.lockMode to the handler.
 */
public class ScreenLocakRelativelayout extends RelativeLayout {

	private Handler mainHandler;
	private float downX;

	public ScreenLocakRelativelayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMainHandler(Handler handler) {
		this.mainHandler = handler;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true claims the gesture, so the matching ACTION_UP is delivered here.
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			// Direction doesn't matter: on a 480 px view, 100 to 350 (250 > 240) unlocks but 100
			// to 300 does not; without a handler nothing is sent.
			if (mainHandler != null && Math.abs(event.getX() - downX) > getWidth() / 2) {
				mainHandler.sendEmptyMessage(ScreenLocakActivity.lockMode);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
