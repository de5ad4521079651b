package org.anddev.andengine.opengl.a.b.a.a;

import android.graphics.Bitmap;

/** Stand-in for AndEngine's bitmap texture source: its size and the bitmap it draws. */
public interface a {
	Bitmap a(Bitmap.Config config);

	int c();

	int d();
}
