package org.anddev.andengine.c.a;

/** Stand-in for AndEngine's touch area: g() handles a touch on it. */
public interface a_2 {
	boolean contains(float x, float y);

	boolean g();
}
