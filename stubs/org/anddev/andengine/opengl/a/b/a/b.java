package org.anddev.andengine.opengl.a.b.a;

/** Stand-in for AndEngine's bitmap texture atlas: its size and options. */
public class b {
	public final int width;
	public final int height;
	public final org.anddev.andengine.opengl.a.b_2 options;

	public b(final int width, final int height, final org.anddev.andengine.opengl.a.b_2 options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}
}
