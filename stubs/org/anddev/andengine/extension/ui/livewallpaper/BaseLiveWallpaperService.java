package org.anddev.andengine.extension.ui.livewallpaper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for AndEngine's live wallpaper service. onCreate asks the subclass for its engine
 * (a()), resources (b()) and scene (c()), then calls d(); e() resumes the engine's frames.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
	private org.anddev.andengine.b.a_2 engine;
	private SensorEventListener accelerometer;

	public abstract org.anddev.andengine.b.a_2 a();

	public abstract void b();

	public abstract org.anddev.andengine.c.a.e c();

	/** Called once the scene is loaded. */
	public void d() {
	}

	/** Resume: frames run again. */
	public void e() {
		engine.start();
	}

	public org.anddev.andengine.b.a_2 f() {
		return engine;
	}

	/** Pause: frames stop. */
	public void onPause() {
		engine.stop();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		engine = a();
		b();
		// AndEngine's onCreate also starts the engine after loading; in this stub frames start
		// only when e() is called.
		engine.setScene(c());
		d();
	}

	/** Turns the accelerometer on; each reading goes to the listener. */
	public boolean a(final org.anddev.andengine.sensor.a.f listener) {
		final SensorManager sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = new SensorEventListener() {
			public void onSensorChanged(final SensorEvent event) {
				listener.a(new org.anddev.andengine.sensor.a.e(event.values[0], event.values[1],
						event.values[2]));
			}

			public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
			}
		};
		return sensors.registerListener(accelerometer,
				sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onDestroy() {
		if (accelerometer != null) {
			((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(accelerometer);
		}
		engine.stop();
		super.onDestroy();
	}
}
