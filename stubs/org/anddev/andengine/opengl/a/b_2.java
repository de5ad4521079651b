package org.anddev.andengine.opengl.a;

/** Stand-in for AndEngine's texture options: two presets. */
public class b_2 {
	public static final b_2 a = new b_2();
	public static final b_2 b = new b_2();
}
