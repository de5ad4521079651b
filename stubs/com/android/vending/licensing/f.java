package com.android.vending.licensing;

/** Stand-in for market licensing's obfuscator; it keeps nothing, as the stand-in caches no answer. */
public class f {
	public f(final byte[] salt, final String applicationId, final String deviceId) {
	}
}
