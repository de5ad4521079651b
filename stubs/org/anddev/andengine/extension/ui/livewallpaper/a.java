/*
 * Unlike AndEngine's GL wallpaper engine, this one sets up no renderer and draws nothing.
 */
package org.anddev.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/** Stand-in for AndEngine's wallpaper engine: visibility resumes or pauses, touches reach the scene. */
public class a extends WallpaperService.Engine {
	private final BaseLiveWallpaperService service;

	public a(final BaseLiveWallpaperService service) {
		service.super();
		this.service = service;
	}

	@Override
	public void onCreate(final SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);
	}

	@Override
	public void onVisibilityChanged(final boolean visible) {
		if (visible) {
			service.e();
		} else {
			service.onPause();
		}
	}

	@Override
	public void onTouchEvent(final MotionEvent event) {
		service.f().onTouch(event, service.getResources().getDisplayMetrics().heightPixels);
	}
}
