package org.anddev.andengine.f.a;

import android.view.MotionEvent;

/** Stand-in for AndEngine's touch event, in camera units. */
public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	public a_2(final int action, final float x, final float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	/** Whether the finger went down. */
	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}
}
