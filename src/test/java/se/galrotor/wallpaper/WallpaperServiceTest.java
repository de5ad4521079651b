/*
 * Exercises the running wallpaper through WallpaperHost: the defaults written at start, the walled
 * physics world and its balls, touches, tilt and shake, resume with changed settings, background
 * layers, scrolling, theme factories and shutdown. velocities snapshots each ball's velocity
 * before an action, and changed counts afterwards how many differ, position by position. Both
 * lists must therefore hold the same balls in the same order.
 */
package se.galrotor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.vending.licensing.t;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.a.a.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import se.galrotor.wallpaper.balls.AnimatedBall;
import se.galrotor.wallpaper.balls.Ball;
import se.galrotor.wallpaper.balls.BallFactories;
import se.galrotor.wallpaper.balls.CircleBallSprite;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

	private static int count(BouncyBallsWallpaperService service, BodyType type) {
		int n = 0;
		for (Body body : service.physicsWorld.bodies) {
			n += body.type == type ? 1 : 0;
		}
		return n;
	}

	private static List<Vector2> velocities(BouncyBallsWallpaperService service) {
		List<Vector2> velocities = new ArrayList<>();
		for (a_2 ball : service.balls) {
			velocities.add(ball.b().getLinearVelocity());
		}
		return velocities;
	}

	private static int changed(List<Vector2> before, List<Vector2> after) {
		int n = 0;
		for (int i = 0; i < before.size(); i++) {
			// An exact float comparison, so any change to a component counts. Only before's length
			// is compared.
			n += before.get(i).x != after.get(i).x || before.get(i).y != after.get(i).y ? 1 : 0;
		}
		return n;
	}

	@Test
	public void startWritesDefaultsAndBuildsWalledWorldWithBalls() {
		WallpaperHost host = new WallpaperHost(true);
		SharedPreferences prefs = WallpaperHost.settings();
		assertEquals(11, prefs.getInt("balls_min", 0));
		assertEquals("1.0", prefs.getString("gravity", null));
		assertFalse(prefs.getBoolean("background_transparent", true));

		// 320x470 px display: the camera is 480 wide and keeps the aspect ratio.
		assertEquals(705, host.service.cameraHeight);
		// Four static bodies for the walls, plus one ball for each balls_min.
		assertEquals(4, count(host.service, BodyType.StaticBody));
		assertEquals(11, host.service.balls.size());
		assertEquals(0, host.service.physicsWorld.b().x, 0);
		// With no tilt reading yet, b() holds 0 and 9.80665, the standard gravity in m/s².
		assertEquals(9.80665f, host.service.physicsWorld.b().y, 0);
		// The bundled layers, the background wider than the camera.
		assertEquals(640, host.service.backgroundSprite.width, 0);
		assertNotNull(host.service.foregroundSprite);
		assertTrue(host.service.backgroundReady);
	}

	@Test
	public void touchOnEmptySceneAddsBallThereAndCapDropsOldest() {
		// A single saved theme, 0, keeps all the balls of one kind.
		WallpaperHost.settings().edit().putString("themes", "0,").commit();
		WallpaperHost host = new WallpaperHost(true);
		a_2 oldest = host.service.balls.firstElement();
		host.touch(440, 660);
		host.frames();
		assertEquals(12, host.service.balls.size());
		float[] centre = host.service.balls.lastElement().a().l();
		// The touch point comes back as the new ball's point within half a unit, so camera units
		// survive the round trip through pixels.
		assertEquals(440, centre[0], 0.5f);
		assertEquals(660, centre[1], 0.5f);

		// Over the cap: a removal handler drops the oldest ball on the next frame.
		host.touch(440, 80);
		// The removal waits in pendingRemovals until a frame runs it.
		assertEquals(1, host.service.pendingRemovals.size());
		host.frames();
		assertTrue(host.service.pendingRemovals.isEmpty());
		assertEquals(12, host.service.balls.size());
		assertFalse(host.service.balls.contains(oldest));
		assertFalse(host.service.scene.children.contains(oldest.a()));
	}

	@Test
	public void pendingRemovalIsDoneOnResume() {
		WallpaperHost host = new WallpaperHost(true);
		a_2 oldest = host.service.balls.firstElement();
		host.touch(440, 660);
		host.frames();
		host.touch(440, 80);
		Object removal = host.service.pendingRemovals.firstElement();
		// Resume must finish a removal that no frame has run yet and take its handler off
		// f().updateHandlers.
		host.resume();
		assertTrue(host.service.pendingRemovals.isEmpty());
		assertFalse(host.service.f().updateHandlers.contains(removal));
		assertFalse(host.service.balls.contains(oldest));
	}

	@Test
	public void touchOnBallLaunchesItAgainstGravity() {
		WallpaperHost.settings().edit().putString("themes", "0,").commit();
		WallpaperHost host = new WallpaperHost(true);
		a_2 ball = host.service.balls.lastElement();
		Vector2 before = ball.b().getLinearVelocity();
		float[] centre = ball.a().l();
		host.touch(centre[0], centre[1]);
		host.frames();
		// Touching a ball's own point hits it instead of adding a ball, so the count stays at 11.
		assertEquals(11, host.service.balls.size());
		// The velocity is reversed, then an impulse of 60 goes up, against gravity (0, 9.8).
		Vector2 after = ball.b().getLinearVelocity();
		assertEquals(-before.x, after.x, 1e-4f);
		// y grows downward here, so an upward impulse of 60 takes 60 divided by the mass off the
		// reversed y velocity.
		assertEquals(-before.y - 60 / ball.b().getMass(), after.y, 1e-4f);
	}

	@Test
	public void touchOnPumpkinAnimatesIt() {
		// Theme 2 gives pumpkins, and a touch starts the animation at once, before any frame runs.
		WallpaperHost.settings().edit().putString("themes", "2,").commit();
		WallpaperHost host = new WallpaperHost(true);
		org.anddev.andengine.c.d.c pumpkin = (org.anddev.andengine.c.d.c) host.service.balls.lastElement().a();
		assertFalse(pumpkin.animating);
		float[] centre = pumpkin.l();
		host.touch(centre[0], centre[1]);
		assertTrue(pumpkin.animating);
	}

	@Test
	public void tiltSetsGravityFromReadingTimesThreeTimesSetting() {
		WallpaperHost.settings().edit().putString("gravity", "1.5").commit();
		WallpaperHost host = new WallpaperHost(true);
		host.accelerometer(1, 2, 0);
		// 1 × 3 × 1.5 = 4.5 on x, and 2 × 3 × 1.5 = 9 on y.
		assertEquals(4.5f, host.service.physicsWorld.b().x, 1e-5f);
		assertEquals(9f, host.service.physicsWorld.b().y, 1e-5f);
	}

	@Test
	public void shakeKicksEveryBallOnlyWhenFastAndSampledAfter100ms() throws Exception {
		WallpaperHost host = new WallpaperHost(true);
		// The first reading. A change that follows too soon after it is skipped.
		host.accelerometer(0, 0, 0);
		List<Vector2> before = velocities(host.service);
		// A big change sooner than 100 ms is not sampled.
		host.accelerometer(10, 10, 10);
		host.frames();
		assertEquals(0, changed(before, velocities(host.service)));
		// A slow change is sampled but is no shake.
		Thread.sleep(110);
		// A change of 0.1 is sampled but is too small to count as a shake.
		host.accelerometer(0, 0, 0.1f);
		host.frames();
		assertEquals(0, changed(before, velocities(host.service)));
		Thread.sleep(110);
		host.accelerometer(10, 10, 10);
		host.frames();
		// A jump of 10 on every axis after the gap kicks all 11 balls.
		assertEquals(11, changed(before, velocities(host.service)));
	}

	@Test
	public void resumeAppliesChangedBallCountAndImpulses() {
		WallpaperHost host = new WallpaperHost(true);
		// Changed after the engine started, so it takes effect only on resume.
		WallpaperHost.settings().edit().putInt("balls_min", 13).commit();
		List<Vector2> before = velocities(host.service);
		ShadowLog.clear();
		host.resume();
		assertEquals(13, host.service.balls.size());
		// The 11 balls that were present before all get an impulse on resume; the two new balls
		// are left out of the comparison.
		assertEquals(11, changed(before, velocities(host.service).subList(0, 11)));
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
				.anyMatch(log -> log.msg.equals("event Action/Resume/balls_min=13")));

		// Shrinking from 13 to 5 removes 8 balls from the oldest end, so the ninth, at index 8,
		// moves to the front.
		a_2 ninth = host.service.balls.get(8);
		WallpaperHost.settings().edit().putInt("balls_min", 5).commit();
		host.resume();
		assertEquals(5, host.service.balls.size());
		assertEquals(ninth, host.service.balls.firstElement());
	}

	@Test
	public void resumeRefreshesLayersFromNewBackgroundFolder() {
		WallpaperHost host = new WallpaperHost(true);
		// The bundled default has no middleground.
		assertNull(host.service.middlegroundSprite);
		WallpaperHost.settings().edit().putString("bgs", "bgs/res-bouncyhalloween").commit();
		host.resume();
		// The Halloween layers: a 720-wide background, a 400-high middleground and a 240-high
		// foreground.
		assertEquals(720, host.service.backgroundSprite.width, 0);
		assertEquals(400, host.service.middlegroundSprite.height, 0);
		assertEquals(240, host.service.foregroundSprite.height, 0);
		// A folder without a middleground leaves none.
		WallpaperHost.settings().edit().putString("bgs", "bgs/res-bouncysoccer").commit();
		host.resume();
		assertNull(host.service.middlegroundSprite);
	}

	@Test
	public void transparencyRebuildsBackgroundFromSystemWallpaper() {
		WallpaperHost host = new WallpaperHost(true);
		WallpaperHost.settings().edit().putBoolean("background_transparent", true).commit();
		host.resume();
		// Robolectric's system wallpaper is null, so no background is left; the front layer hides.
		assertFalse(host.service.backgroundReady);
		assertNull(host.service.backgroundSprite);
		// The foreground sprite stays but is hidden while no background is ready.
		assertFalse(host.service.foregroundSprite.visible);
	}

	@Test
	public void scrollMovesLayersAndShiftsBalls() {
		WallpaperHost host = new WallpaperHost(true);
		float x = host.service.balls.firstElement().b().getPosition().x;
		// The arguments are x offset 0.5, y offset 0, x step 0.25, y step 0, then pixel offsets
		// -160 and 0.
		host.engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -160, 0);
		host.frames();
		// heightScale is 705 / 470 = 1.5.
		assertEquals(-180, host.service.backgroundSprite.x, 1e-3f);
		assertEquals(-120, host.service.foregroundSprite.x, 1e-3f);
		assertEquals(705 - 160, host.service.foregroundSprite.y, 1e-3f);
		// Balls shift with the x offset from where they started, 5 units per whole offset: 0.5
		// gives 2.5, and then 0.75 gives 3.75, not 2.5 + 3.75.
		assertEquals(x - 2.5f, host.service.balls.firstElement().b().getPosition().x, 1e-4f);
		host.engine.onOffsetsChanged(0.75f, 0, 0.25f, 0, -240, 0);
		host.frames();
		assertEquals(x - 3.75f, host.service.balls.firstElement().b().getPosition().x, 1e-4f);
	}

	@Test
	public void savedSelectionGivesOnlyThatThemeAndRemovalTakesWeldedBody() throws Exception {
		// Theme 4 gives two dynamic bodies per ball, joined once. 11 balls give 22 bodies and 11
		// joints, and 10 balls give 20 and 10, so removing a ball also removes its joined body.
		WallpaperHost.settings().edit().putString("themes", "4,").commit();
		WallpaperHost host = new WallpaperHost(true);
		for (a_2 ball : host.service.balls) {
			assertEquals("bouncyamericanfootball", WallpaperHost.themeOf(ball));
		}
		assertEquals(22, count(host.service, BodyType.DynamicBody));
		assertEquals(11, host.service.physicsWorld.joints.size());
		WallpaperHost.settings().edit().putInt("balls_min", 10).commit();
		host.resume();
		assertEquals(20, count(host.service, BodyType.DynamicBody));
		assertEquals(10, host.service.physicsWorld.joints.size());
	}

	@Test
	public void eachThemeFactoryMakesItsOwnKindOfBall() {
		WallpaperHost host = new WallpaperHost(true);
		for (String theme : new String[] { "bouncysoccer", "bouncygolf", "bouncychristmas" }) {
			// Circle themes get a CircleBallSprite and a circle as their first fixture.
			Ball ball = BallFactories.createBall(theme, host.service.engine, host.service.physicsWorld, 200, 200);
			assertTrue(ball.getSprite() instanceof CircleBallSprite);
			assertTrue(ball.getBody().fixtures.get(0).shape instanceof CircleShape);
		}
		for (String theme : new String[] { "bouncyrugby", "bouncyamericanfootball" }) {
			Ball ball = BallFactories.createBall(theme, host.service.engine, host.service.physicsWorld, 200, 200);
			// Rugby and American football balls have a joint to a second body, and both bodies
			// have polygon shapes.
			Body welded = ball.getBody().getJointList().get(0).other;
			assertTrue(ball.getBody().fixtures.get(0).shape instanceof PolygonShape);
			assertTrue(welded.fixtures.get(0).shape instanceof PolygonShape);
		}
		Ball pumpkin = BallFactories.createBall("bouncyhalloween", host.service.engine, host.service.physicsWorld, 200, 200);
		assertTrue(pumpkin instanceof AnimatedBall);
		// The pumpkin is an AnimatedBall with two fixtures, the second a circle.
		assertEquals(2, pumpkin.getBody().fixtures.size());
		assertTrue(pumpkin.getBody().fixtures.get(1).shape instanceof CircleShape);
		// A key with no factory gives null rather than throwing.
		assertNull(BallFactories.createBall("bouncytennis", host.service.engine, host.service.physicsWorld, 200, 200));
	}

	@Test
	public void destroyRemovesPeriodicCheckAndDestroysChecker() throws Exception {
		// Unlicensed, so a checker exists and the check is posted again.
		WallpaperHost host = new WallpaperHost(false);
		// Unlicensed: the resume posts the check again.
		host.resume();
		host.service.onDestroy();
		// Frames after onDestroy let any posted work run before LicenseUtil's private static
		// checker is read.
		host.frames();
		Field checker = LicenseUtil.class.getDeclaredField("checker");
		checker.setAccessible(true);
		assertTrue(((t) checker.get(null)).destroyed);
	}
}
