/*
 * Opens the system live wallpaper chooser as soon as it is created and finishes once the chooser
 * returns; if the chooser cannot be started, the error is logged and the activity stays open.
 */
package se.galrotor.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class LauncherActivity extends Activity {
	private int requestCode = 1;

	/**
	 * Called when an activity you launched exits
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the chooser's request code 1 finishes the activity; results for any other code are
		// ignored.
		if (requestCode == this.requestCode) {
			finish();
		}

	}

	/**
	 * Called when the activity is created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Intent intent = new Intent();
			intent.setAction(
					WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			// An Intent with no matching activity throws ActivityNotFoundException, which is
			// caught here.
			Log.e("BouncyBalls", "Error launching wallpaper chooser: " + e);
		}
	}
}
