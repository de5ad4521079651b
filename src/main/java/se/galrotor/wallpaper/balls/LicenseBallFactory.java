/*
 * Builds a single-texture ball with one dynamic body whose fixture uses density 1, friction 0.1
 * and the damping value 100.
 */
package se.galrotor.wallpaper.balls;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.b.a_2;
import org.anddev.andengine.opengl.a.b_2;

import se.galrotor.wallpaper.bouncyballs.R;

public final class LicenseBallFactory implements BallFactory {

	/**
	 * Null until loadTextures runs; createBall dereferences it, so calling createBall first throws
	 * NullPointerException.
	 */
	private org.anddev.andengine.opengl.a.d.c texture;
	
	private final float density = 1.0f;
	private final float friction = 0.1f;
	private final float damping = 100.0f;
	
	@Override
	public final Ball createBall(final a_2 engine, final org.anddev.andengine.extension.a.a.c physicsWorld, final float x, final float y) {
		FixtureDef fixtureDef = org.anddev.andengine.extension.a.a.d.a(density, friction, damping);
        // Half of texture.b() is subtracted from x and half of texture.c() from y.
        CircleBallSprite sprite = new CircleBallSprite(x - texture.b() / 2, y - texture.c() / 2, texture);
        Body body = org.anddev.andengine.extension.a.a.d.a(physicsWorld, sprite, BodyType.DynamicBody, fixtureDef);
		Ball ball = new Ball(engine, physicsWorld, body, sprite);
		// The sprite gets the ball only after construction, so touches reach onTouch from this
		// point on.
		sprite.setBall(ball);
		return ball;
	}

    @Override
    public final void loadTextures(Context context, org.anddev.andengine.opengl.a.e textureManager) {
        // A 256 by 128 atlas holds the single region, placed at offset 0.
        org.anddev.andengine.opengl.a.b.a.b textureAtlas = new org.anddev.andengine.opengl.a.b.a.b(256, 128, b_2.a);
        this.texture = org.anddev.andengine.opengl.a.b.a.a_2.a(textureAtlas, context, R.drawable.license_ball, 0);

        textureManager.a(textureAtlas);
    }
}
