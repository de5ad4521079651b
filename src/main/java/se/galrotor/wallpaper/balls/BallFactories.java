/*
 * Maps each package name to a BallFactory in a static, unmodifiable map, then uses a name lookup
 * to build balls and loads every factory's textures in one pass. Callers must run loadTextures
 * before createBall, since the factories read texture fields that it sets.
 */
package se.galrotor.wallpaper.balls;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.b.a_2;

import se.galrotor.wallpaper.bouncyballs.R;

public final class BallFactories {

	private static final Map factories;
	
	static {
		Map map = new HashMap();
		map.put("license", new LicenseBallFactory());
		map.put("bouncysoccer", new RandomTextureBallFactory(R.drawable.soccer_ball));
		map.put("bouncyhalloween", new PumpkinBallFactory());
		map.put("bouncyrugby", new PolygonBallFactory(R.drawable.rugby_ball));
		map.put("bouncygolf", new RandomTextureBallFactory(R.drawable.golf_ball_50));
		map.put("bouncyamericanfootball", new PolygonBallFactory(R.drawable.football1_final));
		// Christmas passes twelve drawables, so each ball it creates picks one of twelve at
		// random.
		map.put("bouncychristmas", new RandomTextureBallFactory(
			R.drawable.xm_ball1,
			R.drawable.xm_ball2,
			R.drawable.xm_ball3,
			R.drawable.xm_ball4,
			R.drawable.xm_ball5,
			R.drawable.xm_ball6,
			R.drawable.xm_ball7,
			R.drawable.xm_ball8,
			R.drawable.xm_ball9,
			R.drawable.xm_ball10,
			R.drawable.xm_ball11,
			R.drawable.xm_ball12
		));
		factories = Collections.unmodifiableMap(map);
	}
	
	public static Ball createBall(String packageName, a_2 engine, org.anddev.andengine.extension.a.a.c physicsWorld, float x, float y) {
		Ball ball = null;
		BallFactory factory = (BallFactory) factories.get(packageName);
		if (factory != null) {
			ball = factory.createBall(engine, physicsWorld, x, y);
		}
		else {
			// An unknown name only logs, and the method then returns null, so callers must check
			// the result.
			Log.d("BouncyBalls", "No factory found for package: " + packageName);
		}
		return ball;
	}
	
	public static void loadTextures(Context context, org.anddev.andengine.opengl.a.e textureManager) {
		// Textures load for all seven factories, not just the one that matches the running
		// package.
		for (Iterator i = factories.values().iterator(); i.hasNext(); ) {
			BallFactory factory = (BallFactory) i.next();
			factory.loadTextures(context, textureManager);
		}
	}
	
}
