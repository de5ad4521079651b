package org.anddev.andengine.extension.a.a.a;

import com.badlogic.gdx.math.Vector2;

/** Stand-in for AndEngine's vector pool: obtain gives a fresh vector, recycle drops it. */
public final class b {
	private b() {
	}

	public static Vector2 a(final float x, final float y) {
		return new Vector2(x, y);
	}

	public static void a(final Vector2 vector) {
	}
}
