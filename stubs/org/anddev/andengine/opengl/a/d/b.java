package org.anddev.andengine.opengl.a.d;

/** Stand-in for AndEngine's tiled texture region: tiles side by side and the one shown. */
public class b extends c {
	public final int tileCount;
	public int tile;

	public b(final org.anddev.andengine.opengl.a.b.a.b atlas, final int x, final int y,
			final int width, final int height, final int tileCount) {
		super(atlas, x, y, width, height);
		this.tileCount = tileCount;
	}

	/** A copy with its own current tile. */
	public b m() {
		return new b(atlas, x, y, b(), c(), tileCount);
	}
}
