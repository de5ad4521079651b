package com.badlogic.gdx.physics.box2d;

/** Stand-in for Box2D's joint between two bodies; each body keeps an edge to the other. */
public class Joint {
	public final Body bodyA;
	public final Body bodyB;

	public Joint(final Body bodyA, final Body bodyB) {
		this.bodyA = bodyA;
		this.bodyB = bodyB;
		bodyA.joints.add(new JointEdge(bodyB, this));
		bodyB.joints.add(new JointEdge(bodyA, this));
	}

	/** Removes the edges from both bodies. */
	public void detach() {
		bodyA.joints.removeIf(edge -> edge.joint == this);
		bodyB.joints.removeIf(edge -> edge.joint == this);
	}
}
