package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Stand-in for Box2D's polygon shape. */
public class PolygonShape extends Shape {
	public Vector2[] vertices = new Vector2[0];

	/**
	 * Accepts any vertex count, unlike Box2D, which caps polygons at eight.
	 */
	public void set(final Vector2[] newVertices) {
		vertices = newVertices.clone();
	}

	/** Shoelace formula. */
	float area() {
		float twice = 0;
		for (int i = 0; i < vertices.length; i++) {
			final Vector2 a = vertices[i];
			final Vector2 b = vertices[(i + 1) % vertices.length];
			twice += a.x * b.y - b.x * a.y;
		}
		return Math.abs(twice) / 2;
	}

	Shape copy() {
		final PolygonShape copy = new PolygonShape();
		copy.set(vertices);
		return copy;
	}
}
