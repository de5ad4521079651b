package se.galrotor.wallpaper.balls;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.b.a_2;

public class Ball {
    private a_2 engine;
    private org.anddev.andengine.extension.a.a.c physicsWorld;
    
    Body body; // needed by BounceImpulse
    private org.anddev.andengine.c.d.b sprite;
    
    public Ball(a_2 engine, org.anddev.andengine.extension.a.a.c physicsWorld, Body body, org.anddev.andengine.c.d.b sprite) {
        this.engine = engine;
        this.physicsWorld = physicsWorld;
        this.body = body;
        this.sprite = sprite;
    }
    
    public void onTouch() {
		this.launch();
    }
    
	public final Body getBody() {
    	return this.body;
    }
	
	public final org.anddev.andengine.c.d.b getSprite() {
		return this.sprite;
	}

	/**
	 * nor() makes the direction unit length before BounceImpulse scales it. The impulse goes to
	 * engine.a as a Runnable instead of being applied here.
	 */
	public final void launch() {
		Vector2 dir = this.physicsWorld.b().nor();
		this.engine.a(new BounceImpulse(this, dir));
	}
}
