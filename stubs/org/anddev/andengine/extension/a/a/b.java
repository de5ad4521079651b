package org.anddev.andengine.extension.a.a;

import java.util.ArrayList;

/** Stand-in for AndEngine's physics connector manager. */
public class b extends ArrayList<a_2> {
	/** The connector of the shape, or null. */
	public a_2 a(final org.anddev.andengine.c.d_2 shape) {
		for (a_2 connector : this) {
			if (connector.a() == shape) {
				return connector;
			}
		}
		return null;
	}
}
