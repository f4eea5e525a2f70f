package app.theme;

import C0.i;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.capture.dispatch.ContentLambdas;

import o0.F_2;
import o0.G_2;
import o0.h0_2;
import o0.r0_2;
import o0.u1_2;

import s0.H_2;
import s0.l_2;
import s0.u0_2;

public abstract class ThemeColorsKt {
	/**
	 * Fallback light scheme from ColorSeeds, built once at class load; slots passed as 0L receive
	 * no seed.
	 */
	public static final F_2 lightColorScheme = G_2.e(ColorSeeds.primarySeed, ColorSeeds.secondarySeed, 0L, 0L, 0L,
			ColorSeeds.tertiarySeed, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ColorSeeds.neutralSeed, 0L, ColorSeeds.errorSeed,
			ColorSeeds.surfaceSeed, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
			0L, 0L, 0L, 0L, 0L, 0L, 0L, -106532, 65535);

	/**
	 * Dark fallback from the other ColorSeeds fields, built with G_2.b instead of G_2.e.
	 */
	public static final F_2 darkColorScheme = G_2.b(ColorSeeds.backgroundSeed, ColorSeeds.outlineSeed, 0L, 0L, 0L,
			ColorSeeds.onPrimarySeed, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ColorSeeds.onSecondarySeed, 0L,
			ColorSeeds.onTertiarySeed, ColorSeeds.onErrorSeed, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
			0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -106532, 65535);

	/**
	 * Applies the Material theme around ContentLambdas.content. darkTheme and dynamicColor are
	 * used only when bit 0 of changed is set and z() is false; otherwise dark mode follows the
	 * system and dynamic colour is on, whatever dynamicColor says.
	 */
	public static final void MaterialTheme(boolean darkTheme, boolean dynamicColor, l_2 composer, int changed) {
		i content = ContentLambdas.content;
		H_2 composerImpl = (H_2) composer;
		composerImpl.Z(-861628476);
		// Worked example, changed=0: 0|2|48 = 50; if h(content) is true, 50|256 = 306, else 50|128
		// = 178.
		int dirty = ((changed & 6) == 0 ? changed | 2 : changed) | 48;
		if ((changed & 384) == 0) {
			dirty |= composerImpl.h(content) ? 256 : 128;
		}
		// Defaults for the path where the arguments are not taken; the skip branch overwrites
		// both.
		boolean useDynamicColor = true;
		boolean useDarkTheme = false;
		// The second argument is false only when dirty&147 == 146: 178&147 = 146 leads to the skip
		// branch, while 306&147 = 18 runs the body.
		if (composerImpl.P(dirty & 1, (dirty & 147) != 146)) {
			composerImpl.U();
			int dirtyDefaults;
			if ((changed & 1) != 0 && !composerImpl.z()) {
				composerImpl.S();
				// -15 clears bits 1 to 3 only: 306 & -15 = 304.
				dirtyDefaults = dirty & -15;
				useDarkTheme = darkTheme;
				useDynamicColor = dynamicColor;
			} else {
				// Defaults: follow the system night mode, dynamic colors on
				if ((((Configuration) composerImpl.j(AndroidCompositionLocals_androidKt.a)).uiMode & 48) == 32) {
					// uiMode & 48 is the night-mode field; 32 means night, so 0 (undefined) and 16
					// (not night) stay light.
					useDarkTheme = true;
				}
				dirtyDefaults = dirty & -15;
			}
			composerImpl.q();
			Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b);
			F_2 colorScheme;
			// System colors on Android 12+, fixed schemes otherwise
			if (useDynamicColor) {
				int sdkInt = Build.VERSION.SDK_INT;
				// Dynamic colour needs API 31; below it the fixed schemes are used even when
				// requested.
				if (sdkInt >= 31) {
					if (useDarkTheme) {
						// The system role colour resources exist from API 34; API 31 to 33 build
						// the scheme from r0_2.i's palette.
						if (sdkInt >= 34) {
							long primary = r0_2.j(context, android.R.color.system_primary_dark);
							long onPrimary = r0_2.j(context, android.R.color.system_on_primary_dark);
							long primaryContainer = r0_2.j(context, android.R.color.system_primary_container_dark);
							long onPrimaryContainer = r0_2.j(context, android.R.color.system_on_primary_container_dark);
							// Inverse roles read the opposite theme's resource: inversePrimary
							// here, inverseSurface and inverseOnSurface below.
							long inversePrimary = r0_2.j(context, android.R.color.system_primary_light);
							long secondary = r0_2.j(context, android.R.color.system_secondary_dark);
							long onSecondary = r0_2.j(context, android.R.color.system_on_secondary_dark);
							long secondaryContainer = r0_2.j(context, android.R.color.system_secondary_container_dark);
							long onSecondaryContainer = r0_2.j(context,
									android.R.color.system_on_secondary_container_dark);
							long tertiary = r0_2.j(context, android.R.color.system_tertiary_dark);
							long onTertiary = r0_2.j(context, android.R.color.system_on_tertiary_dark);
							long tertiaryContainer = r0_2.j(context, android.R.color.system_tertiary_container_dark);
							long onTertiaryContainer = r0_2.j(context,
									android.R.color.system_on_tertiary_container_dark);
							long background = r0_2.j(context, android.R.color.system_background_dark);
							long onBackground = r0_2.j(context, android.R.color.system_on_background_dark);
							long surface = r0_2.j(context, android.R.color.system_surface_dark);
							long onSurface = r0_2.j(context, android.R.color.system_on_surface_dark);
							long surfaceVariant = r0_2.j(context, android.R.color.system_surface_variant_dark);
							long onSurfaceVariant = r0_2.j(context, android.R.color.system_on_surface_variant_dark);
							long inverseSurface = r0_2.j(context, android.R.color.system_surface_light);
							long inverseOnSurface = r0_2.j(context, android.R.color.system_on_surface_light);
							long outline = r0_2.j(context, android.R.color.system_outline_dark);
							long outlineVariant = r0_2.j(context, android.R.color.system_outline_variant_dark);
							long surfaceBright = r0_2.j(context, android.R.color.system_surface_bright_dark);
							long surfaceDim = r0_2.j(context, android.R.color.system_surface_dim_dark);
							long surfaceContainer = r0_2.j(context, android.R.color.system_surface_container_dark);
							long surfaceContainerHigh = r0_2.j(context,
									android.R.color.system_surface_container_high_dark);
							long surfaceContainerHighest = r0_2.j(context,
									android.R.color.system_surface_container_highest_dark);
							long surfaceContainerLow = r0_2.j(context,
									android.R.color.system_surface_container_low_dark);
							long surfaceContainerLowest = r0_2.j(context,
									android.R.color.system_surface_container_lowest_dark);
							// Arguments are positional and must follow G_2.b's order; primary is
							// read again for the slot after onSurfaceVariant, and the fixed roles
							// are the same resources in light and dark.
							colorScheme = G_2.b(primary, onPrimary, primaryContainer, onPrimaryContainer,
									inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer,
									tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background,
									onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
									r0_2.j(context, android.R.color.system_primary_dark), inverseSurface,
									inverseOnSurface, outline, outlineVariant, 0L, surfaceBright, surfaceContainer,
									surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
									surfaceContainerLowest, surfaceDim,
									r0_2.j(context, android.R.color.system_primary_fixed),
									r0_2.j(context, android.R.color.system_primary_fixed_dim),
									r0_2.j(context, android.R.color.system_on_primary_fixed),
									r0_2.j(context, android.R.color.system_on_primary_fixed_variant),
									r0_2.j(context, android.R.color.system_secondary_fixed),
									r0_2.j(context, android.R.color.system_secondary_fixed_dim),
									r0_2.j(context, android.R.color.system_on_secondary_fixed),
									r0_2.j(context, android.R.color.system_on_secondary_fixed_variant),
									r0_2.j(context, android.R.color.system_tertiary_fixed),
									r0_2.j(context, android.R.color.system_tertiary_fixed_dim),
									r0_2.j(context, android.R.color.system_on_tertiary_fixed),
									r0_2.j(context, android.R.color.system_on_tertiary_fixed_variant), 331350016, 0);
						} else {
							u1_2 palette = r0_2.i(context);
							// Palette fields are positional too; several fill more than one slot,
							// such as palette.s and palette.g.
							colorScheme = G_2.b(palette.x, palette.A, palette.z, palette.w, palette.y, palette.E,
									palette.H, palette.G, palette.D, palette.L, palette.O, palette.N, palette.K,
									palette.s, palette.g, palette.s, palette.g, palette.l, palette.i, palette.x,
									palette.g, palette.o, palette.j, palette.l, palette.u, palette.m, palette.q,
									palette.p, palette.n, palette.r, palette.t, palette.s, palette.w, palette.x,
									palette.B, palette.z, palette.D, palette.E, palette.I, palette.G, palette.K,
									palette.L, palette.P, palette.N, 62914560, 0);
						}
					} else if (sdkInt >= 34) {
						long primary = r0_2.j(context, android.R.color.system_primary_light);
						long onPrimary = r0_2.j(context, android.R.color.system_on_primary_light);
						long primaryContainer = r0_2.j(context, android.R.color.system_primary_container_light);
						long onPrimaryContainer = r0_2.j(context, android.R.color.system_on_primary_container_light);
						long inversePrimary = r0_2.j(context, android.R.color.system_primary_dark);
						long secondary = r0_2.j(context, android.R.color.system_secondary_light);
						long onSecondary = r0_2.j(context, android.R.color.system_on_secondary_light);
						long secondaryContainer = r0_2.j(context, android.R.color.system_secondary_container_light);
						long onSecondaryContainer = r0_2.j(context,
								android.R.color.system_on_secondary_container_light);
						long tertiary = r0_2.j(context, android.R.color.system_tertiary_light);
						long onTertiary = r0_2.j(context, android.R.color.system_on_tertiary_light);
						long tertiaryContainer = r0_2.j(context, android.R.color.system_tertiary_container_light);
						long onTertiaryContainer = r0_2.j(context,
								android.R.color.system_on_tertiary_container_light);
						long background = r0_2.j(context, android.R.color.system_background_light);
						long onBackground = r0_2.j(context, android.R.color.system_on_background_light);
						long surface = r0_2.j(context, android.R.color.system_surface_light);
						long onSurface = r0_2.j(context, android.R.color.system_on_surface_light);
						long surfaceVariant = r0_2.j(context, android.R.color.system_surface_variant_light);
						long onSurfaceVariant = r0_2.j(context, android.R.color.system_on_surface_variant_light);
						long inverseSurface = r0_2.j(context, android.R.color.system_surface_dark);
						long inverseOnSurface = r0_2.j(context, android.R.color.system_on_surface_dark);
						long outline = r0_2.j(context, android.R.color.system_outline_light);
						long outlineVariant = r0_2.j(context, android.R.color.system_outline_variant_light);
						long surfaceBright = r0_2.j(context, android.R.color.system_surface_bright_light);
						long surfaceDim = r0_2.j(context, android.R.color.system_surface_dim_light);
						long surfaceContainer = r0_2.j(context, android.R.color.system_surface_container_light);
						long surfaceContainerHigh = r0_2.j(context,
								android.R.color.system_surface_container_high_light);
						long surfaceContainerHighest = r0_2.j(context,
								android.R.color.system_surface_container_highest_light);
						long surfaceContainerLow = r0_2.j(context, android.R.color.system_surface_container_low_light);
						long surfaceContainerLowest = r0_2.j(context,
								android.R.color.system_surface_container_lowest_light);
						// Light mirror of the dark branch, built with G_2.e; keep the two argument
						// lists aligned.
						colorScheme = G_2.e(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
								secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary,
								tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
								surfaceVariant, onSurfaceVariant,
								r0_2.j(context, android.R.color.system_primary_light), inverseSurface,
								inverseOnSurface, outline, outlineVariant, 0L, surfaceBright, surfaceContainer,
								surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
								surfaceContainerLowest, surfaceDim,
								r0_2.j(context, android.R.color.system_primary_fixed),
								r0_2.j(context, android.R.color.system_primary_fixed_dim),
								r0_2.j(context, android.R.color.system_on_primary_fixed),
								r0_2.j(context, android.R.color.system_on_primary_fixed_variant),
								r0_2.j(context, android.R.color.system_secondary_fixed),
								r0_2.j(context, android.R.color.system_secondary_fixed_dim),
								r0_2.j(context, android.R.color.system_on_secondary_fixed),
								r0_2.j(context, android.R.color.system_on_secondary_fixed_variant),
								r0_2.j(context, android.R.color.system_tertiary_fixed),
								r0_2.j(context, android.R.color.system_tertiary_fixed_dim),
								r0_2.j(context, android.R.color.system_on_tertiary_fixed),
								r0_2.j(context, android.R.color.system_on_tertiary_fixed_variant), 331350016, 0);
					} else {
						u1_2 palette = r0_2.i(context);
						colorScheme = G_2.e(palette.y, palette.v, palette.w, palette.B, palette.x, palette.F,
								palette.C, palette.D, palette.I, palette.M, palette.J, palette.K, palette.P, palette.b,
								palette.r, palette.b, palette.r, palette.g, palette.l, palette.y, palette.o, palette.d,
								palette.k, palette.i, palette.u, palette.b, palette.e, palette.f, palette.g, palette.c,
								palette.a, palette.h, palette.w, palette.x, palette.B, palette.z, palette.D, palette.E,
								palette.I, palette.G, palette.K, palette.L, palette.P, palette.N, 62914560, 0);
					}
				} else {
					colorScheme = useDarkTheme ? darkColorScheme : lightColorScheme;
				}
			} else {
				colorScheme = useDarkTheme ? darkColorScheme : lightColorScheme;
			}
			// Shifts the content bits (128/256) up three places into 7168's range and sets 384:
			// 304<<3 = 2432, &7168 = 2048, |384 = 2432.
			h0_2.b(colorScheme, null, TypographyKt.typography, composerImpl, dirtyDefaults << 3 & 7168 | 384);
		} else {
			// Skip path: the body is not run and the passed flags are kept for the restart lambda.
			composerImpl.S();
			useDarkTheme = darkTheme;
			useDynamicColor = dynamicColor;
		}
		// The lambda stores the resolved flags, so a restart with bit 0 set keeps the same theme
		// choice.
		u0_2 scope = composerImpl.s();
		if (scope != null) {
			scope.d = new ThemeContentLambda(changed, useDarkTheme, useDynamicColor);
		}
	}
}
