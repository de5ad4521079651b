package org.anddev.andengine.opengl.a.b.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.a.d.c;

/**
 * Stand-in for AndEngine's texture region factory: places a region at x = 0 and the given y of an
 * atlas, sized from the real image.
 */
public final class a_2 {
	private a_2() {
	}

	public static c a(final b atlas, final Context context, final int resId, final int y) {
		final Drawable drawable = context.getResources().getDrawable(resId);
		// Only the image size is read here; unlike AndEngine, this stub adds no source to the
		// atlas, so no pixels are ever loaded into it.
		return new c(atlas, 0, y, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	}

	public static c a(final b atlas, final org.anddev.andengine.opengl.a.b.a.a.a source, final int y) {
		return new c(atlas, 0, y, source.c(), source.d());
	}

	public static c a(final b atlas, final Context context, final String assetPath) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset " + assetPath, e);
		}
		return new c(atlas, 0, 0, bounds.outWidth, bounds.outHeight);
	}

	/** A tiled region of two tiles side by side. */
	public static org.anddev.andengine.opengl.a.d.b b(final b atlas, final Context context,
			final int resId, final int y) {
		final c region = a(atlas, context, resId, y);
		return new org.anddev.andengine.opengl.a.d.b(atlas, 0, y, region.b(), region.c(), 2);
	}
}
