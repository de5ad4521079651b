/*
 * Replaces Robolectric's asset-listing native call for SDK 34 and up, so that listing a folder
 * returns only its direct children, as SettingsTest's counts of folders under bgs need. The Picker
 * makes Robolectric use this shadow for AssetManager.
 */
package se.galrotor.wallpaper;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.ShadowPicker;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowAssetManager;

/**
 * Robolectric's AssetManager.list gives every file below a folder as a relative path; Android
 * gives the folder's direct children. This shadow gives what Android does.
 */
@Implements(value = AssetManager.class, minSdk = 34, shadowPicker = DirectChildAssets.Picker.class)
public class DirectChildAssets extends ShadowArscAssetManager14 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> children = new LinkedHashSet<>();
		// Keeps the first path segment of each entry. The LinkedHashSet drops repeats and keeps
		// first-seen order, so "res-a/drawable-mdpi/background.png" and
		// "res-a/drawable-hdpi/x.png" give one "res-a".
		for (String entry : ShadowArscAssetManager14.nativeList(ptr, path)) {
			children.add(entry.split("/")[0]);
		}
		return children.toArray(new String[0]);
	}

	public static final class Picker implements ShadowPicker<ShadowAssetManager> {
		@Override
		public Class<? extends ShadowAssetManager> pickShadowClass() {
			return DirectChildAssets.class;
		}
	}
}
