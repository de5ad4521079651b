package org.anddev.andengine.c.c;

/** Stand-in for AndEngine's rectangle. */
public class a extends org.anddev.andengine.c.d_2 {
	public a(final float x, final float y, final float width, final float height) {
		super(x, y, width, height);
	}
}
