package org.anddev.andengine.b.c;

/** Stand-in for AndEngine's screen orientation. */
public enum a_2 {
	LANDSCAPE
}
