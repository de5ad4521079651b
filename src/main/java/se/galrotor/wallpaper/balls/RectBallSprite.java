/*
 * A sized sprite of type org.anddev.andengine.c.d.c that passes g() to its Ball's onTouch once
 * setBall has run, and always returns true.
 */
package se.galrotor.wallpaper.balls;

public final class RectBallSprite extends org.anddev.andengine.c.d.c {
	
	private Ball ball;
	
	public RectBallSprite(final float pX, final float pY, final float pWidth, final float pHeight, final org.anddev.andengine.opengl.a.d.b pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}
	
	public final void setBall(Ball ball) {
		this.ball = ball;
	}
	
	@Override
	public final boolean g() {
		if (this.ball != null) {
			this.ball.onTouch();
		}
		return true;
	}
}
