package org.anddev.andengine.extension.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.JointEdge;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's physics world: gravity, bodies, joints and physics connectors. Nothing
 * is simulated; each update puts the connected shapes where their bodies are.
 */
public class c implements org.anddev.andengine.b.a.a_2 {
	public final ArrayList<Body> bodies = new ArrayList<>();
	public final ArrayList<Joint> joints = new ArrayList<>();
	private final Vector2 gravity;
	private final b connectors = new b();

	public c(final Vector2 gravity, final byte marker) {
		this.gravity = new Vector2(gravity.x, gravity.y);
	}

	public void a(final Vector2 newGravity) {
		gravity.x = newGravity.x;
		gravity.y = newGravity.y;
	}

	/** A copy of the gravity. */
	public Vector2 b() {
		return new Vector2(gravity.x, gravity.y);
	}

	public Body a(final BodyDef def) {
		final Body body = new Body(def);
		bodies.add(body);
		return body;
	}

	/** Destroys the body and its joints. */
	public void a(final Body body) {
		for (JointEdge edge : body.getJointList()) {
			a(edge.joint);
		}
		bodies.remove(body);
	}

	public Joint a(final JointDef def) {
		final Joint joint = new Joint(def.bodyA, def.bodyB);
		joints.add(joint);
		return joint;
	}

	public void a(final Joint joint) {
		if (joints.remove(joint)) {
			joint.detach();
		}
	}

	public void a(final a_2 connector) {
		connectors.add(connector);
	}

	public void b(final a_2 connector) {
		connectors.remove(connector);
	}

	public b a() {
		return connectors;
	}

	public void a(final float seconds) {
		// AndEngine steps the Box2D world before syncing; here velocities never move a body, only
		// setTransform does.
		for (a_2 connector : new ArrayList<>(connectors)) {
			connector.update();
		}
	}
}
