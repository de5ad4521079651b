package org.anddev.andengine.b.a.a;

/** Stand-in for AndEngine's timer callback. */
public interface b {
	void a(a handler);
}
