package org.anddev.andengine.b.c;

/** Stand-in for AndEngine's render options; the renderer itself is not rebuilt. */
public class b {
	public boolean vertexBufferObjects = true;

	/** Turns vertex buffer objects off. */
	public void a() {
		vertexBufferObjects = false;
	}
}
