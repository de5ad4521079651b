/*
 * Builds the service through WallpaperHost and prints one line per property of its scene, then one
 * line per ball. No assertion is made, so only a thrown exception fails the test.
 */
package se.galrotor.wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the wallpaper as the picker does and prints what its scene holds. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
	@Test
	public void start() throws Exception {
		WallpaperHost host = new WallpaperHost(false);
		BouncyBallsWallpaperService service = host.service;
		System.out.println("Package: " + service.getPackageName()
				+ (ThemeUtil.isFree(service) ? " (free edition)" : " (paid edition)"));
		System.out.println("Camera: 480 x " + service.cameraHeight);
		System.out.println("Gravity: (" + service.physicsWorld.b().x + ", " + service.physicsWorld.b().y + ")");
		// Mode 0 is Context.MODE_PRIVATE; the default text is printed when nothing has been saved
		// under the key bgs.
		System.out.println("Background folder: " + service.getSharedPreferences("wallpaper_settings", 0)
				.getString("bgs", "(bundled images)"));
		System.out.println("Layers: background " + describe(service.backgroundSprite) + ", middleground "
				+ describe(service.middlegroundSprite) + ", foreground " + describe(service.foregroundSprite));
		System.out.println("Bodies: " + service.physicsWorld.bodies.size() + " (4 walls and the balls' bodies)");
		System.out.println("Licence ball: " + (service.licenseBall == null ? "none" : "shown"));
		System.out.println("Balls: " + service.balls.size());
		for (org.anddev.andengine.extension.a.a.a_2 ball : service.balls) {
			// x and y are the sprite's top-left corner in camera units, not the body centre: each
			// physics update sets them to body position × 32 minus half the sprite's size.
			System.out.println("  " + WallpaperHost.themeOf(ball) + " at (" + ball.a().x + ", " + ball.a().y + ")");
		}
	}

	private static String describe(org.anddev.andengine.c.d_2 sprite) {
		// The int casts drop the fraction, so a width of 63.9 prints as 63.
		return sprite == null ? "none" : (int) sprite.width + "x" + (int) sprite.height;
	}
}
