package org.anddev.andengine.c.d;

/** Stand-in for AndEngine's sprite, sized from its texture region. */
public class a extends b {
	public a(final float x, final float y, final org.anddev.andengine.opengl.a.d.c region) {
		super(x, y, region.b(), region.c(), region);
	}
}
