package se.galrotor.wallpaper;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.ShadowPicker;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowAssetManager;

/** Makes Robolectric's AssetManager.list give the direct children of a folder, as Android does. */
@Implements(value = AssetManager.class, minSdk = 29, shadowPicker = DirectChildAssets.Picker.class)
public class DirectChildAssets extends ShadowArscAssetManager10 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> children = new LinkedHashSet<>();
		for (String entry : ShadowArscAssetManager10.nativeList(ptr, path)) {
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
