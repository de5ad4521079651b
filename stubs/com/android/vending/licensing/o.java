package com.android.vending.licensing;

import android.content.Context;

/** Stand-in for market licensing's server-managed policy. */
public class o {
	public o(final Context context, final f obfuscator) {
	}
}
