/*
 * Runnable that passes its stored service to the static BouncyBallsWallpaperService.tick on each
 * run.
 */
package se.galrotor.wallpaper;

final class ServiceTickTask implements Runnable {
	private BouncyBallsWallpaperService service;

	ServiceTickTask(BouncyBallsWallpaperService inService) {
		service = inService;
	}

	public final void run() {
		BouncyBallsWallpaperService.tick(service);
	}
}
