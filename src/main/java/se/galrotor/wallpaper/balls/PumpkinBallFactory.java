/*
 * Builds pumpkin balls. Each call picks one of three textures at random, creates a rectangular
 * sprite and an empty dynamic body positioned from it, then adds two circle fixtures whose size
 * and spacing depend on which texture was picked. The result is an AnimatedBall, stored as the
 * body's user data and attached to the sprite for touches. loadTextures fills the three-entry
 * texture array that createBall reads.
 */
package se.galrotor.wallpaper.balls;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.anddev.andengine.b.a_2;
import org.anddev.andengine.opengl.a.b_2;

import se.galrotor.wallpaper.bouncyballs.R;

public final class PumpkinBallFactory implements BallFactory {

    private org.anddev.andengine.opengl.a.d.b[] textures;

    /**
     * These three values are used only in case 2; addCircleFixtures repeats them as literals, so
     * changing a field leaves cases 0 and 1 unchanged.
     */
    private final float density = 0.25f;
    private final float friction = 0.1f;
    private final float damping = 1.0f;

    /**
     * Constructs a new pumpkin factory.
     */
    public PumpkinBallFactory() {
    }
    
  @Override
  public final Ball createBall(final a_2 engine, final org.anddev.andengine.extension.a.a.c physicsWorld, final float x, final float y) {

    // The bound 3 must match the length of the textures array that loadTextures creates.
    final int idx = new Random().nextInt(3);
    org.anddev.andengine.opengl.a.d.b texture = this.textures[idx];
    // The sprite's size is half of texture.b() by the full texture.c(), and x and y are shifted
    // back by half of each.
    RectBallSprite sprite = new RectBallSprite(
        x - texture.b()/2, y - texture.c()/2, texture.b()/2, texture.c(), texture.m()
    );
        
    final BodyDef boxBodyDef = new BodyDef();
    boxBodyDef.type = BodyType.DynamicBody;
    final float[] shapesCoord = sprite.l();
    final float cX = shapesCoord[0];
    final float cY = shapesCoord[1];
    // Pixel coordinates from sprite.l() become physics coordinates by dividing by 32, so a value
    // of 320 gives 10.
    boxBodyDef.position.x = cX / 32.0f;
    boxBodyDef.position.y = cY / 32.0f;
    boxBodyDef.angle = org.anddev.andengine.d.f.b(sprite.o());
        
    final Body body = physicsWorld.a(boxBodyDef);
        
    // Sizes are in pixels divided by 32, with width = texture.b()/2 as for the sprite. For width 50,
    // cases 0 and 1 give radius 15 at x = ±8.5, y = 3.5. Case 2 gives radius 22.5 at x = ±2.5.
    switch (idx) {
        case 0:
        case 1:
            addCircleFixtures(body, texture.b()/2);
            break;
        case 2:
            float width = texture.b()/2;
            // One CircleShape serves both fixtures; its position changes between the two
            // createFixture calls, and it is disposed only after both.
            final CircleShape head = new CircleShape();
            final float headRadius = width * 0.45f;
            head.setRadius(headRadius / 32.0f);
            FixtureDef fixtureDef = org.anddev.andengine.extension.a.a.d.a(density, friction, damping);
            fixtureDef.shape = head;
            final float headY = width * 0.07f;
            final float headX = width*0.05f;

            // right
            Vector2 position = org.anddev.andengine.extension.a.a.a.b.a(headX / 32.0f, headY / 32.0f);
            head.setPosition(position);
            org.anddev.andengine.extension.a.a.a.b.a(position);
            body.createFixture(fixtureDef);

            // left
            position = org.anddev.andengine.extension.a.a.a.b.a(-headX / 32.0f, headY / 32.0f);
            head.setPosition(position);
            org.anddev.andengine.extension.a.a.a.b.a(position);
            body.createFixture(fixtureDef);

            head.dispose();
            break;
    }
        
    final Ball ball = new AnimatedBall(engine, physicsWorld, body, sprite);
    // Only this factory sets the ball as the body's user data; the other factories leave it unset.
    body.setUserData(ball);
    sprite.setBall(ball);

    return ball;
  }

  /**
   * Adds two circles of radius 0.3 times width, placed at plus and minus 0.17 times width
   * horizontally and 0.07 times width vertically, all divided by 32.
   */
  private static void addCircleFixtures(Body body, float width) {
      final CircleShape head = new CircleShape();
      final float headRadius = width * 0.3f;
      head.setRadius(headRadius / 32.0f);
      FixtureDef fixtureDef = org.anddev.andengine.extension.a.a.d.a(0.25f, 0.1f, 1.0f);
      fixtureDef.shape = head;
      final float headY = width * 0.07f;
      final float headX = width*0.17f;
      
      // right
      Vector2 position = org.anddev.andengine.extension.a.a.a.b.a(headX / 32.0f, headY / 32.0f);
      head.setPosition(position);
      org.anddev.andengine.extension.a.a.a.b.a(position);
      body.createFixture(fixtureDef);

      // left
      position = org.anddev.andengine.extension.a.a.a.b.a(-headX / 32.0f, headY / 32.0f);
      head.setPosition(position);
      org.anddev.andengine.extension.a.a.a.b.a(position);
      body.createFixture(fixtureDef);
      
      head.dispose();
  }

	@Override
	public final void loadTextures(Context context, org.anddev.andengine.opengl.a.e textureManager) {
        // The three regions sit at offsets 0, 100 and 200 in a 256 by 512 atlas.
        org.anddev.andengine.opengl.a.b.a.b textureAtlas = new org.anddev.andengine.opengl.a.b.a.b(256, 512, b_2.a);
        this.textures = new org.anddev.andengine.opengl.a.d.b[3];
        this.textures[0] = org.anddev.andengine.opengl.a.b.a.a_2.b(textureAtlas, context, R.drawable.pumpkin_1, 0);
        this.textures[1] = org.anddev.andengine.opengl.a.b.a.a_2.b(textureAtlas, context, R.drawable.pumpkin_2, 100);
        this.textures[2] = org.anddev.andengine.opengl.a.b.a.a_2.b(textureAtlas, context, R.drawable.pumpkin_3, 200);
        textureManager.a(textureAtlas);
	}
}
