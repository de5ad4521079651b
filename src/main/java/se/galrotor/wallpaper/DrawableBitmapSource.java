/*
 * Supplies a Drawable as a bitmap of fixed size. The width and height are taken once from the
 * drawable's intrinsic size, and c() and d() report them. Each call to a(config) creates a new
 * bitmap of that size, stretches the drawable over it and draws it in.
 */
package se.galrotor.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.anddev.andengine.opengl.a.a.b;
import org.anddev.andengine.opengl.a.b.a.a.a;

/**
 * Drawable bitmap source.
 */
public final class DrawableBitmapSource extends b implements a {

	private final Drawable drawable;
	private final int width;
	private final int height;

	public DrawableBitmapSource(final Drawable drawable) {
		this.drawable = drawable;
		// getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without an intrinsic
		// size, and that value is kept unchanged.
		this.width = drawable.getIntrinsicWidth();
		this.height = drawable.getIntrinsicHeight();
	}

	// The extra parameter only distinguishes this constructor's signature.
	public DrawableBitmapSource(final Drawable drawable, final byte marker) {
		this(drawable);
	}

	@Override
	public final Bitmap a(final Bitmap.Config pBitmapConfig) {
		final Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, pBitmapConfig);
		final Canvas canvas = new Canvas(bitmap);
		this.drawable.setBounds(0, 0, this.width, this.height);
		this.drawable.draw(canvas);
		return bitmap;
	}

	@Override
	public final int c() {
		return this.width;
	}

	@Override
	public final int d() {
		return this.height;
	}

}
