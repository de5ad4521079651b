/*
 * Handler callback that takes the fired handler out of service.pendingRemovals. It removes the
 * first ball of service.balls while holding that list's lock, so other code locking it cannot
 * change the list meanwhile.
 */
package se.galrotor.wallpaper;

import org.anddev.andengine.b.a.a.a;
import org.anddev.andengine.b.a.a.b;

final class BallRemovalListener implements b {
	private BouncyBallsWallpaperService service;

	BallRemovalListener(BouncyBallsWallpaperService inService) {
		service = inService;
	}
		
	// Removes the oldest ball, then unregisters the finished handler.
	public final void a(a inHandler) {
		service.pendingRemovals.remove(inHandler);
		synchronized (service.balls) {
			BouncyBallsWallpaperService.removeBall(service, service.balls.firstElement());
		}
		service.f().b(inHandler);
	}
}
