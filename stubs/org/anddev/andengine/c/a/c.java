package org.anddev.andengine.c.a;

/** Stand-in for AndEngine's scene touch listener. */
public interface c {
	boolean a(org.anddev.andengine.f.a.a_2 touchEvent);
}
