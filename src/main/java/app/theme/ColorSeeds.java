package app.theme;

import P0.y_2;

/**
 * Each seed is a packed color from y_2.c, computed once at class load and never reassigned.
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
		long primaryColor = y_2.c(4280982927L);
		y_2.c(4280253039L);
		long tertiaryColor = y_2.c(4293357393L);
		y_2.c(4294240733L);
		long surfaceColor = y_2.c(4280032031L);
		y_2.c(4282664527L);
		primarySeed = primaryColor;
		// Takes the same input literal as errorSeed.
		secondarySeed = y_2.c(4294967295L);
		tertiarySeed = tertiaryColor;
		neutralSeed = y_2.c(4294769656L);
		errorSeed = y_2.c(4294967295L);
		surfaceSeed = surfaceColor;
		backgroundSeed = y_2.c(4285257158L);
		outlineSeed = y_2.c(4278204463L);
		onPrimarySeed = y_2.c(4294948252L);
		onSecondarySeed = y_2.c(4279374614L);
		onTertiarySeed = y_2.c(4279966751L);
		onErrorSeed = y_2.c(4293190374L);
	}
}
