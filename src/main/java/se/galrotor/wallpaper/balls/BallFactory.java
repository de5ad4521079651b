/*
 * Contract for building a physics-backed Ball at a point; loadTextures must run first so
 * createBall has textures.
 */
package se.galrotor.wallpaper.balls;

import android.content.Context;

import org.anddev.andengine.b.a_2;

public interface BallFactory {

	public Ball createBall(a_2 engine, org.anddev.andengine.extension.a.a.c physicsWorld, float x, float y);
	
	public void loadTextures(Context context, org.anddev.andengine.opengl.a.e textureManager);
	
}
