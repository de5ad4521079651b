/*
 * Rebuilds background, middleground and foreground in that order, adding each layer's sprite right
 * after its own rebuild.
 */
package se.galrotor.wallpaper;

final class ServiceRefreshTask implements Runnable {
	private BouncyBallsWallpaperService service;

	ServiceRefreshTask(BouncyBallsWallpaperService inService) {
		service = inService;
	}

	public final void run() {
		service.rebuildBackground();
		service.addBackgroundSprite();
		service.rebuildMiddleground();
		service.addMiddlegroundSprite();
		service.rebuildForeground();
		service.addForegroundSprite();
	}
}
