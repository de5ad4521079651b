/*
 * License-check callback that drives service.running. a() sets it to true and passes 1 to the
 * shared tracker's a method. b() sets it to false and passes 0. The error variant a(reason) logs
 * the reason and then takes the b() path.
 */
package se.galrotor.wallpaper;

import android.util.Log;

final class LicenseResultHandler implements com.android.vending.licensing.q {
	private BouncyBallsWallpaperService service;

	LicenseResultHandler(BouncyBallsWallpaperService inService) {
		service = inService;
	}

	public final void a() {
		Log.d("BouncyBalls", "License: allow()");
		service.running = true;
		AnalyticsTracker.getTracker().a("Action", "CheckLicense", "", 1);
	}

	public final void a(com.android.vending.licensing.v inReason) {
		Log.d("BouncyBalls", "License: applicationError(" + inReason + ")");
		b();
	}

	public final void b() {
		Log.d("BouncyBalls", "License: dontAllow()");
		service.running = false;
		AnalyticsTracker.getTracker().a("Action", "CheckLicense", "", 0);
	}
}
