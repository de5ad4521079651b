package org.anddev.andengine.b.c.a;

/** Stand-in for AndEngine's camera: its height in camera units; touches are scaled to it. */
public class c {
	public final int height;

	public c(final int height) {
		this.height = height;
	}
}
