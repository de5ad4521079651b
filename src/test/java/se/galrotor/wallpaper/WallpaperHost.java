/*
 * Stands in for the wallpaper picker and the home screen around a real service running under
 * Robolectric. The constructor adds an accelerometer, sets up the service, creates one engine,
 * makes it visible and runs frames. Tests then drive that engine through resume, touch,
 * accelerometer and offset calls, and read or write the settings file that the service and the
 * settings screen share.
 */
package se.galrotor.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Plays the wallpaper picker and the home screen: starts the service and drives its engine. */
final class WallpaperHost {
	final BouncyBallsWallpaperService service;
	final WallpaperService.Engine engine;
	private final SensorManager sensors;

	/** Licensed: the test's own call tells the licence result handler that the licence is allowed. */
	WallpaperHost(boolean licensed) {
		this(BouncyBallsWallpaperService.class, licensed);
	}

	WallpaperHost(Class<? extends BouncyBallsWallpaperService> type, boolean licensed) {
		sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Added before the service is set up, so the sensor is in place whenever the service or
		// engine asks for it.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		service = Robolectric.setupService(type);
		// Runs before onCreateEngine and before the first visibility change.
		if (licensed) {
			new LicenseResultHandler(service).a();
		}
		engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		frames();
	}

	/** The settings file that the wallpaper and its settings screen share. */
	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_settings", 0);
	}

	/** Lets the main looper run a few frames. */
	void frames() {
		// Advances the main looper's clock by 100 ms and runs everything that falls due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The wallpaper is hidden and shown again. */
	void resume() {
		// Hiding and then showing is the resume path, and the frames afterwards let the work it
		// posts run.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		frames();
	}

	/** A touch-down at a point given in camera units. */
	void touch(float x, float y) {
		// Converts camera units to pixels by display height over camera height. On the 470 px
		// display with a 705-high camera, a point at 660 goes to 440 px.
		float pixels = service.getResources().getDisplayMetrics().heightPixels / (float) service.cameraHeight;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * pixels, y * pixels, 0);
		engine.onTouchEvent(event);
		event.recycle();
	}

	void accelerometer(float x, float y, float z) {
		SensorEvent event = SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).build();
		// Reaches only the listeners already registered with the sensor manager; with none
		// registered, the reading is lost.
		shadowOf(sensors).sendSensorEventToListeners(event);
	}

	/** The theme whose factory made the ball, found through the atlas of its texture. */
	static String themeOf(org.anddev.andengine.extension.a.a.a_2 ball) throws Exception {
		// Reads region.atlas from ball.a(), then scans every field of each factory in
		// BallFactories' private "factories" map. A field holding an
		// org.anddev.andengine.opengl.a.d.c, or an array whose first element is one, matches when
		// its atlas is that same object, and the factory's key is returned. Gives null when no
		// factory matches.
		Object atlas = ((org.anddev.andengine.c.d.b) ball.a()).region.atlas;
		Field factories = se.galrotor.wallpaper.balls.BallFactories.class.getDeclaredField("factories");
		factories.setAccessible(true);
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) factories.get(null)).entrySet()) {
			for (Field field : entry.getValue().getClass().getDeclaredFields()) {
				field.setAccessible(true);
				Object value = field.get(entry.getValue());
				Object region = value instanceof Object[] ? ((Object[]) value)[0] : value;
				if (region instanceof org.anddev.andengine.opengl.a.d.c
						&& ((org.anddev.andengine.opengl.a.d.c) region).atlas == atlas) {
					return (String) entry.getKey();
				}
			}
		}
		return null;
	}
}
