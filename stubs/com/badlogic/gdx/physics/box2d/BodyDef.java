package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Stand-in for Box2D's body definition. */
public class BodyDef {
	/**
	 * Lacks libgdx's third body type, KinematicBody.
	 */
	public enum BodyType {
		StaticBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;
}
