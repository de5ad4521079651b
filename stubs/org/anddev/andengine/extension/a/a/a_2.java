package org.anddev.andengine.extension.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/** Stand-in for AndEngine's physics connector: keeps a shape where its body is (32 px a metre). */
public class a_2 {
	private final org.anddev.andengine.c.d_2 shape;
	private final Body body;

	public a_2(final org.anddev.andengine.c.d_2 shape, final Body body, final byte marker) {
		this.shape = shape;
		this.body = body;
	}

	public org.anddev.andengine.c.d_2 a() {
		return shape;
	}

	public Body b() {
		return body;
	}

	void update() {
		final Vector2 position = body.getPosition();
		shape.c(position.x * 32 - shape.width / 2, position.y * 32 - shape.height / 2);
		shape.rotation = (float) Math.toDegrees(body.getAngle());
	}
}
