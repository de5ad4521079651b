package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * Stand-in for Box2D's body: position, angle, velocities, fixtures and joints. Impulses change the
 * velocities by impulse / mass (mass from the fixtures' density and area); nothing is simulated.
 */
public class Body {
	public final BodyDef.BodyType type;
	public final ArrayList<Fixture> fixtures = new ArrayList<>();
	final ArrayList<JointEdge> joints = new ArrayList<>();
	private final Vector2 position;
	private float angle;
	private final Vector2 linearVelocity = new Vector2();
	public float angularVelocity;
	public Object userData;

	public Body(final BodyDef def) {
		type = def.type;
		position = new Vector2(def.position.x, def.position.y);
		angle = def.angle;
	}

	public Fixture createFixture(final FixtureDef def) {
		final Fixture fixture = new Fixture(def);
		fixtures.add(fixture);
		return fixture;
	}

	public Vector2 getPosition() {
		return new Vector2(position.x, position.y);
	}

	/**
	 * Box2D returns the centre of mass; this stub returns the body origin.
	 */
	public Vector2 getWorldCenter() {
		return getPosition();
	}

	public float getAngle() {
		return angle;
	}

	public void setTransform(final Vector2 newPosition, final float newAngle) {
		position.x = newPosition.x;
		position.y = newPosition.y;
		angle = newAngle;
	}

	public Vector2 getLinearVelocity() {
		return new Vector2(linearVelocity.x, linearVelocity.y);
	}

	public void setLinearVelocity(final Vector2 velocity) {
		linearVelocity.x = velocity.x;
		linearVelocity.y = velocity.y;
	}

	/**
	 * Box2D skips non-dynamic bodies and spins a body hit off-centre; here every body's velocity
	 * changes and the point is ignored.
	 */
	public void applyLinearImpulse(final Vector2 impulse, final Vector2 point) {
		final float mass = getMass();
		linearVelocity.x += impulse.x / mass;
		linearVelocity.y += impulse.y / mass;
	}

	public void applyAngularImpulse(final float impulse) {
		angularVelocity += impulse / getMass();
	}

	public float getMass() {
		float mass = 0;
		for (Fixture fixture : fixtures) {
			mass += fixture.density * fixture.shape.area();
		}
		return mass > 0 ? mass : 1;
	}

	public void setUserData(final Object data) {
		userData = data;
	}

	/** A copy of the joint edges, so joints can be destroyed while it is walked. */
	public ArrayList<JointEdge> getJointList() {
		return new ArrayList<>(joints);
	}
}
