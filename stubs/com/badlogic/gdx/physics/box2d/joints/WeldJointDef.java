package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

/** Stand-in for Box2D's weld joint definition. */
public class WeldJointDef extends JointDef {
	public final Vector2 anchor = new Vector2();

	/**
	 * Box2D stores local anchors and a reference angle instead.
	 */
	public void initialize(final Body bodyA, final Body bodyB, final Vector2 anchor) {
		this.bodyA = bodyA;
		this.bodyB = bodyB;
		this.anchor.x = anchor.x;
		this.anchor.y = anchor.y;
	}
}
