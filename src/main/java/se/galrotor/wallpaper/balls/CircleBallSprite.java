/*
 * A sprite that forwards g() to its Ball's onTouch once setBall has run, and returns true whether
 * or not a ball is attached.
 */
package se.galrotor.wallpaper.balls;

public final class CircleBallSprite extends org.anddev.andengine.c.d.a {
  private Ball ball;

  public CircleBallSprite(final float pX, final float pY, final org.anddev.andengine.opengl.a.d.c pTextureRegion) {
    super(pX, pY, pTextureRegion);
  }

  public final void setBall(final Ball ball) {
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
