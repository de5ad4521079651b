/*
 * Bounce step run later as a Runnable: it reverses the ball's current velocity, then applies the
 * stored direction, scaled by -60, at the body's world center.
 */
package se.galrotor.wallpaper.balls;

import com.badlogic.gdx.math.Vector2;

final class BounceImpulse implements Runnable {
	private Ball ball;
	private Vector2 impulse;
	
	BounceImpulse(Ball ball, Vector2 impulse) {
		this.ball = ball;
		this.impulse = impulse;
	}
	
	@Override
	public final void run() {
		ball.body.setLinearVelocity(ball.body.getLinearVelocity().mul(-1));
		ball.body.applyLinearImpulse(impulse.mul(-1 * 60), ball.body.getWorldCenter());
	}
}
