/*
 * Finds the current theme's short name from a package name. A free build, whose package ends in
 * ".free", uses its own package. A paid build reads the "themes" setting from
 * "wallpaper_settings", picks one of the listed theme positions at random, or any Theme when none
 * are listed, and maps it to a fixed package. themePattern then reduces the package to its middle
 * word.
 */
package se.galrotor.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ThemeUtil {

	/**
	 * Group 1 is the lowercase word after "se.galrotor.wallpaper.", so
	 * "se.galrotor.wallpaper.bouncygolf.free" gives "bouncygolf".
	 */
	private static final Pattern themePattern = Pattern
			.compile("se\\.galrotor\\.wallpaper\\.([a-z]+)(\\.free)?");

	public static boolean isFree(Context ctx) {
		return !isPaid(ctx);
	}

	public static boolean isPaid(Context ctx) {
		return !ctx.getPackageName().endsWith(".free");
	}

	// Returns the theme name taken from a package name; paid builds pick a random
	// theme from the saved selection (or from all themes when nothing is selected).
	public static String getThemePackage(Context ctx) {
		String packageName = null;

		if (isPaid(ctx)) {
			SharedPreferences prefs = ctx.getSharedPreferences("wallpaper_settings",
					Context.MODE_PRIVATE);

			String selectedThemes = prefs.getString("themes", null);

			ArrayList<String> selectedThemesList = new ArrayList<String>();

			if (selectedThemes != null) {
				// Each entry must end with a comma, so "0,3," gives ["0", "3"]. A last entry
				// without a comma makes indexOf return -1, and substring then throws.
				while (selectedThemes.length() > 0) {
					int next = selectedThemes.indexOf(",");
					String elem = selectedThemes.substring(0, next);
					// replaceFirst treats elem + "," as a regex. For digit entries that matches
					// the text literally, and removes the leading entry just read.
					selectedThemes = selectedThemes.replaceFirst(elem + ",", "");
					selectedThemesList.add(elem);
				}
			}

			// Entries are parsed as ints and used as indexes into Theme.values(), so "3" picks the
			// fourth constant. A non-numeric entry throws NumberFormatException, and an index
			// outside the enum throws when values() is indexed.
			int themeToSelect = selectedThemesList.size() > 0 ? 
				Integer.parseInt(selectedThemesList.get(new Random().nextInt(selectedThemesList.size()))) 
				: new Random().nextInt(Theme.values().length);

			// A constant without a case leaves packageName null, and themePattern.matcher would
			// then throw a NullPointerException.
			switch (Theme.values()[themeToSelect]) {
				case GOLF:
					packageName = "se.galrotor.wallpaper.bouncygolf";
					break;
				case CHRISTMAS:
					packageName = "se.galrotor.wallpaper.bouncychristmas";
					break;
				case SOCCER:
					packageName = "se.galrotor.wallpaper.bouncysoccer";
					break;
				case RUGBY:
					packageName = "se.galrotor.wallpaper.bouncyrugby";
					break;
				case AMERICAN_FOOTBALL:
					packageName = "se.galrotor.wallpaper.bouncyamericanfootball";
					break;
				case HALLOWEEN:
					packageName = "se.galrotor.wallpaper.bouncyhalloween";
					break;
			}

		} else {
			packageName = ctx.getPackageName();
		}

		// The whole name must match: "se.galrotor.wallpaper.bouncysoccer.free" gives
		// "bouncysoccer", while a name with digits, capitals or any other suffix returns null.
		final Matcher matcher = themePattern.matcher(packageName);

		if (matcher.matches()) {
			return matcher.group(1);
		} else {
			return null;
		}
	}
}
