package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics tracker: logs what it is told under the tag "Analytics". */
public class b {
	private static final String TAG = "Analytics";
	private static b instance;

	public static b a() {
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	/** Starts a session for the account. */
	public void a(final String account, final Context context) {
		Log.d(TAG, "start " + account);
	}

	public void trackPageView(final String page) {
		Log.d(TAG, "page " + page);
	}

	public void trackEvent(final String category, final String action, final String label, final int value) {
		Log.d(TAG, "event " + category + "/" + action + "/" + label + "=" + value);
	}

	public void a(final String category, final String action, final String label, final int value) {
		trackEvent(category, action, label, value);
	}

	/**
	 * Only logs here; Google Analytics' tracker sends the queued hits to its servers.
	 */
	public void dispatch() {
		Log.d(TAG, "dispatch");
	}

	public void b() {
		dispatch();
	}

	/** Stops the session. */
	public void d() {
		Log.d(TAG, "stop");
	}
}
