/*
 * Drives the settings screen the way a user would and checks what reaches the shared settings file
 * and the running wallpaper. openSettings finds the settings activity through the service's
 * meta-data, tap clicks a preference's row and returns its dialog, press clicks a dialog button,
 * and find searches a view tree. After each click the main looper is idled, so posted work runs
 * before the assertions. Some tests pair this with a WallpaperHost to see the engine pick up the
 * change on resume.
 */
package se.galrotor.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import se.galrotor.wallpaper.bouncyballs.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Opens the settings activity that the wallpaper's meta-data names, as the picker does. */
	private static PreferenceActivity openSettings() throws Exception {
		// Resolves this package's wallpaper service together with its meta-data. WallpaperInfo
		// parses that meta-data for the settings activity's class name, so a wrong manifest entry
		// fails here.
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		ResolveInfo service = packages.resolveService(new Intent(WallpaperService.SERVICE_INTERFACE)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()), PackageManager.GET_META_DATA);
		String name = new WallpaperInfo(RuntimeEnvironment.getApplication(), service).getSettingsActivity();
		return (PreferenceActivity) Robolectric.setupActivity(Class.forName(name).asSubclass(Activity.class));
	}

	/** The user taps the preference's row. */
	private static Dialog tap(PreferenceActivity settings, String key) {
		Preference preference = settings.findPreference(key);
		ListView list = settings.getListView();
		// Rows are matched by identity against the adapter's items, because a row's position
		// depends on the screen layout. A key with no row clicks nothing.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) {
				list.performItemClick(null, i, i);
			}
		}
		// Lets work posted by the click run before the dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Preferences that are not DialogPreferences give null.
		return preference instanceof android.preference.DialogPreference
				? ((android.preference.DialogPreference) preference).getDialog() : null;
	}

	private static void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches depth-first and returns the first match in child order, or null when the tree has
	 * none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void screenOpensWithPaidPreferencesAndTracksPageView() throws Exception {
		PreferenceActivity settings = openSettings();
		assertTrue(settings instanceof BouncyBallsWallpaperSettings);
		// This must be the same file name that WallpaperHost.settings() reads, or saved values
		// would never reach the wallpaper.
		assertEquals("wallpaper_settings", settings.getPreferenceManager().getSharedPreferencesName());
		for (String key : new String[] { "themes", "bgs", "balls_min", "gravity", "background_transparent" }) {
			assertNotNull(key, settings.findPreference(key));
		}
		assertNotNull(AnalyticsTracker.getTracker());
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("page /settings")));
	}

	@Test
	public void themesDialogTogglesRowsAndSavesOnlyOnOk() throws Exception {
		PreferenceActivity settings = openSettings();
		Dialog dialog = tap(settings, "themes");
		ListView rows = (ListView) dialog.findViewById(R.id.ListView);
		// Six themes, all checked by default. Each row holds a check box, a non-empty name and an
		// icon, in that child order.
		assertEquals(6, rows.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			ViewGroup row = (ViewGroup) rows.getAdapter().getView(i, null, rows);
			assertTrue(((CheckBox) row.getChildAt(0)).isChecked());
			assertFalse(((TextView) row.getChildAt(1)).getText().toString().isEmpty());
			assertNotNull(((ImageView) row.getChildAt(2)).getDrawable());
		}
		// Unticking rows 1, 3 and 4 leaves 0, 2 and 5, stored on OK as "0,2,5," with a comma after
		// every index.
		for (int i : new int[] { 1, 3, 4 }) {
			View row = rows.getAdapter().getView(i, null, rows);
			rows.performItemClick(row, i, i);
			assertFalse(((CheckBox) ((ViewGroup) row).getChildAt(0)).isChecked());
		}
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("0,2,5,", WallpaperHost.settings().getString("themes", null));

		dialog = tap(settings, "themes");
		rows = (ListView) dialog.findViewById(R.id.ListView);
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		// Cancel discards the toggle of row 1, so the saved value stays the same.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0,2,5,", WallpaperHost.settings().getString("themes", null));
	}

	@Test
	public void backgroundGalleryTapSavesFolderAndWallpaperLoadsIt() throws Exception {
		WallpaperHost host = new WallpaperHost(true);
		PreferenceActivity settings = openSettings();
		Dialog dialog = tap(settings, "bgs");
		Gallery gallery = (Gallery) dialog.findViewById(R.id.Gallery);
		// One gallery item per folder under bgs, and each has a thumbnail.
		assertEquals(6, gallery.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			assertNotNull(((ImageView) gallery.getAdapter().getView(i, null, gallery)).getDrawable());
		}
		// Item 3 is the res-bouncyhalloween folder. The tap both saves it and closes the dialog.
		gallery.performItemClick(gallery.getAdapter().getView(3, null, gallery), 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("bgs/res-bouncyhalloween", WallpaperHost.settings().getString("bgs", null));
		assertFalse(dialog.isShowing());

		host.resume();
		// The bundled default has no middleground (see WallpaperServiceTest), so a 400-high one
		// shows that the resume read the saved folder.
		assertEquals(400, host.service.middlegroundSprite.height, 0);
	}

	@Test
	public void galleryPreviewDrawsMiddlegroundThenBottomAlignedForeground() {
		// Built with null attributes and never shown; only its adapter is used.
		BackgroundWallpaperPref pref = new BackgroundWallpaperPref(RuntimeEnvironment.getApplication(), null);
		ImageView preview = (ImageView) new BackgroundAdapter(pref, RuntimeEnvironment.getApplication())
				.getView(3, null, null);
		Bitmap bitmap = ((BitmapDrawable) preview.getDrawable()).getBitmap();
		// A quarter of the 720x1200 background; the 240 px foreground (60 here) sits on its bottom.
		assertEquals(180, bitmap.getWidth());
		// The shadow bitmap records each drawing on its own line. The last two are the
		// middleground, drawn with no offset, and then the foreground at y 240, which is the 300
		// thumbnail height minus the 60 foreground height.
		String[] draws = shadowOf(bitmap).getDescription().split("\n");
		assertEquals(4, draws.length);
		assertFalse(draws[2].contains(" at "));
		assertTrue(draws[3].endsWith(" at (0,240)"));
	}

	@Test
	public void galleryPreviewsFoldersAfterOneWithoutHdpiImages() throws Exception {
		// Backgrounds only in mdpi, listed before backgrounds in hdpi.
		File apk = File.createTempFile("backgrounds", ".apk");
		// A throwaway APK holds two folders: res-a with an mdpi image only, and res-b with an hdpi
		// one. Each is a copy of a bundled background.
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (String folder : new String[] { "res-a/drawable-mdpi", "res-b/drawable-hdpi" }) {
				zip.putNextEntry(new ZipEntry("assets/bgs/" + folder + "/background.png"));
				zip.write(RuntimeEnvironment.getApplication().getAssets()
						.open("bgs/res-bouncysoccer/drawable-hdpi/background.png").readAllBytes());
			}
		}
		// An AssetManager over just that APK, returned by the wrapper's getAssets, so the adapter
		// sees only these two folders. That listing relies on DirectChildAssets returning folder
		// names rather than file paths.
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		BackgroundAdapter adapter = new BackgroundAdapter(new BackgroundWallpaperPref(context, null), context);
		// res-a gets no thumbnail, yet res-b still gets one, so a folder with no hdpi image must
		// not stop the previews after it.
		assertEquals(2, adapter.getCount());
		assertNull(((ImageView) adapter.getView(0, null, null)).getDrawable());
		assertNotNull(((ImageView) adapter.getView(1, null, null)).getDrawable());
	}

	@Test
	public void loadBitmapReportsSize() throws IOException {
		// A full decode with no sampling, so the 720x240 foreground keeps its size and both
		// numbers reach size.
		int[] size = { 0, 0 };
		Bitmap bitmap = BackgroundWallpaperPref.loadBitmap(RuntimeEnvironment.getApplication().getAssets()
				.open("bgs/res-bouncysoccer/drawable-hdpi/foreground.png"), false, size);
		assertEquals(720, bitmap.getWidth());
		assertArrayEquals(new int[] { 720, 240 }, size);
	}

	@Test
	public void ballCountDialogShowsValueAndSavesEveryChange() throws Exception {
		PreferenceActivity settings = openSettings();
		Dialog dialog = tap(settings, "balls_min");
		View content = dialog.getWindow().getDecorView();
		SeekBar bar = find(content, SeekBar.class);
		// The seek bar starts at the default of 11, and the label beside it shows the count.
		assertEquals(11, bar.getProgress());
		assertEquals("11 balls", ((TextView) ((ViewGroup) bar.getParent()).getChildAt(0)).getText().toString());
		bar.setProgress(20);
		// Each setProgress is saved at once, with no dialog button pressed.
		assertEquals(20, WallpaperHost.settings().getInt("balls_min", 0));
		bar.setProgress(7);
		assertEquals(7, WallpaperHost.settings().getInt("balls_min", 0));
	}

	@Test
	public void gravityAndTransparencyAreSavedAndReadByWallpaper() throws Exception {
		PreferenceActivity settings = openSettings();
		AlertDialog dialog = (AlertDialog) tap(settings, "gravity");
		// Item 2 of the gravity list stores "1.5".
		dialog.getListView().performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1.5", WallpaperHost.settings().getString("gravity", null));
		// Tapping this row turns transparency on without opening a dialog.
		tap(settings, "background_transparent");
		assertTrue(WallpaperHost.settings().getBoolean("background_transparent", false));

		WallpaperHost host = new WallpaperHost(true);
		// A reading of 2 on y, times 3, times the 1.5 setting, gives the 9 asserted for b().y.
		host.accelerometer(0, 2, 0);
		assertEquals(9f, host.service.physicsWorld.b().y, 1e-5f);
		assertTrue(host.service.transparentBackground);
	}

	@Test
	public void launcherOpensChooserAndFinishesOnResult() {
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		// The launcher starts the live wallpaper chooser for a result and stays open until the
		// result arrives. A canceled result is enough to finish it.
		Intent chooser = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.getAction());
		assertFalse(launcher.isFinishing());
		shadowOf(launcher).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertTrue(launcher.isFinishing());
	}
}
