/*
 * Builds one gallery preview for each folder under the "bgs" asset directory. The constructor
 * lists those folder names into pref.backgrounds, which the preference and this adapter then
 * share. It flattens each folder's drawable-hdpi images into one bitmap and stores it in a
 * prebuilt ImageView. getCount and getView only read that finished state.
 */
package se.galrotor.wallpaper;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;

import se.galrotor.wallpaper.attr.AttrIds;

/**
 * Adapter class for setting backgrounds
 */
final class BackgroundAdapter extends BaseAdapter {

	private ImageView[] imageViews;

	private BackgroundWallpaperPref pref;

	private final int backgroundResId;

	public BackgroundAdapter(BackgroundWallpaperPref pr, Context ctx) {
		super();
		pref = pr;

		
		// Resource id from the first slot of AttrIds.attrIds in the context's theme, with 0 when
		// it is unset; every preview gets it as its background.
		TypedArray a = ctx.obtainStyledAttributes(AttrIds.attrIds);
		backgroundResId = a.getResourceId(0, 0);
		a.recycle();
		
        AssetManager assMan = ctx.getAssets();

        try 
        {
			pref.backgrounds = assMan.list("bgs");

			imageViews = new ImageView[pref.backgrounds.length];
			for (int i = 0, length = imageViews.length; i < length; i++) 
			{
				imageViews[i] = new ImageView(ctx);
			   	String assetPath = "bgs/" + pref.backgrounds[i] + "/drawable-hdpi";
			   	String[] assets = assMan.list(assetPath);
			   	if (assets.length > 0) {
			   		Bitmap bitmap = null;
			   		Canvas canvas = null;
			   		// Layering starts only if the first listed file is background.png. Otherwise
			   		// canvas stays null, every later layer is skipped and the view stays empty.
			   		if (assets[0].equals("background.png"))
			   		{
			   			bitmap = BackgroundWallpaperPref.loadBitmap(assMan.open(assetPath + "/" + assets[0]), true, null);
			   			// The decoded bitmap is copied into a fresh ARGB_8888 bitmap, and the
			   			// later layers are drawn onto that copy.
			   			Bitmap retBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			   			canvas = new Canvas(retBitmap);
			   			canvas.drawBitmap(bitmap, 0, 0, null);
			   			bitmap = retBitmap;
			   		}
			   		// The middleground at index 2 is drawn before the foreground at index 1, so
			   		// the foreground ends up on top.
			   		if (assets.length > 2 && canvas != null && assets[2].equals("middleground.png"))
			   			canvas.drawBitmap(BackgroundWallpaperPref.loadBitmap(assMan.open(assetPath + "/" + assets[2]), true, null), 0, 0, null);
			   		if (assets.length > 1 && canvas != null && assets[1].equals("foreground.png")) {
			   			Bitmap foreground = BackgroundWallpaperPref.loadBitmap(assMan.open(assetPath + "/" + assets[1]), true, null);
			   			// Bottom-aligns the foreground. With an 800-pixel background and a
			   			// 200-pixel foreground it is drawn at y=600; a taller foreground starts at
			   			// y=0.
			   			canvas.drawBitmap(foreground, 0, bitmap.getHeight() >  foreground.getHeight() ? (bitmap.getHeight() - foreground.getHeight()) : 0, null);
			   		}
			   		if (bitmap != null) {
			   			imageViews[i].setImageBitmap(bitmap);
			   			imageViews[i].setBackgroundResource(backgroundResId);
			   			imageViews[i].setLayoutParams(new Gallery.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
			   		}
			   	} else {
			   		// An empty background folder leaves its ImageView empty too.
			   		continue;
			   	}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public final int getCount() {
		return pref.backgrounds.length;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}
		
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so the same prebuilt view is returned for a position on every
		// call.
		return imageViews[position];
	}
	
}
