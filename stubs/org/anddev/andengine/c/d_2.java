package org.anddev.andengine.c;

/**
 * Stand-in for AndEngine's entity: position, size, rotation, z-index and visibility in camera
 * units. Nothing is drawn.
 */
public class d_2 {
	public float x;
	public float y;
	public float width;
	public float height;
	public float rotation;
	public int zIndex;
	public boolean visible = true;

	public d_2(final float x, final float y, final float width, final float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public float a() {
		return width;
	}

	/** Height. */
	public float b() {
		return height;
	}

	public void b(final float width) {
		this.width = width;
	}

	public void c(final float height) {
		this.height = height;
	}

	public void c(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public void a(final int zIndex) {
		this.zIndex = zIndex;
	}

	public void a(final boolean visible) {
		this.visible = visible;
	}

	/** Centre in scene coordinates. */
	public float[] l() {
		return new float[] { x + width / 2, y + height / 2 };
	}

	/** Rotation in degrees. */
	public float o() {
		return rotation;
	}

	/**
	 * Ignores rotation and scale here; AndEngine's shape test transforms the point first.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= x && pX < x + width && pY >= y && pY < y + height;
	}

	public void onUpdate(final float seconds) {
	}
}
