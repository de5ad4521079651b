/*
 * Pushes every ball in service.balls at its body's world center. The x and y parts are random
 * fractions of ball.a().a()/32 and ball.a().b()/32, and the impulse is then multiplied by 90.
 */
package se.galrotor.wallpaper;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.a.a.a.b;

final class BallKickTask implements Runnable {
	private BouncyBallsWallpaperService service;

	BallKickTask(BouncyBallsWallpaperService inService) {
		service = inService;
	}

	public final void run() {
		for (org.anddev.andengine.extension.a.a.a_2 ball : service.balls) {
			float xSpeed = (float) Math.random() * ball.a().a() / 32.0F;
			float ySpeed = (float) Math.random() * ball.a().b() / 32.0F;
			Vector2 kickVec = b.a(xSpeed, ySpeed);
			ball.b().applyLinearImpulse(kickVec.mul(90.0F), ball.b().getWorldCenter());
			b.a(kickVec);
		}
	}
}
