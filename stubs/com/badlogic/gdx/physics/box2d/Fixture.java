package com.badlogic.gdx.physics.box2d;

/** Stand-in for Box2D's fixture: a copy of the shape with the material it was made with. */
public class Fixture {
	public final Shape shape;
	public final float density;
	public final float friction;
	public final float restitution;

	Fixture(final FixtureDef def) {
		shape = def.shape.copy();
		density = def.density;
		friction = def.friction;
		restitution = def.restitution;
	}
}
