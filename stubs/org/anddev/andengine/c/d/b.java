package org.anddev.andengine.c.d;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for AndEngine's base sprite: an entity with a texture region that can be touched. */
public class b extends org.anddev.andengine.c.d_2 implements org.anddev.andengine.c.a.a_2 {
	public final org.anddev.andengine.opengl.a.d.c region;

	public b(final float x, final float y, final float width, final float height,
			final org.anddev.andengine.opengl.a.d.c region) {
		super(x, y, width, height);
		this.region = region;
	}

	/** The drawing step; the stand-in renders nothing. */
	protected void a(final GL10 gl) {
	}

	public boolean g() {
		return false;
	}
}
