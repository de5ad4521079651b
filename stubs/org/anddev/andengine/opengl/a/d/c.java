package org.anddev.andengine.opengl.a.d;

/** Stand-in for AndEngine's texture region: a place and size on an atlas. */
public class c {
	public final org.anddev.andengine.opengl.a.b.a.b atlas;
	public final int x;
	public final int y;
	private final int width;
	private final int height;

	public c(final org.anddev.andengine.opengl.a.b.a.b atlas, final int x, final int y,
			final int width, final int height) {
		this.atlas = atlas;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Width in pixels. */
	public int b() {
		return width;
	}

	/** Height in pixels. */
	public int c() {
		return height;
	}
}
