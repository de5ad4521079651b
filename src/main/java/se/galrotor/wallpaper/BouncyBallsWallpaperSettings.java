/*
 * Shows the wallpaper settings screen: it records a page view, points the preference manager at
 * the "wallpaper_settings" store the wallpaper service reads, and loads the free or full
 * preference layout depending on ThemeUtil.isFree.
 */
package se.galrotor.wallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import se.galrotor.wallpaper.bouncyballs.R;

public class BouncyBallsWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		AnalyticsTracker.startTracking(this);
		AnalyticsTracker.getTracker().trackPageView("/settings");
		PreferenceManager prefManager = getPreferenceManager();
		// Must come before addPreferencesFromResource so the inflated preferences use this file,
		// not the default one.
		prefManager.setSharedPreferencesName("wallpaper_settings");
		this.addPreferencesFromResource(ThemeUtil.isFree(this) ? R.xml.wallpaper_settings_free
				: R.xml.wallpaper_settings);
		
	}
}
