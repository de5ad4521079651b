/*
 * Runnable that removes one ball, given by its connector, in a fixed order. First the sprite
 * ball.a() goes to scene.d and scene.b. Then the body's joints and the bodies at their other ends
 * go to the physics world, then the ball's own body, and last the connector through
 * physicsWorld.b.
 */
package se.galrotor.wallpaper;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointEdge;

import java.util.ArrayList;

final class BodyRemovalTask implements Runnable {
	private BouncyBallsWallpaperService service;
	private org.anddev.andengine.extension.a.a.a_2 ball;

	BodyRemovalTask(BouncyBallsWallpaperService inService, org.anddev.andengine.extension.a.a.a_2 inBall) {
		service = inService;
		ball = inBall;
	}

	public final void run() {
		service.scene.d(ball.a());
		service.scene.b((org.anddev.andengine.c.a.a_2)ball.a());
		
		// Destroy every joint attached to the ball together with the jointed body.
		ArrayList<JointEdge> edges = ball.b().getJointList();
		for (JointEdge edge : edges) {
			Body jointedBody = edge.other;
			service.physicsWorld.a(edge.joint);
			service.physicsWorld.a(jointedBody);
		}
		
		service.physicsWorld.a(ball.b());
		service.physicsWorld.b(ball);
	}
}
