package com.android.vending.licensing;

/** Stand-in for market licensing's checker callback: allow, application error, don't allow. */
public interface q {
	void a();

	void a(v reason);

	void b();
}
