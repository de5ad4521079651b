/*
 * Builds round balls, each with one circular dynamic body and a texture chosen at random from the
 * drawable ids given to the constructor. loadTextures must run before createBall, since it fills
 * the textures array.
 */
package se.galrotor.wallpaper.balls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.anddev.andengine.b.a_2;
import org.anddev.andengine.opengl.a.b_2;

public final class RandomTextureBallFactory implements BallFactory {
	
	private org.anddev.andengine.opengl.a.d.c[] textures;
    private int[] textureIds;

    /**
     * With no ids, loadTextures throws on textureIds[0].
     */
    public RandomTextureBallFactory(int... textureIds) {
        this.textureIds = textureIds;
    }

	@Override
	public final Ball createBall(a_2 engine, org.anddev.andengine.extension.a.a.c physicsWorld, float x, float y) {
		// Each id is equally likely; with the twelve Christmas ids, idx runs from 0 to 11.
		int idx = new Random().nextInt(textureIds.length);
        FixtureDef fixtureDef = org.anddev.andengine.extension.a.a.d.a(0.5f, 0.67f, 0.1f);
        org.anddev.andengine.opengl.a.d.c texture = textures[idx];
        CircleBallSprite sprite = new CircleBallSprite(x - texture.b() / 2, y - texture.c() / 2, texture);
        Body body = org.anddev.andengine.extension.a.a.d.b(physicsWorld, sprite, BodyType.DynamicBody, fixtureDef);
        Ball ball = new Ball(engine, physicsWorld, body, sprite);
        sprite.setBall(ball);
		return ball;
	}

	@Override
	public final void loadTextures(Context context, org.anddev.andengine.opengl.a.e textureManager) {
        // Determine the dimensions of the textures and create a texture atlas sufficient for containing them all
        Drawable d = context.getResources().getDrawable(textureIds[0]);
        int ballWidth = d.getIntrinsicWidth();
        int ballHeight = d.getIntrinsicHeight();
        // Only the first drawable is measured, so every drawable is taken to have its size; the
        // atlas height covers all of them stacked and is passed through
        // org.anddev.andengine.d.f.b.
        org.anddev.andengine.opengl.a.b.a.b textureAtlas = new org.anddev.andengine.opengl.a.b.a.b(org.anddev.andengine.d.f.b(ballWidth), org.anddev.andengine.d.f.b(textureIds.length * ballHeight), b_2.a);
        textures = new org.anddev.andengine.opengl.a.d.c[textureIds.length];
        for (int i = 0; i < textureIds.length; i++) {
            Log.i("tt", Integer.toString(textureIds[i]));
            // Regions stack vertically at i times ballHeight; with a height of 50, the third
            // region starts at 100.
            textures[i] = org.anddev.andengine.opengl.a.b.a.a_2.a(textureAtlas, context, textureIds[i], i * ballHeight);
        }
        textureManager.a(textureAtlas);
	}
	
}
