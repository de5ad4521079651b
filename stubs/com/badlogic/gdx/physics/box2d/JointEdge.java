package com.badlogic.gdx.physics.box2d;

/** Stand-in for Box2D's joint edge: the joint and the body at its other end. */
public class JointEdge {
	public final Body other;
	public final Joint joint;

	JointEdge(final Body other, final Joint joint) {
		this.other = other;
		this.joint = joint;
	}
}
