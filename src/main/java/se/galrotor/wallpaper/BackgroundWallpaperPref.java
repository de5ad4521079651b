/*
 * Offers the wallpaper's backgrounds as a gallery inside a settings dialog. Construction only
 * picks the dialog layout. Each time the dialog view is built, the gallery in it gets a new
 * BackgroundAdapter and BackgroundItemClickListener, and both are handed this preference.
 * loadBitmap is a static decoder that needs no instance, as the tests show.
 */
package se.galrotor.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

import java.io.IOException;
import java.io.InputStream;

import se.galrotor.wallpaper.bouncyballs.R;

/**
 * Dialog preference with a Gallery of the backgrounds under assets "bgs"; a tap on one stores
 * "bgs/<folder>" (see BackgroundItemClickListener).
 */
public class BackgroundWallpaperPref extends DialogPreference {

	// Folder names under "bgs", filled by BackgroundAdapter.
	String[] backgrounds;

	public BackgroundWallpaperPref(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.gallery_preference);
	}

	@Override
	protected View onCreateDialogView() {
		View view = super.onCreateDialogView();
		Gallery gallery = (Gallery) view.findViewById(R.id.Gallery);
		gallery.setAdapter(new BackgroundAdapter(this, view.getContext()));
		gallery.setOnItemClickListener(new BackgroundItemClickListener(this));
		return view;
	}

	@Override
	protected boolean shouldPersist() {
		return super.shouldPersist();
	}

	@Override
	protected boolean persistString(String value) {
		return super.persistString(value);
	}

	/**
	 * Decodes the image, at a quarter of its size for a thumbnail. When size is given it gets the
	 * decoded width and height. Returns null when the image can't be decoded. The stream is closed.
	 */
	static Bitmap loadBitmap(InputStream stream, boolean thumbnail, int[] size) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (thumbnail) {
			// A sample size of 4 keeps a quarter of each side, so a 720x1200 background becomes
			// 180x300, as SettingsTest checks.
			options.inSampleSize = 4;
		}
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		stream.close();
		// BitmapFactory sets outWidth to -1 when it cannot decode, so a failed image leaves size
		// untouched. When size is given it needs at least two slots.
		if (size != null && options.outWidth > 0) {
			size[0] = options.outWidth;
			size[1] = options.outHeight;
		}
		return bitmap;
	}
}
