/*
 * Runs a live wallpaper in which balls bounce inside a walled physics world drawn over up to three
 * image layers. a() builds the engine around a camera 480 units wide. c() builds the scene, walls
 * and starting balls, and b() loads textures and rebuilds the background, middleground and
 * foreground regions that the add*Sprite methods read. Accelerometer readings drive gravity and
 * shake kicks, and touches add balls. e() reloads settings on every call, reconciles ball count,
 * theme and transparency, and nudges the balls. Ball bodies are created and removed through task
 * objects handed to the engine, working on the shared balls list.
 */
package se.galrotor.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.anddev.andengine.c.d.a;
import org.anddev.andengine.c.d_2;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.opengl.a.b.a.b;

import se.galrotor.wallpaper.balls.Ball;
import se.galrotor.wallpaper.balls.BallFactories;
import se.galrotor.wallpaper.bouncyballs.R;

public class BouncyBallsWallpaperService extends BaseLiveWallpaperService
		implements org.anddev.andengine.b.a.a_2, org.anddev.andengine.c.a.c, org.anddev.andengine.sensor.a.f {

	/**
	 * Created in onCreate on the thread running it; used only to post and cancel periodicRunnable.
	 */
	private Handler handler;

	/**
	 * A ServiceTickTask; posted for paid installs in onCreate and, while not running, again in
	 * e(); cancelled in onDestroy.
	 */
	private Runnable periodicRunnable;

	private org.anddev.andengine.opengl.a.d.c foregroundRegion;

	private b foregroundAtlas;

	private int foregroundWidth;

	int foregroundHeight;

	private int backgroundWidth;

	private int backgroundHeight;

	private org.anddev.andengine.opengl.a.d.c backgroundRegion;

	private b backgroundAtlas;

	private org.anddev.andengine.opengl.a.d.c middlegroundRegion;

	private b middlegroundAtlas;

	private int middlegroundWidth;

	int middlegroundHeight;

	org.anddev.andengine.c.a.e scene;

	org.anddev.andengine.b.a_2 engine;

	org.anddev.andengine.extension.a.a.c physicsWorld;

	/**
	 * Ball bodies in the scene; firstElement is treated as the oldest and is what trimming
	 * removes. Guarded by synchronized(balls) in e() and by the instance lock in removeBall.
	 */
	Vector<org.anddev.andengine.extension.a.a.a_2> balls;

	/**
	 * Removal tasks registered from touches when the count exceeds maxBalls; e() unregisters each,
	 * removes one ball per entry, then clears the list.
	 */
	Vector<org.anddev.andengine.b.a.a.a> pendingRemovals;

	/**
	 * Preference balls_min, default 11: how many balls c() places, and the target count e()
	 * restores.
	 */
	private int ballsMin;

	/**
	 * Upper bound on balls; reset to ballsMin on every settings load, and to 0 while running is
	 * false.
	 */
	private int maxBalls;

	/**
	 * Parsed from the string preference gravity, default "1.0"; multiplies the tilt-derived
	 * gravity.
	 */
	private float gravityScale;

	/**
	 * Axis readings from the last sampled accelerometer event, compared with the next sample to
	 * measure shaking.
	 */
	private float lastX, lastY;
	/**
	 * Camera width in scene units, fixed at 480 in a(); walls and spawn ranges are laid out
	 * against it.
	 */
	private int referenceWidth;
	/**
	 * Camera height scaled so the 480-unit width keeps the screen's aspect ratio.
	 */
	int cameraHeight;
	/**
	 * Scene units per screen pixel vertically, cameraHeight divided by heightPixels.
	 */
	float heightScale;
	
	/**
	 * When false, e() sets ballsMin and maxBalls to 0, spawns one centred ball if licenseBall is
	 * null, and reposts periodicRunnable for paid installs.
	 */
	boolean running = true;
	/**
	 * The ball spawned while running is false; once running is true again, e() removes its body
	 * and clears this.
	 */
	Ball licenseBall = null;

	/**
	 * Preference background_transparent; when set, rebuildBackground copies the system wallpaper
	 * instead of a theme image.
	 */
	boolean transparentBackground;
	
	/**
	 * Asset folder chosen by resolveThemeFolder, such as bgs/res-<package>/drawable-mdpi; null
	 * when no location is stored or the density matches no case.
	 */
	private String themeFolder = null;

	/**
	 * Set by rebuildBackground only when the system wallpaper loads or the chosen image is wider
	 * than referenceWidth.
	 */
	boolean backgroundReady = false;

	float lastXOffset = 0;

	ConditionalGlSprite backgroundSprite;
	a middlegroundSprite = null;
	a foregroundSprite = null;

	/**
	 * Time of the last sampled accelerometer event; events within 100 ms of it skip shake
	 * detection.
	 */
	private long lastEventTime = 0;

	private float lastZ = 0;

	/**
	 * Counts calls to e(); analytics are dispatched on the 1st, 33rd, 65th call and so on.
	 */
	private int resumeCount = 0;

	// Placeholder: replace with the license salt.
	final static byte[] licenseSalt = { 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	@Override
	public final void a(float delta) {
	}

	@Override
	public final void a(org.anddev.andengine.sensor.a.e accelerometerData) {

		// Gravity follows the tilt: the x and y readings are each multiplied by 3 and
		// gravityScale, so a reading of 2 at scale 1.5 gives 9.
		final Vector2 g = org.anddev.andengine.extension.a.a.a.b.a(accelerometerData.a() * 3 * gravityScale,
				accelerometerData.b() * 3 * gravityScale);

		physicsWorld.a(g);

		org.anddev.andengine.extension.a.a.a.b.a(g);

		long curTime = System.currentTimeMillis();
		// Shake detection samples at most once per 100 ms, however often events arrive.
		if ((curTime - lastEventTime) > 100) {
			long diffTime = (curTime - lastEventTime);
			lastEventTime = curTime;
			float curX = accelerometerData.a();
			float curY = accelerometerData.b();
			float curZ = accelerometerData.c();
			// Change in the summed axes per millisecond, times 10000: a change of 12 over 110 ms
			// gives about 1091, above 1000, so a BallKickTask goes to the engine.
			float speed = Math.abs(curX + curY + curZ - lastX - lastY - lastZ)
					/ diffTime * 10000; // speed is derivative
			if (speed > 1000) {
				engine.a(new BallKickTask(this));
			}
			// Stored only on sampled events, so each comparison spans more than 100 ms.
			lastX = curX;
			lastY = curY;
			lastZ = curZ;
		}

	}

	@Override
	public final boolean a(org.anddev.andengine.f.a.a_2 touchEvent) {
		// True only when a ball was added at the touch point; touches before c() creates
		// physicsWorld are not handled.
		boolean processed = false;
		if (physicsWorld != null) {
			if (touchEvent.f()) {
				this.addBall(touchEvent.b(), touchEvent.c(),
						ThemeUtil.getThemePackage(this));

				// Rather than removing at once, the removal task is kept in pendingRemovals. e()
				// later unregisters it and drops the oldest ball.
				if (balls.size() > maxBalls) {
					org.anddev.andengine.b.a.a.a removalTask = new org.anddev.andengine.b.a.a.a(
							new BallRemovalListener(this));
					this.pendingRemovals.add(removalTask);
					this.f().a(removalTask);
				}

				processed = true;
			}
		}
		return processed;
	}

	@Override
	public final void b() {
		// Ball textures first, then the layers back to front; each rebuild releases its old atlas
		// and sprite before building new ones.
		BallFactories.loadTextures(this, engine.f());
		rebuildBackground();
		rebuildMiddleground();
		rebuildForeground();
	}

	@Override
	public final org.anddev.andengine.c.a.e c() {
		scene = new org.anddev.andengine.c.a.e();

		scene.a(new org.anddev.andengine.c.a.a.a());
		scene.a((org.anddev.andengine.c.a.c) this);

		// Each layer sprite is added only if its region is non-null, so layers appear only after
		// the rebuild methods have filled them.
		addBackgroundSprite();

		addMiddlegroundSprite();

		addForegroundSprite();

		// Gravity starts straight down at standard Earth gravity; accelerometer events replace it.
		physicsWorld = new org.anddev.andengine.extension.a.a.c(new Vector2(0, 9.80665F), (byte) 0);

		// Walls are 2 units thick and lie just outside the camera at the bottom and both sides,
		// while the roof sits at y 36 rather than at the top edge.
		org.anddev.andengine.c.c.a ground = new org.anddev.andengine.c.c.a(0, cameraHeight,
				referenceWidth, 2);

		org.anddev.andengine.c.c.a roof = new org.anddev.andengine.c.c.a(0, 36,
				referenceWidth, 2);

		org.anddev.andengine.c.c.a left = new org.anddev.andengine.c.c.a(-2, 0, 2,
				cameraHeight);
		org.anddev.andengine.c.c.a right = new org.anddev.andengine.c.c.a(referenceWidth, 0, 2, cameraHeight);
		
		final FixtureDef wallFixtureDef = org.anddev.andengine.extension.a.a.d.a(0, 0.5f, 100);

		org.anddev.andengine.extension.a.a.d.a(physicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		org.anddev.andengine.extension.a.a.d.a(physicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		org.anddev.andengine.extension.a.a.d.a(physicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		org.anddev.andengine.extension.a.a.d.a(physicsWorld, right, BodyType.StaticBody, wallFixtureDef);

		scene.b(ground);
		scene.b(roof);
		scene.b(left);
		scene.b(right);

		scene.a(physicsWorld);
		a(this);

		scene.a((org.anddev.andengine.b.a.a_2) this);

		// Starting balls keep 150 units from each edge: x in [150, 330) with width 480, y in [150,
		// cameraHeight - 150).
		for (int xx = 0; xx < ballsMin; xx++) {

			this.addBall((float) (Math.random() * (referenceWidth - 300)) + 150,
					(float) (Math.random() * (cameraHeight - 300)) + 150,
					ThemeUtil.getThemePackage(this));

		}

		return scene;
	}

	/**
	 * Layer 0 is background, 1 middleground, 2 foreground; any other layer, a null themeFolder or
	 * a failed open gives null. Callers read size afterwards even when null is returned.
	 */
	private Drawable loadLayerDrawable(final int layer, final int[] size) {
		Drawable drawable = null;
		Bitmap bitmap;
		InputStream fis;
		
		if (themeFolder != null) {
			final AssetManager am = getAssets();

			try {

				switch (layer) {
				case 2:
					fis = am.open(themeFolder + "/foreground.png");
					break;
				case 1:
					fis = am.open(themeFolder + "/middleground.png");
					break;
				case 0:
					fis = am.open(themeFolder + "/background.png");
					break;
				default:
					fis = null;
					break;
				}

				if (fis != null) {
					bitmap = BackgroundWallpaperPref.loadBitmap(fis,
							false, size);
					if (bitmap != null) {
						drawable = new BitmapDrawable(getResources(), bitmap).getCurrent();
					}
				}

			} catch (IOException e) {
				// A missing layer file ends up here, so a theme may omit any layer and the caller
				// falls back.
				e.printStackTrace();
			}
		}
		
		return drawable;
	}
	
	private String resolveThemeFolder(final int dpi,
			final SharedPreferences prefs) {
		String themeFolder = null;
		String packageLocation = null;

		// Free installs get a bgs location derived from the theme package, stored once so later
		// calls reuse it.
		if (ThemeUtil.isFree(this)) {
			if (prefs.getString("bgs", null) == null) {
				String themePackage = ThemeUtil.getThemePackage(this);
				prefs.edit().putString("bgs", "bgs/res-" + themePackage)
						.commit();
			}
		}

		packageLocation = prefs.getString("bgs", null);
		if (packageLocation != null) {
			
			final AssetManager am = getAssets();

			// Missing folders fall through: low density tries drawable-ldpi, then drawable-mdpi,
			// then takes drawable-hdpi unchecked; medium starts at mdpi; high and extra-high go
			// straight to hdpi. Other densities leave the result null.
			switch (dpi) {
			case DisplayMetrics.DENSITY_LOW:
				try {
					themeFolder = packageLocation + "/drawable-ldpi";

					// Opening and closing background.png only probes that the folder exists; an
					// IOException drops into the next case.
					am.open(themeFolder + "/background.png").close();
										
					break;
				} catch (IOException e) {
					e.printStackTrace();
					// ignore non-existent files
				}
			case DisplayMetrics.DENSITY_MEDIUM:
				try {
					themeFolder = packageLocation + "/drawable-mdpi";

					am.open(themeFolder + "/background.png").close();
										
					break;
				} catch (IOException e) {
					e.printStackTrace();
					// ignore non-existent files
				}
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_XHIGH:
				themeFolder = packageLocation + "/drawable-hdpi";
			}

		}

		return themeFolder;
	}

	/**
	 * Coordinates are scene units; BallAddTask, handed to the engine, creates the ball.
	 */
	private void addBall(final float x, final float y, final String themePackage) {
		engine.a(new BallAddTask(this, themePackage, x, y));
	}

	/**
	 * Drops the ball from balls at once under the instance lock and passes its physics body to
	 * BodyRemovalTask.
	 */
	private synchronized void removeBall(
			final org.anddev.andengine.extension.a.a.a_2 ball) {
		balls.remove(ball);
		engine.a(new BodyRemovalTask(this, ball));
	}

	/**
	 * Static bridge so other classes in the package can reach the private removeBall.
	 */
	static void removeBall(final BouncyBallsWallpaperService service,
			final org.anddev.andengine.extension.a.a.a_2 ball) {
		service.removeBall(ball);
	}

	static void tick(final BouncyBallsWallpaperService service) {
		service.startLicenseCheck();
	}

	// Starts the license check with the app's public key.
	private void startLicenseCheck() {
		LicenseUtil.checkLicense(this, "YOUR_LICENSE_PUBLIC_KEY", licenseSalt,
				new LicenseResultHandler(this));
	}

	private void loadSettings() {
		
		// Applies defaults from the free or full settings XML; with readAgain false this happens
		// only once, leaving stored values untouched.
		PreferenceManager.setDefaultValues(this, "wallpaper_settings",
				MODE_PRIVATE,
				ThemeUtil.isFree(this) ? R.xml.wallpaper_settings_free
						: R.xml.wallpaper_settings, false);

		SharedPreferences prefs = getSharedPreferences("wallpaper_settings",
				MODE_PRIVATE);

		// load stuff
		ballsMin = prefs.getInt("balls_min", 11);

		// Every reload resets maxBalls to ballsMin, so balls added by touch above it are trimmed
		// in e().
		maxBalls = ballsMin;

		// Stored as a string such as "1.5"; a value that does not parse throws
		// NumberFormatException.
		gravityScale = Float.parseFloat(prefs.getString("gravity", "1.0"));

		transparentBackground = prefs.getBoolean("background_transparent",
				false);

		WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);

		// Depends on display density, so the theme folder is resolved again on every settings
		// load.
		themeFolder = resolveThemeFolder(metrics.densityDpi, prefs);
		
	}

	/**
	 * Sizes the new image from the first case that holds: a size reported with no drawable, the
	 * themed drawable, or the bundled R.drawable.foreground.
	 */
	final void rebuildForeground() {
		if (foregroundSprite != null) {
			scene.d(foregroundSprite);
			foregroundSprite = null;
		}

		if (foregroundAtlas != null) {
			engine.f().b(foregroundAtlas);
			foregroundAtlas = null;
		}

		Drawable foregroundDrawable;
		int[] size = {0, 0};
		foregroundDrawable = loadLayerDrawable(2, size);
		
		int width = 0;
		int height = 0;
		if (foregroundDrawable == null && size[0] > 0) {
			width = size[0];
			height = size[1];
		} else if (foregroundDrawable != null) {
			width = foregroundDrawable.getIntrinsicWidth();
			height = foregroundDrawable.getIntrinsicHeight();
		} else if (foregroundDrawable == null) {
			foregroundDrawable = getResources().getDrawable(
					R.drawable.foreground);
			width = foregroundDrawable.getIntrinsicWidth();
			height = foregroundDrawable.getIntrinsicHeight();
		}
		// Nothing is allocated for a zero width or height.
		if (width > 0 && height > 0) {

			foregroundAtlas = new b(org.anddev.andengine.d.f
					.b(width), org.anddev.andengine.d.f.b(
					height), org.anddev.andengine.opengl.a.b_2.b);

			// A drawable is copied into the atlas through DrawableBitmapSource; otherwise the
			// region is loaded from the theme's asset path.
			if (foregroundDrawable != null) {

				foregroundRegion = org.anddev.andengine.opengl.a.b.a.a_2
						.a(
								foregroundAtlas,
								new
								DrawableBitmapSource(
										foregroundDrawable),
								0);
			} else {
				foregroundRegion = org.anddev.andengine.opengl.a.b.a.a_2
						.a(
								foregroundAtlas,
								this,
								themeFolder
										+ "/foreground.png");
			}
			engine.f().a(foregroundAtlas);
			// addForegroundSprite reads these to size and place the sprite.
			foregroundHeight = height;
			foregroundWidth = width;
		}
		
	}

	/**
	 * Unlike the other layers there is no bundled fallback: with no themed image and no reported
	 * size, no middleground is built.
	 */
	final void rebuildMiddleground() {

		if (middlegroundSprite != null) {
			scene.d(middlegroundSprite);
			middlegroundSprite = null;
		}

		if (middlegroundAtlas != null) {
			engine.f().b(middlegroundAtlas);
			middlegroundAtlas = null;
			middlegroundRegion = null;
		}

		Drawable middlegroundDrawable;
		int[] size = {0, 0};
		middlegroundDrawable = loadLayerDrawable(1, size);

		int width = 0;
		int height = 0;
		if (middlegroundDrawable == null) {
			width = size[0];
			height = size[1];			
		} else if (middlegroundDrawable != null) {
			width = middlegroundDrawable.getIntrinsicWidth();
			height = middlegroundDrawable.getIntrinsicHeight();
		}
		if (width > 0 && height > 0) {

			middlegroundAtlas = new b(org.anddev.andengine.d.f
					.b(width), org.anddev.andengine.d.f.b(
					height), org.anddev.andengine.opengl.a.b_2.b);

			middlegroundRegion = org.anddev.andengine.opengl.a.b.a.a_2
					.a(
							middlegroundAtlas,
							this,
							themeFolder
									+ "/middleground.png");
			engine.f().a(middlegroundAtlas);
			middlegroundWidth = width;
			middlegroundHeight = height;
		}
	}

	final void rebuildBackground() {
		if (backgroundSprite != null) {
			scene.d(backgroundSprite);
			backgroundSprite = null;
		}

		if (backgroundAtlas != null) {
			engine.f().b(backgroundAtlas);
			backgroundAtlas = null;
			backgroundRegion = null;
		}

		// Cleared first so it reflects only this build.
		backgroundReady = false;
		// Transparent mode copies the current system wallpaper into the atlas; with no wallpaper
		// drawable no background is built.
		if (transparentBackground) {
			WallpaperManager wpm = WallpaperManager
					.getInstance(getApplicationContext());
			
			Drawable backgroundDrawable = wpm.getDrawable();
			if (backgroundDrawable != null) {
				backgroundAtlas = new b(org.anddev.andengine.d.f
						.b(backgroundDrawable.getIntrinsicWidth()), org.anddev.andengine.d.f
						.b(backgroundDrawable.getIntrinsicHeight()), org.anddev.andengine.opengl.a.b_2.b);

				backgroundRegion = org.anddev.andengine.opengl.a.b.a.a_2
						.a(backgroundAtlas, new DrawableBitmapSource(
								backgroundDrawable), 0);

				engine.f().a(backgroundAtlas);
				backgroundReady = true;
			}
		} else {

			Drawable backgroundDrawable;
			int[] size = {0, 0};
			backgroundDrawable = loadLayerDrawable(0, size);
			
			int width = 0;
			int height = 0;
			if (backgroundDrawable == null && size[0] > 0) {
				width = size[0];
				height = size[1];
			} else if (backgroundDrawable != null) {
				width = backgroundDrawable.getIntrinsicWidth();
				height = backgroundDrawable.getIntrinsicHeight();
			} else if (backgroundDrawable == null) {
				backgroundDrawable = getResources().getDrawable(
						R.drawable.background);
				width = backgroundDrawable.getIntrinsicWidth();
				height = backgroundDrawable.getIntrinsicHeight();
			}
			// An image wider than the 480-unit camera, for example 960, marks the background
			// ready.
			if (width > referenceWidth) {
				backgroundReady = true;
			}

			backgroundAtlas = new b(org.anddev.andengine.d.f
					.b(width), org.anddev.andengine.d.f.b(
					height), org.anddev.andengine.opengl.a.b_2.b);

			if (backgroundDrawable != null) {

				backgroundRegion = org.anddev.andengine.opengl.a.b.a.a_2
						.a(
								backgroundAtlas,
								new
								DrawableBitmapSource(
										backgroundDrawable),
								0);
			} else {
				backgroundRegion = org.anddev.andengine.opengl.a.b.a.a_2
						.a(
								backgroundAtlas,
								this,
								themeFolder
										+ "/background.png");
			}
			engine.f().a(backgroundAtlas);
			backgroundWidth = width;
			backgroundHeight = height;
		}
		Log.d("BouncyBalls", "Background mBackgroundTextureAtlas:"
				+ backgroundAtlas);
	}

	final void addForegroundSprite() {
		// add foreground
		if (this.foregroundRegion != null) {
			// Anchored to the bottom edge: with cameraHeight 853 and an image 200 high, its top
			// sits at y 653. It gets 100 where the middleground gets 1.
			foregroundSprite = new a(0,
					(cameraHeight) -
					foregroundHeight, foregroundRegion);
			foregroundSprite.c(foregroundHeight);
			foregroundSprite.b(foregroundWidth);
			foregroundSprite.a(!transparentBackground);

			scene.b((d_2) foregroundSprite);
			foregroundSprite.a(100);
		}
	}

	final void addMiddlegroundSprite() {
		// add middleground
		if (this.middlegroundRegion != null) {
			// Placed at the origin at the image's own size, not stretched to the camera.
			middlegroundSprite = new a(0, 0, middlegroundRegion);
			middlegroundSprite.c(middlegroundHeight);
			middlegroundSprite.b(middlegroundWidth);
			middlegroundSprite.a(!transparentBackground);

			scene.b((d_2) middlegroundSprite);
			middlegroundSprite.a(1);
		}
	}

	final void addBackgroundSprite() {
		// add background
		if (backgroundRegion != null) {
			// Themes whose folder path contains "christmas" get the flag on ConditionalGlSprite.
			boolean christmasTheme = themeFolder != null ? themeFolder.contains("christmas") : false;
			backgroundSprite = new ConditionalGlSprite(backgroundRegion, christmasTheme);
			// Height is stretched to the camera; width keeps the image width, which may exceed
			// referenceWidth.
			backgroundSprite.c(cameraHeight);
			backgroundSprite.b(backgroundWidth);

			scene.c(backgroundSprite); // set the sprite as the scene background
		}
	}

	@Override
	public final org.anddev.andengine.b.a_2 a() {
		// Created here, before the scene or any ball exists.
		balls = new Vector();

		pendingRemovals = new Vector();

		WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);

		// A 720x1280 screen gives 480 / 720 * 1280 = 853 after truncation, and heightScale 853 /
		// 1280, about 0.67.
		cameraHeight = (int) (480f / metrics.widthPixels * metrics.heightPixels);
		referenceWidth = 480;

		heightScale = (float) cameraHeight / (float) metrics.heightPixels;

		final org.anddev.andengine.b.b.a_2 resolutionPolicy = new org.anddev.andengine.b.b.a_2(
				cameraHeight);
		final org.anddev.andengine.b.c.c engineOptions = new org.anddev.andengine.b.c.c(
				org.anddev.andengine.b.c.a_2.LANDSCAPE,
				new org.anddev.andengine.b.c.a.c(cameraHeight), resolutionPolicy);

		engineOptions.a().a();

		engine = new org.anddev.andengine.b.a_2(
				engineOptions);

		return engine;
	}

	@Override
	public final void d() {
		super.d();
	}

	@Override
	public final void e() {
		// Post-increment, so the first call dispatches, then every 32nd.
		if ((resumeCount++ % 32) == 0) {
			AnalyticsTracker.getTracker().dispatch();
		}

		// Values from before loadSettings, compared afterwards to decide what to rebuild.
		int oldBallsMin = ballsMin;
		boolean prevTransparentBackground = transparentBackground;
		String prevThemeFolder = themeFolder;

		loadSettings();
		
		if (this.running == false) {
			this.ballsMin = 0;
			this.maxBalls = 0;
		
			if (this.licenseBall == null) {
				// add ball at the middle of the screen.
				final float startX = this.referenceWidth / 2;
				final float startY = this.cameraHeight / 2;

				engine.a(new BallSpawnTask(this, startX, startY));

			}
		} else if (this.licenseBall != null) {
			// Running again: the ball spawned while not running is removed from balls and the
			// physics world.
			this.removeBall(this.physicsWorld.a()
					.a(licenseBall.getSprite()));
			this.licenseBall = null;
		}

		// A transparency change queues ServiceRestartTask; otherwise a changed theme, or one
		// unresolved before, queues ServiceRefreshTask. While prevThemeFolder stays null this
		// refresh runs on every call.
		if (prevTransparentBackground != transparentBackground) {
			this.engine.a(new ServiceRestartTask(this));
			if (foregroundSprite != null) {
				foregroundSprite.a(!transparentBackground);
			}
			if (middlegroundSprite != null) {
				middlegroundSprite.a(!transparentBackground);
			}
		} else if (prevThemeFolder == null || (themeFolder != null && !prevThemeFolder.equals(themeFolder))) {
			this.engine.a(new ServiceRefreshTask(this));
			if (foregroundSprite != null) {
				foregroundSprite.a(true);
			}
			if (middlegroundSprite != null) {
				middlegroundSprite.a(true);
			}
		}

		// Only an increase adds balls, anywhere in the camera area: 11 to 15 adds 4. A decrease is
		// handled by the trim below.
		if (oldBallsMin < ballsMin) {

			for (int xx = 0; xx < ballsMin - oldBallsMin; xx++) {

				this.addBall((float) (Math.random() * this.referenceWidth),
						(float) (Math.random() * this.cameraHeight),
						ThemeUtil.getThemePackage(this));
			}
		}

		// remove pending removal
		synchronized (balls) {
			// One oldest ball is removed per pending task; the while loop then trims any remaining
			// excess down to maxBalls, which is 0 while not running.
			for (org.anddev.andengine.b.a.a.a removeTask : pendingRemovals) {
				this.engine.b(removeTask);
				this.removeBall(this.balls.firstElement());
			}
			this.pendingRemovals.removeAllElements();

			while (this.balls.size() > maxBalls) {

				this.removeBall(balls.firstElement());

			}
		}

		super.e();

		try {
			// Blocks the calling thread 500 ms, then queues two impulses 10 ms apart with a random
			// force from 15 up to 25; an interrupt skips the rest.
			Thread.sleep(500);
			for (int impact = 0; impact < 2; impact++) {
				Thread.sleep(10);
				float impactForce = 15f + (float) Math.random() * 10;
				engine.a(new BallImpulseTask(this,
						impactForce));
			}

		} catch (InterruptedException e) {
		}
		AnalyticsTracker.getTracker().trackEvent(
				"Action",
				"Resume",
				"background_transparent",
				(transparentBackground ? 1 : 0));
		AnalyticsTracker.getTracker().trackEvent(
				"Action", "Resume", "balls_min", ballsMin);
		// Truncated to int, so a gravity of 1.5 is reported as 1.
		AnalyticsTracker.getTracker().trackEvent(
				"Action", "Resume", "gravity", (int) gravityScale);

		if (this.running == false) {

			if (ThemeUtil.isPaid(this)) {
				// Removing first leaves at most one post of periodicRunnable pending.
				handler.removeCallbacks(periodicRunnable);
				handler.post(periodicRunnable);
			}
			
		}

	}

	@Override
	public void onCreate() {
		loadSettings();
		AnalyticsTracker.startTracking(this);
		
		handler = new Handler();
		periodicRunnable = new ServiceTickTask(this);
		
		// Free installs never post it; the same check guards the repost in e().
		if (ThemeUtil.isPaid(this)) {
			handler.post(periodicRunnable);
		}

		super.onCreate();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LiveWallpaperEngine(this);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Cancels pending posts of periodicRunnable, then shuts down license checking and
		// analytics.
		handler.removeCallbacks(periodicRunnable);
		
		LicenseUtil.destroyLicense();
		AnalyticsTracker.stopTracking();
	}

}
