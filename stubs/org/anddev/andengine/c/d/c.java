package org.anddev.andengine.c.d;

/** Stand-in for AndEngine's animated sprite: while animating, each frame shows the next tile. */
public class c extends b {
	public boolean animating;

	public c(final float x, final float y, final float width, final float height,
			final org.anddev.andengine.opengl.a.d.b region) {
		super(x, y, width, height, region);
	}

	/** Stops the animation on the first tile. */
	public void i() {
		animating = false;
		((org.anddev.andengine.opengl.a.d.b) region).tile = 0;
	}

	/** Starts the animation. */
	public void j() {
		animating = true;
	}

	@Override
	public void onUpdate(final float seconds) {
		// One tile per update whatever the seconds; AndEngine advances by frame durations.
		if (animating) {
			final org.anddev.andengine.opengl.a.d.b tiles = (org.anddev.andengine.opengl.a.d.b) region;
			tiles.tile = (tiles.tile + 1) % tiles.tileCount;
		}
	}
}
