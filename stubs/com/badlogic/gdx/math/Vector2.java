package com.badlogic.gdx.math;

/** Stand-in for Box2D's (libgdx) two-dimensional vector. */
public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	/** Scales in place. */
	public Vector2 mul(final float scalar) {
		x *= scalar;
		y *= scalar;
		return this;
	}

	/** Makes it unit length in place; a zero vector stays zero. */
	public Vector2 nor() {
		final float length = (float) Math.sqrt(x * x + y * y);
		if (length != 0) {
			x /= length;
			y /= length;
		}
		return this;
	}
}
