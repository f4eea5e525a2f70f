package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Each seed is a packed color from ColorKt.Color, computed once at class load and never reassigned.
 */
public abstract class ColorSeeds {
	public static final long primarySeed;

	public static final long onPrimarySeed;

	public static final long secondarySeed;

	public static final long onSecondarySeed;

	public static final long tertiarySeed;

	public static final long onTertiarySeed;

	public static final long backgroundSeed;

	public static final long surfaceSeed;

	public static final long neutralSeed;

	public static final long errorSeed;

	public static final long onErrorSeed;

	public static final long outlineSeed;

	static {
		long primaryColor = ColorKt.Color(4280982927L);
		ColorKt.Color(4280253039L);
		long tertiaryColor = ColorKt.Color(4293357393L);
		ColorKt.Color(4294240733L);
		long surfaceColor = ColorKt.Color(4280032031L);
		ColorKt.Color(4282664527L);
		primarySeed = primaryColor;
		// Takes the same input literal as errorSeed.
		secondarySeed = ColorKt.Color(4294967295L);
		tertiarySeed = tertiaryColor;
		neutralSeed = ColorKt.Color(4294769656L);
		errorSeed = ColorKt.Color(4294967295L);
		surfaceSeed = surfaceColor;
		backgroundSeed = ColorKt.Color(4285257158L);
		outlineSeed = ColorKt.Color(4278204463L);
		onPrimarySeed = ColorKt.Color(4294948252L);
		onSecondarySeed = ColorKt.Color(4279374614L);
		onTertiarySeed = ColorKt.Color(4279966751L);
		onErrorSeed = ColorKt.Color(4293190374L);
	}
}
