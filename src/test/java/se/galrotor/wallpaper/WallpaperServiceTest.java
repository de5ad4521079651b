package se.galrotor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

	private static int count(BouncyBallsWallpaperService service, BodyType type) {
		int n = 0;
		for (Body body : service.physicsWorld.bodies) {
			n += body.type == type ? 1 : 0;
		}
		return n;
	}

	@Test
	public void startWritesDefaultsAndBuildsWalledWorldWithBalls() {
		WallpaperHost host = new WallpaperHost();
		SharedPreferences prefs = host.service.getSharedPreferences("wallpaper_settings", 0);
		assertEquals(11, prefs.getInt("balls_min", 0));
		assertEquals("1.0", prefs.getString("gravity", null));
		assertFalse(prefs.getBoolean("background_transparent", true));

		// 320x470 px display: the camera is 480 wide and keeps the aspect ratio.
		assertEquals(705, host.service.cameraHeight);
		assertEquals(4, count(host.service, BodyType.StaticBody));
		assertEquals(11, host.service.balls.size());
		assertEquals(0, host.service.physicsWorld.b().x, 0);
		assertEquals(9.80665f, host.service.physicsWorld.b().y, 0);
		// The bundled layers, the background wider than the camera.
		assertEquals(640, host.service.backgroundSprite.width, 0);
		assertNotNull(host.service.foregroundSprite);
		assertEquals(true, host.service.backgroundReady);
	}
}
