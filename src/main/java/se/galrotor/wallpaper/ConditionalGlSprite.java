/*
 * Sprite placed at (0, 0) on a texture region. Its a(GL10) override runs the base version first,
 * then makes two extra static GL calls only when applyBlend was true at construction.
 */
package se.galrotor.wallpaper;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.c.d.a;

public final class ConditionalGlSprite extends a {
	private boolean applyBlend;
	public ConditionalGlSprite(org.anddev.andengine.opengl.a.d.c inRegion, boolean inApplyBlend) {
		super(0, 0, inRegion);
		applyBlend = inApplyBlend;
	}
	protected final void a(GL10 inGL) {
		super.a(inGL);
		if (applyBlend) {
			org.anddev.andengine.opengl.d.a.g(inGL);
			org.anddev.andengine.opengl.d.a.j(inGL);
		}
	}
}
