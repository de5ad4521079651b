package se.galrotor.wallpaper;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.c.d_2;

import se.galrotor.wallpaper.balls.BallFactories;

final class BallSpawnTask implements Runnable {
	private BouncyBallsWallpaperService service;
	private float x;
	private float y;

	BallSpawnTask(BouncyBallsWallpaperService inService, float inX, float inY) {
		service = inService;
		x = inX;
		y = inY;
	}
	public final void run() {		
		// Builds a "license" ball and keeps it in licenseBall only; it is never added to
		// service.balls, so kicks, impulses and parallax shifts skip it.
		service.licenseBall = BallFactories.createBall(
				"license",
				service.engine,
				service.physicsWorld,
				x,
				y);

		final Body body = service.licenseBall.getBody();

		org.anddev.andengine.c.d.b sprite = service.licenseBall.getSprite();

		service.scene.b((d_2) sprite);
		// Same sprite setup as BallAddTask.
		sprite.a(5);
		service.scene.a((org.anddev.andengine.c.a.a_2) sprite);

		org.anddev.andengine.extension.a.a.a_2 connector =
				new org.anddev.andengine.extension.a.a.a_2(sprite, body, (byte) 0);
		service.physicsWorld.a(connector);
        service.scene.p();
		
	}
}
