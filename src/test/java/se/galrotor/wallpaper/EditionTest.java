/*
 * Checks how the wallpaper behaves per edition, which is chosen by package name. The nested
 * service and settings subclasses and withPackage's wrapper only override getPackageName, so the
 * same code runs as the free soccer edition or as any other package. Licence checks are counted
 * from the log lines Robolectric captures under the Analytics tag.
 */
package se.galrotor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.anddev.andengine.extension.a.a.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EditionTest {
	static final String FREE_SOCCER = "se.galrotor.wallpaper.bouncysoccer.free";

	/** The service as the free soccer edition's package runs it. */
	public static class FreeSoccerService extends BouncyBallsWallpaperService {
		@Override
		public String getPackageName() {
			return FREE_SOCCER;
		}
	}

	public static class FreeSoccerSettings extends BouncyBallsWallpaperSettings {
		@Override
		public String getPackageName() {
			return FREE_SOCCER;
		}
	}

	private static Context withPackage(final String packageName) {
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public String getPackageName() {
				return packageName;
			}
		};
	}

	/**
	 * Counts the logged "event Action/CheckLicense" entries, so each assertion gives a running
	 * total rather than the checks of one step.
	 */
	private static long licenceChecks() {
		return ShadowLog.getLogsForTag("Analytics").stream()
				.filter(log -> log.msg.startsWith("event Action/CheckLicense")).count();
	}

	@Test
	public void unlicensedShowsLicenceBallUntilAllowed() {
		// An unlicensed host, so no licence call is made before the engine starts.
		WallpaperHost host = new WallpaperHost(false);
		// Checked at start, then again on the first resume.
		assertEquals(2, licenceChecks());
		host.resume();
		// Until the licence is allowed, the scene has no balls, only the licence ball.
		assertTrue(host.service.balls.isEmpty());
		float[] centre = host.service.licenseBall.getSprite().l();
		assertEquals(240, centre[0], 0.5f);
		assertEquals(352, centre[1], 0.5f);
		// The check is posted again on the resume.
		assertEquals(3, licenceChecks());

		// This is the same call that a licensed WallpaperHost makes. The next resume replaces the
		// licence ball with the 11 default balls.
		new LicenseResultHandler(host.service).a();
		host.resume();
		assertNull(host.service.licenseBall);
		assertEquals(11, host.service.balls.size());
		// 4 static walls plus 11 balls. polygonSeconds removes the extra welded bodies, since the
		// saved or random theme may give two-body balls.
		assertEquals(4 + 11, host.service.physicsWorld.bodies.size() - polygonSeconds(host));
	}

	/**
	 * Each joint on a ball stands for one welded second body, so the sum gives how many bodies
	 * there are beyond one per ball.
	 */
	private static int polygonSeconds(WallpaperHost host) {
		int n = 0;
		for (a_2 ball : host.service.balls) {
			n += ball.b().getJointList().size();
		}
		return n;
	}

	@Test
	public void freeEditionUsesItsThemeAndFolderWithoutLicenceCheck() throws Exception {
		WallpaperHost host = new WallpaperHost(FreeSoccerService.class, false);
		host.resume();
		// The free edition writes its own folder into "bgs" and loads 720-wide backgrounds, unlike
		// the 640 of the bundled default that WallpaperServiceTest checks.
		assertEquals("bgs/res-bouncysoccer", WallpaperHost.settings().getString("bgs", null));
		assertEquals(720, host.service.backgroundSprite.width, 0);
		assertEquals(11, host.service.balls.size());
		for (a_2 ball : host.service.balls) {
			assertEquals("bouncysoccer", WallpaperHost.themeOf(ball));
		}
		assertNull(host.service.licenseBall);
		// A free package skips licence checks entirely: none is logged, even after the resume.
		assertEquals(0, licenceChecks());

		BouncyBallsWallpaperSettings settings = Robolectric.setupActivity(FreeSoccerSettings.class);
		// The free settings screen has no theme choice, because the theme comes from the package,
		// but it keeps the background gallery.
		assertNull(settings.findPreference("themes"));
		assertNotNull(settings.findPreference("bgs"));
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void lowDensityFallsThroughToHighDensityFolder() {
		// ldpi has no folder of its own, and the 720 width shows that the high-density images are
		// used.
		WallpaperHost host = new WallpaperHost(FreeSoccerService.class, false);
		assertEquals(720, host.service.backgroundSprite.width, 0);
	}

	@Test
	public void themeComesFromPackageOrSavedSelection() {
		assertTrue(ThemeUtil.isFree(withPackage(FREE_SOCCER)));
		assertEquals("bouncysoccer", ThemeUtil.getThemePackage(withPackage(FREE_SOCCER)));
		assertEquals("bouncygolf", ThemeUtil.getThemePackage(withPackage("se.galrotor.wallpaper.bouncygolf.free")));
		// A free package outside the known editions maps to no theme.
		assertNull(ThemeUtil.getThemePackage(withPackage("com.example.other.free")));

		Context paid = withPackage("se.galrotor.wallpaper.bouncyballs");
		assertFalse(ThemeUtil.isFree(paid));
		// "1,5," saves two themes. The result may vary between calls, so 20 calls check that it
		// never leaves the selection.
		WallpaperHost.settings().edit().putString("themes", "1,5,").commit();
		for (int i = 0; i < 20; i++) {
			String theme = ThemeUtil.getThemePackage(paid);
			assertTrue(theme, theme.equals("bouncyrugby") || theme.equals("bouncychristmas"));
		}
		WallpaperHost.settings().edit().remove("themes").commit();
		// With no saved selection, a paid edition still gets some theme.
		assertNotNull(ThemeUtil.getThemePackage(paid));
	}
}
