package com.badlogic.gdx.physics.box2d;

/** Stand-in for Box2D's shape, in metres. */
public abstract class Shape {
	abstract float area();

	abstract Shape copy();

	/** Box2D frees native memory here; the stand-in has none. */
	public void dispose() {
	}
}
