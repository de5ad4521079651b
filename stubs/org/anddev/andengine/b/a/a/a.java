package org.anddev.andengine.b.a.a;

/** Stand-in for AndEngine's timer handler: on each update it calls its callback. */
public class a implements org.anddev.andengine.b.a.a_2 {
	private final b callback;

	public a(final b callback) {
		this.callback = callback;
	}

	/**
	 * Fires on every update here, unlike AndEngine's timer, which waits its interval.
	 */
	public void a(final float seconds) {
		callback.a(this);
	}
}
