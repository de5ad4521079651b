package org.anddev.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's engine: keeps the scene, the texture manager, the update handlers and
 * the runnables queued for the next frame. Frames run on the main looper while it is started;
 * nothing is drawn.
 */
public class a_2 {
	private static final long FRAME_MILLIS = 16;

	public final org.anddev.andengine.b.c.c options;
	public final ArrayList<org.anddev.andengine.b.a.a_2> updateHandlers = new ArrayList<>();
	private final ArrayList<Runnable> nextFrame = new ArrayList<>();
	private final org.anddev.andengine.opengl.a.e textureManager = new org.anddev.andengine.opengl.a.e();
	/**
	 * Frames run on the main looper in this stub; AndEngine updates on its own update thread and
	 * draws on the GL thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.anddev.andengine.c.a.e scene;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			onFrame();
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public a_2(final org.anddev.andengine.b.c.c options) {
		this.options = options;
	}

	/** Runs the runnable at the start of the next frame. */
	public void a(final Runnable runnable) {
		synchronized (nextFrame) {
			nextFrame.add(runnable);
		}
	}

	public void a(final org.anddev.andengine.b.a.a_2 updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void b(final org.anddev.andengine.b.a.a_2 updateHandler) {
		updateHandlers.remove(updateHandler);
	}

	public org.anddev.andengine.opengl.a.e f() {
		return textureManager;
	}

	public void setScene(final org.anddev.andengine.c.a.e scene) {
		this.scene = scene;
	}

	public void start() {
		if (!running) {
			running = true;
			lastFrame = System.nanoTime();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	/** One frame: queued runnables, then the engine's update handlers, then the scene. */
	public void onFrame() {
		final long now = System.nanoTime();
		final float seconds = (now - lastFrame) / 1e9f;
		lastFrame = now;
		final ArrayList<Runnable> runnables;
		synchronized (nextFrame) {
			runnables = new ArrayList<>(nextFrame);
			nextFrame.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (org.anddev.andengine.b.a.a_2 updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.a(seconds);
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
	}

	/** Hands a touch to the scene in camera units; the camera keeps the surface's aspect ratio. */
	public boolean onTouch(final MotionEvent event, final int surfaceHeight) {
		// Both axes use the height ratio here; AndEngine's camera maps x by surface width and y by
		// surface height.
		final float scale = options.camera.height / (float) surfaceHeight;
		return scene != null && scene.onTouch(new org.anddev.andengine.f.a.a_2(
				event.getAction(), event.getX() * scale, event.getY() * scale));
	}
}
