package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Stand-in for Box2D's circle shape. */
public class CircleShape extends Shape {
	public float radius;
	public final Vector2 position = new Vector2();

	public void setRadius(final float radius) {
		this.radius = radius;
	}

	public void setPosition(final Vector2 newPosition) {
		position.x = newPosition.x;
		position.y = newPosition.y;
	}

	/**
	 * Not part of libgdx's CircleShape, which offers no area method.
	 */
	float area() {
		return (float) Math.PI * radius * radius;
	}

	Shape copy() {
		final CircleShape copy = new CircleShape();
		copy.radius = radius;
		copy.setPosition(position);
		return copy;
	}
}
