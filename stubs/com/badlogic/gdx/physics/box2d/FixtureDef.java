package com.badlogic.gdx.physics.box2d;

/** Stand-in for Box2D's fixture definition. */
public class FixtureDef {
	public Shape shape;
	public float density;
	public float friction = 0.2f;
	public float restitution;
}
