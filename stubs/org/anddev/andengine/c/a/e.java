package org.anddev.andengine.c.a;

import org.anddev.andengine.c.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stand-in for AndEngine's scene: children, background, touch areas, touch listener and update
 * handlers. A touch goes first to a visible touch area under it, then to the listener.
 */
public class e {
	public final ArrayList<d_2> children = new ArrayList<>();
	public final ArrayList<a_2> touchAreas = new ArrayList<>();
	public final ArrayList<org.anddev.andengine.b.a.a_2> updateHandlers = new ArrayList<>();
	public org.anddev.andengine.c.a.a.a background;
	public org.anddev.andengine.c.d.a backgroundSprite;
	private c touchListener;

	public void a(final org.anddev.andengine.c.a.a.a background) {
		this.background = background;
	}

	public void a(final c listener) {
		touchListener = listener;
	}

	public void a(final org.anddev.andengine.b.a.a_2 updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void a(final a_2 touchArea) {
		touchAreas.add(touchArea);
	}

	public void b(final d_2 child) {
		children.add(child);
	}

	public void b(final a_2 touchArea) {
		touchAreas.remove(touchArea);
	}

	/** Shows the sprite as the scene's background. */
	public void c(final org.anddev.andengine.c.d.a sprite) {
		backgroundSprite = sprite;
	}

	public boolean d(final d_2 child) {
		return children.remove(child);
	}

	/** Sorts the children by z-index, keeping the order of equal ones. */
	public void p() {
		Collections.sort(children, Comparator.comparingInt(child -> child.zIndex));
	}

	public void onUpdate(final float seconds) {
		for (org.anddev.andengine.b.a.a_2 updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.a(seconds);
		}
		for (d_2 child : new ArrayList<>(children)) {
			child.onUpdate(seconds);
		}
	}

	public boolean onTouch(final org.anddev.andengine.f.a.a_2 event) {
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final a_2 area = touchAreas.get(i);
			if (area.contains(event.b(), event.c()) && area.g()) {
				return true;
			}
		}
		return touchListener != null && touchListener.a(event);
	}
}
