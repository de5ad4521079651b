/*
 * Rebuilds only the background and adds its sprite, leaving middleground and foreground untouched.
 */
package se.galrotor.wallpaper;

final class ServiceRestartTask implements Runnable {
	private BouncyBallsWallpaperService service;

	ServiceRestartTask(BouncyBallsWallpaperService inService) {
		service = inService;
	}

	public final void run() {
		service.rebuildBackground();
		service.addBackgroundSprite();
	}
}
