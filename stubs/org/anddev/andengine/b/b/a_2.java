package org.anddev.andengine.b.b;

/** Stand-in for AndEngine's resolution policy: keeps the camera height it was made for. */
public class a_2 {
	public final int height;

	public a_2(final int height) {
		this.height = height;
	}
}
