/*
 * Holds the fallback colours that ThemeColorsKt passes to lightColorScheme and darkColorScheme,
 * used when dynamic colour is off or the device is older than Android 12.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The colours of the fallback light and dark schemes, each packed by ColorKt.Color once at class load.
 */
public abstract class ColorSeeds {
	/**
	 * Each field is final and is assigned exactly once in the static block below; the fields are
	 * in no particular order.
	 */
	public static final long lightPrimary;

	public static final long darkSecondary;

	public static final long lightOnPrimary;

	public static final long darkBackground;

	public static final long lightSecondary;

	public static final long darkSurface;

	public static final long darkPrimary;

	public static final long lightOnSurface;

	public static final long lightBackground;

	public static final long lightSurface;

	public static final long darkOnSurface;

	public static final long darkOnPrimary;

	static {
		// ColorKt.Color reads each long as a packed ARGB value and returns the packed Compose
		// colour.
		lightPrimary = ColorKt.Color(4280982927L);
		// lightOnPrimary and lightSurface get the same input, so they hold equal colours.
		lightOnPrimary = ColorKt.Color(4294967295L);
		lightSecondary = ColorKt.Color(4293357393L);
		lightBackground = ColorKt.Color(4294769656L);
		lightSurface = ColorKt.Color(4294967295L);
		lightOnSurface = ColorKt.Color(4280032031L);
		darkPrimary = ColorKt.Color(4285257158L);
		darkOnPrimary = ColorKt.Color(4278204463L);
		darkSecondary = ColorKt.Color(4294948252L);
		darkBackground = ColorKt.Color(4279374614L);
		darkSurface = ColorKt.Color(4279966751L);
		darkOnSurface = ColorKt.Color(4293190374L);
	}
}
