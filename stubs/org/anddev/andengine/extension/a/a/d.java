package org.anddev.andengine.extension.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.anddev.andengine.c.d_2;

/** Stand-in for AndEngine's physics factory: bodies at a shape's centre, pixels / 32 = metres. */
public final class d {
	private d() {
	}

	public static FixtureDef a(final float density, final float elasticity, final float friction) {
		final FixtureDef def = new FixtureDef();
		def.density = density;
		def.restitution = elasticity;
		def.friction = friction;
		return def;
	}

	/** A box body. */
	public static Body a(final c world, final d_2 shape, final BodyType type, final FixtureDef def) {
		final float halfWidth = shape.width / 2 / 32;
		final float halfHeight = shape.height / 2 / 32;
		return a(world, shape, new Vector2[] { new Vector2(-halfWidth, -halfHeight),
				new Vector2(halfWidth, -halfHeight), new Vector2(halfWidth, halfHeight),
				new Vector2(-halfWidth, halfHeight) }, type, def);
	}

	/** A circle body as wide as the shape. */
	public static Body b(final c world, final d_2 shape, final BodyType type, final FixtureDef def) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(shape.width / 2 / 32);
		return create(world, shape, type, def, circle);
	}

	/** A polygon body; the vertices are in metres around the shape's centre. */
	public static Body a(final c world, final d_2 shape, final Vector2[] vertices, final BodyType type,
			final FixtureDef def) {
		final PolygonShape polygon = new PolygonShape();
		polygon.set(vertices);
		return create(world, shape, type, def, polygon);
	}

	private static Body create(final c world, final d_2 shape, final BodyType type, final FixtureDef def,
			final Shape bodyShape) {
		final BodyDef bodyDef = new BodyDef();
		// The shape's rotation is not copied here; AndEngine's factory sets the body angle from
		// it.
		bodyDef.type = type;
		final float[] centre = shape.l();
		bodyDef.position.x = centre[0] / 32;
		bodyDef.position.y = centre[1] / 32;
		final Body body = world.a(bodyDef);
		def.shape = bodyShape;
		body.createFixture(def);
		return body;
	}
}
