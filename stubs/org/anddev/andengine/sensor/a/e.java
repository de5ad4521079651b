package org.anddev.andengine.sensor.a;

/** Stand-in for AndEngine's accelerometer data: one reading of the three axes. */
public class e {
	private final float x;
	private final float y;
	private final float z;

	public e(final float x, final float y, final float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float a() {
		return x;
	}

	public float b() {
		return y;
	}

	public float c() {
		return z;
	}
}
