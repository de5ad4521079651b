package com.badlogic.gdx.physics.box2d;

/** Stand-in for Box2D's joint definition. */
public class JointDef {
	public Body bodyA;
	public Body bodyB;
}
