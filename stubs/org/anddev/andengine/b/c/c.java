package org.anddev.andengine.b.c;

/** Stand-in for AndEngine's engine options: orientation, camera, resolution policy and render options. */
public class c {
	public final a_2 orientation;
	public final org.anddev.andengine.b.c.a.c camera;
	public final org.anddev.andengine.b.b.a_2 resolutionPolicy;
	private final b renderOptions = new b();

	public c(final a_2 orientation, final org.anddev.andengine.b.c.a.c camera,
			final org.anddev.andengine.b.b.a_2 resolutionPolicy) {
		this.orientation = orientation;
		this.camera = camera;
		this.resolutionPolicy = resolutionPolicy;
	}

	public b a() {
		return renderOptions;
	}
}
