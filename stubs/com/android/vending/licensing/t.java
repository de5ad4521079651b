package com.android.vending.licensing;

import android.content.Context;

/** Stand-in for market licensing's checker and its server: every check is refused. */
public class t {
	public boolean destroyed;

	public t(final Context context, final o policy, final String publicKey) {
	}

	/** Checks the licence: the stand-in server always answers "don't allow". */
	public void a(final q callback) {
		if (!destroyed) {
			// Answers synchronously here; the library's checker replies later, asynchronously.
			callback.b();
		}
	}

	public void a() {
		destroyed = true;
	}
}
