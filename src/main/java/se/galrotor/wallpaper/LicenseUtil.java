/*
 * Runs a license check and keeps the checker and callback in static fields. checkLicense builds
 * the checker from the context, the given secret and an object made from the salt, the package
 * name and the device's ANDROID_ID, then passes it the callback. destroyLicense calls a() on the
 * stored checker if one exists.
 */
package se.galrotor.wallpaper;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public final class LicenseUtil {

	private static com.android.vending.licensing.t checker;
	private static com.android.vending.licensing.q callback;
	
	public static void checkLicense(Context ctx, String secret, byte[] salt, com.android.vending.licensing.q licenseCallback) {
		callback = licenseCallback;
		final String android_id =
		    Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		try
		{
			checker = new com.android.vending.licensing.t(ctx,
					new com.android.vending.licensing.o(ctx,
					new com.android.vending.licensing.f(salt, ctx.getPackageName(), android_id)), secret);		
			checker.a(callback);
		} 
		catch (Exception e)
		{
			// Any exception from building the checker or calling it is only logged under this
			// class's simple name; nothing is rethrown.
			Log.e(LicenseUtil.class.getSimpleName(), e.toString());
		}
	}
	
	public static void destroyLicense() {
		if (checker != null)
			checker.a();
	}
}
