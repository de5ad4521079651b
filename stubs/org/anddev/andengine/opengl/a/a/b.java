package org.anddev.andengine.opengl.a.a;

/** Stand-in for AndEngine's base texture source. */
public abstract class b {
}
