/*
 * Pushes every ball in service.balls once. The x impulse is uniform in [-5, 5), the y impulse is
 * minus ball.a().b() divided by 32, and both are multiplied by scale. Each ball also gets a random
 * angular impulse in [-50, 50).
 */
package se.galrotor.wallpaper;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.a.a.a.b;

final class BallImpulseTask implements Runnable {
	private BouncyBallsWallpaperService service;
	private float scale;

	BallImpulseTask(BouncyBallsWallpaperService inService, float inScale) {
		service = inService;
		scale = inScale;
	}

	public final void run() {
		for (org.anddev.andengine.extension.a.a.a_2 ball : service.balls) {
			float xSpeed = (float) ((Math.random() - 0.5) * 10.0);
			float ySpeed = -1F * (ball.a().b() / 32.0F);			
			Vector2 kickVec = b.a(xSpeed, ySpeed);
				ball.b().applyLinearImpulse(kickVec.mul(scale), ball.b().getWorldCenter());
			b.a(kickVec);
			ball.b().applyAngularImpulse((float) (Math.random() - 0.5) * 100F);
		}
	}

}
