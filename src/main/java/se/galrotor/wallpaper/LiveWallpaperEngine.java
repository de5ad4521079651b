/*
 * Wallpaper engine that moves the layers at different rates as the home screen scrolls. On each
 * offset change the background gets 0.75, the middleground 2 and the foreground 0.5 times
 * heightScale times the pixel offset as the x for its c call. With heightScale 1 and an offset of
 * -480, that gives -360, -960 and -240.
 */
package se.galrotor.wallpaper;

import org.anddev.andengine.extension.ui.livewallpaper.a;

final class LiveWallpaperEngine extends a {
	final BouncyBallsWallpaperService service;

	LiveWallpaperEngine(BouncyBallsWallpaperService inService) {
		super(inService);
		service = inService;
	}

	public final void onOffsetsChanged(final float pXOffset, final float pYOffset,
			final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset,
			final int pYPixelOffset) {
		// The background moves only once backgroundReady is set; the other two layers move only
		// when the background is not transparent.
		if (service.backgroundReady) {
			if (service.backgroundSprite != null) {
				float parallaxValue = (0.75F * service.heightScale);
				service.backgroundSprite.c(parallaxValue * (float) pXPixelOffset, 0.0f);
			}
		}
		if (service.transparentBackground == false) {
			if (service.middlegroundSprite != null) {
				float parallaxValue = service.heightScale * 2.0F;
				// The y value is cameraHeight minus the layer's height, so the middleground and
				// foreground keep a fixed vertical position while only x changes.
				service.middlegroundSprite.c(parallaxValue * (float) pXPixelOffset, service.cameraHeight
						- service.middlegroundHeight);
			}
		}
		if (service.transparentBackground == false) {
			if (service.foregroundSprite != null) {
				float parallaxValue = service.heightScale * 0.5F;
				service.foregroundSprite.c(parallaxValue * (float) pXPixelOffset, service.cameraHeight
						- service.foregroundHeight);
			}
		}
		// Moving the balls is handed to the engine as a ParallaxShiftTask and is not done inside
		// this callback.
		service.engine.a(new ParallaxShiftTask(this, pXOffset));
	}
}
