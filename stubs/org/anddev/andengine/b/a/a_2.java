package org.anddev.andengine.b.a;

/** Stand-in for AndEngine's update handler: called once a frame with the seconds elapsed. */
public interface a_2 {
	void a(float seconds);
}
