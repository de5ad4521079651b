package org.anddev.andengine.sensor.a;

/** Stand-in for AndEngine's accelerometer listener. */
public interface f {
	void a(e accelerometerData);
}
