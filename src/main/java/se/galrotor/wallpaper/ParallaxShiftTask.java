/*
 * Shifts every ball's body sideways by -5 times the change in x offset since the last run, keeping
 * its angle, then stores the new offset. For example, going from 0.25 to 0.5 moves each body by
 * -1.25.
 */
package se.galrotor.wallpaper;

import com.badlogic.gdx.math.Vector2;

final class ParallaxShiftTask implements Runnable {
	private LiveWallpaperEngine host;
	private float xOffset;

	ParallaxShiftTask(LiveWallpaperEngine inHost, float inXOffset) {
		host = inHost;
		xOffset = inXOffset;
	}

	public final void run() {
		float deltaShift = xOffset - host.service.lastXOffset;
		for (org.anddev.andengine.extension.a.a.a_2 ball : host.service.balls) {
			Vector2 v = ball.b().getPosition();
			v.x = v.x + -5.0F * deltaShift;
			ball.b().setTransform(v, ball.b().getAngle());
		}
		host.service.lastXOffset = xOffset;
	}
}
