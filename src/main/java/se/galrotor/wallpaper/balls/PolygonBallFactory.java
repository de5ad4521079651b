/*
 * Builds a non-circular ball from a fixed 14-point outline. The outline is converted to physics
 * units and split into two overlapping polygons. Each polygon becomes its own dynamic body, and
 * the two bodies are welded together. Both bodies share one sprite, but the returned Ball keeps
 * only the first. The drawable comes from the constructor, and loadTextures must run before
 * createBall.
 */
package se.galrotor.wallpaper.balls;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.security.InvalidParameterException;

import org.anddev.andengine.b.a_2;
import org.anddev.andengine.opengl.a.b_2;

public final class PolygonBallFactory implements BallFactory {

	private org.anddev.andengine.opengl.a.d.c texture;
	private int textureId;
	
	/**
	 * Outline points are in texture pixels; there are fourteen of them, exactly the maxPoints
	 * limit.
	 */
	private static Vector2[] outline = new Vector2[] {
		new Vector2(0, 68),		new Vector2(12, 38),
		new Vector2(28, 22),	new Vector2(49, 9),
		new Vector2(75, 1),		new Vector2(102, 1),
		new Vector2(124, 14),	new Vector2(132, 31),
		new Vector2(126, 53),	new Vector2(115, 69),
		new Vector2(92, 86), 	new Vector2(67, 95),
		new Vector2(36, 98),	new Vector2(8, 87)
	};
	
	public PolygonBallFactory(int textureId) {
		this.textureId = textureId;
	}

	@Override
	public final Ball createBall(a_2 engine, org.anddev.andengine.extension.a.a.c physicsWorld, float x, float y) {
        FixtureDef fixtureDef = org.anddev.andengine.extension.a.a.d.a(0.5f, 0.67f, 0.1f);
        CircleBallSprite sprite = new CircleBallSprite(x - texture.b() / 2, y - texture.c() / 2, texture);

        // Convert coordinates to Box2D space
        Vector2[] coords = new Vector2[outline.length];
        for (int i = 0; i < outline.length; i++) {
        	coords[i] = new Vector2();
        	// Each point is shifted by half of sprite.a() or sprite.b() and divided by 32; if
        	// sprite.a() were 134, x 0 would become -67/32, about -2.09.
        	coords[i].x = (outline[i].x - sprite.a() / 2) / 32.0f;
        	coords[i].y = (outline[i].y - sprite.b() / 2) / 32.0f;
        }
         
        // Split the polygon into sub polygons with no more than 8 points per polygon
        final int maxPoints = 14;
        if (coords.length > maxPoints) {
        	throw new InvalidParameterException("Polygon may not contain more than " + maxPoints + " vertices");
        }
        else {
	        Vector2[][] subPolygons;
	        if (coords.length < 8) {
	        	subPolygons = new Vector2[1][coords.length];
	        	subPolygons[0] = coords;
	        }
	        else {
	        	// For the 14-point outline n is 8, so the first polygon takes coords[0] to
	        	// coords[7], and the second takes coords[7] to coords[13] and wraps to coords[0],
	        	// also 8 points; the two share coords[7] and coords[0].
	        	int n = (int) (coords.length / 2.0f) + 1;
	        	subPolygons = new Vector2[2][];

	        	subPolygons[0] = new Vector2[n];
	        	for (int i = 0; i < n; i++) {
	        		subPolygons[0][i] = coords[i];
	        	}
	        	
	        	subPolygons[1] = new Vector2[coords.length - n + 2];
	        	for (int i = n - 1; i <= coords.length; i++) {
	        		subPolygons[1][i - n + 1] = coords[i % coords.length];
	        	}
	        }
	
	        // The same fixtureDef serves both bodies, so halving density from 0.5 to 0.25 applies
	        // to each of them.
	        fixtureDef.density /= 2.0f;
	        
	        // Create both bodies and weld them together
	        Body body = org.anddev.andengine.extension.a.a.d.a(physicsWorld, sprite, subPolygons[0], BodyType.DynamicBody, fixtureDef);
	        Body secondBody = org.anddev.andengine.extension.a.a.d.a(physicsWorld, sprite, subPolygons[1], BodyType.DynamicBody, fixtureDef);
	        WeldJointDef weldJointDef = new WeldJointDef();
	        // The weld anchor is the first body's world center.
	        weldJointDef.initialize(body, secondBody, body.getWorldCenter());
	        physicsWorld.a(weldJointDef);
	        
	        Ball ball = new Ball(engine, physicsWorld, body, sprite);
	        sprite.setBall(ball);
			
			return ball;
        }
	}
	
	@Override
	public final void loadTextures(Context context, org.anddev.andengine.opengl.a.e textureManager) {
        org.anddev.andengine.opengl.a.b.a.b textureAtlas = new org.anddev.andengine.opengl.a.b.a.b(256, 256, b_2.a);
        this.texture = org.anddev.andengine.opengl.a.b.a.a_2.a(textureAtlas, context, this.textureId, 0);
        textureManager.a(textureAtlas);
	}
	
}
