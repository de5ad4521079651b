/*
 * A Ball whose sprite, cast to org.anddev.andengine.c.d.c, has i() called once on creation and j()
 * on every touch before the ball launches.
 */
package se.galrotor.wallpaper.balls;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.b.a_2;

public final class AnimatedBall extends Ball {
	
	public AnimatedBall(a_2 engine, org.anddev.andengine.extension.a.a.c physicsWorld, Body body, org.anddev.andengine.c.d.b sprite) {
		super(engine, physicsWorld, body, sprite);
		((org.anddev.andengine.c.d.c) this.getSprite()).i();
	}
	
	@Override
	public final void onTouch() {
		((org.anddev.andengine.c.d.c) this.getSprite()).j();
		this.launch();
	}
	
}
