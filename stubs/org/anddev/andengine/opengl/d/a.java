package org.anddev.andengine.opengl.d;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for AndEngine's GL state helper; the renderer is not rebuilt, so these do nothing. */
public final class a {
	private a() {
	}

	public static void g(final GL10 gl) {
	}

	public static void j(final GL10 gl) {
	}
}
