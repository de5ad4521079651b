package org.anddev.andengine.d;

/** Stand-in for AndEngine's math helpers. */
public final class f {
	private f() {
	}

	/** The smallest power of two not below n. */
	public static int b(final int n) {
		int power = 1;
		while (power < n) {
			power <<= 1;
		}
		return power;
	}

	/** Degrees to radians. */
	public static float b(final float degrees) {
		return (float) Math.toRadians(degrees);
	}
}
