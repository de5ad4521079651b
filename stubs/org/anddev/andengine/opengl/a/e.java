package org.anddev.andengine.opengl.a;

import java.util.ArrayList;

/** Stand-in for AndEngine's texture manager: keeps the loaded atlases; nothing reaches a GPU. */
public class e {
	public final ArrayList<org.anddev.andengine.opengl.a.b.a.b> loaded = new ArrayList<>();

	public void a(final org.anddev.andengine.opengl.a.b.a.b atlas) {
		if (!loaded.contains(atlas)) {
			// The atlas counts as loaded at once, unlike AndEngine, which defers loading to the GL
			// thread.
			loaded.add(atlas);
		}
	}

	public void b(final org.anddev.andengine.opengl.a.b.a.b atlas) {
		loaded.remove(atlas);
	}
}
