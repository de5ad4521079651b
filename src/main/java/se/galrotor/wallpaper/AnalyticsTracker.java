/*
 * Keeps one shared tracker in a static field. startTracking creates it only when none exists.
 * stopTracking calls its b() and d() and clears the field, and getTracker returns null until
 * startTracking runs again.
 */
package se.galrotor.wallpaper;

import android.content.Context;

import com.google.android.apps.analytics.b;

public final class AnalyticsTracker {

	private static b tracker = null;

	public static void startTracking(Context context) {
		if (tracker == null) {
			tracker = b.a();
			tracker.a("UA-XXXXXXX-X", context);
		}
	}

	public static void stopTracking() {
		if (tracker != null) {
			tracker.b();
			tracker.d();
			tracker = null;
		}
	}

	public static b getTracker() {
		return tracker;
	}
	
}
