/*
 * Runnable that creates one ball of the named theme at (x, y) through BallFactories and hands its
 * sprite to the service's scene. It then wraps sprite and body in a connector registered with the
 * physics world. Adding that connector to service.balls is what lets the kick, impulse, parallax
 * and removal code reach this ball.
 */
package se.galrotor.wallpaper;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.c.d_2;

import se.galrotor.wallpaper.balls.Ball;
import se.galrotor.wallpaper.balls.BallFactories;

final class BallAddTask implements Runnable {
	private BouncyBallsWallpaperService service;
	private String themeName;
	private float x;
	private float y;

	BallAddTask(BouncyBallsWallpaperService inService, String inThemeName, float inX, float inY) {
		service = inService;
		themeName = inThemeName;
		x = inX;
		y = inY;
	}
	public final void run() {		
		Ball ball = BallFactories.createBall(
				themeName,
				service.engine,
				service.physicsWorld,
				x,
				y);

		final Body body = ball.getBody();

		org.anddev.andengine.c.d.b sprite = ball.getSprite();

		service.scene.b((d_2) sprite);
		sprite.a(5);
		service.scene.a((org.anddev.andengine.c.a.a_2) sprite);

		org.anddev.andengine.extension.a.a.a_2 connector =
				new org.anddev.andengine.extension.a.a.a_2(sprite, body, (byte) 0);
		service.physicsWorld.a(connector); 
		service.balls.add(connector);
		
        service.scene.p();
		
	}
}
