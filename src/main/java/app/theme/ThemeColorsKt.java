package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.capture.dispatch.ContentLambdas;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.DynamicTonalPaletteKt;
import androidx.compose.material3.MaterialThemeKt;
import app.bridges.Material3Bridges;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public abstract class ThemeColorsKt {
	/**
	 * Fallback light scheme from ColorSeeds, built once at class load; the roles not passed keep
	 * their defaults.
	 */
	public static final ColorScheme lightColorScheme = Material3Bridges.lightColorScheme(ColorSeeds.lightPrimary, ColorSeeds.lightOnPrimary, ColorSeeds.lightSecondary, ColorSeeds.lightBackground, ColorSeeds.lightSurface, ColorSeeds.lightOnSurface);

	/**
	 * Fallback dark scheme from the dark ColorSeeds, built with darkColorScheme instead of lightColorScheme.
	 */
	public static final ColorScheme darkColorScheme = Material3Bridges.darkColorScheme(ColorSeeds.darkPrimary, ColorSeeds.darkOnPrimary, ColorSeeds.darkSecondary, ColorSeeds.darkBackground, ColorSeeds.darkSurface, ColorSeeds.darkOnSurface);

	/**
	 * Applies the Material theme around ContentLambdas.content. darkTheme and dynamicColor are
	 * used only when bit 0 of changed is set and getDefaultsInvalid() is false; otherwise dark mode follows the
	 * system and dynamic colour is on, whatever dynamicColor says.
	 */
	public static final void MaterialTheme(boolean darkTheme, boolean dynamicColor, Composer composer, int changed) {
		ComposableLambda content = ContentLambdas.content;
		composer.startRestartGroup(-861628476);
		// Worked example, changed=0: 0|2|48 = 50; if changedInstance(content) is true, 50|256 = 306, else 50|128
		// = 178.
		int dirty = ((changed & 6) == 0 ? changed | 2 : changed) | 48;
		if ((changed & 384) == 0) {
			dirty |= composer.changedInstance(content) ? 256 : 128;
		}
		// Defaults for the path where the arguments are not taken; the skip branch overwrites
		// both.
		boolean useDynamicColor = true;
		boolean useDarkTheme = false;
		// The first argument is false only when dirty&147 == 146: 178&147 = 146 leads to the skip
		// branch, while 306&147 = 18 runs the body.
		if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
			composer.startDefaults();
			int dirtyDefaults;
			if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
				composer.skipToGroupEnd();
				// -15 clears bits 1 to 3 only: 306 & -15 = 304.
				dirtyDefaults = dirty & -15;
				useDarkTheme = darkTheme;
				useDynamicColor = dynamicColor;
			} else {
				// Defaults: follow the system night mode, dynamic colors on
				if ((composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
					// UI_MODE_NIGHT_UNDEFINED and UI_MODE_NIGHT_NO stay light.
					useDarkTheme = true;
				}
				dirtyDefaults = dirty & -15;
			}
			composer.endDefaults();
			Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
			ColorScheme colorScheme;
			// System colors on Android 12+, fixed schemes otherwise
			if (useDynamicColor) {
				// Dynamic colour needs API 31; below it the fixed schemes are used even when
				// requested.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					if (useDarkTheme) {
						colorScheme = DynamicTonalPaletteKt.dynamicDarkColorScheme(context);
					} else {
						colorScheme = DynamicTonalPaletteKt.dynamicLightColorScheme(context);
					}
				} else {
					colorScheme = useDarkTheme ? darkColorScheme : lightColorScheme;
				}
			} else {
				colorScheme = useDarkTheme ? darkColorScheme : lightColorScheme;
			}
			// Shifts the content bits (128/256) up three places into 7168's range and sets 384:
			// 304<<3 = 2432, &7168 = 2048, |384 = 2432.
			MaterialThemeKt.MaterialTheme(colorScheme, null, TypographyKt.typography, (Function2) content, composer, dirtyDefaults << 3 & 7168 | 384, 2);
		} else {
			// Skip path: the body is not run and the passed flags are kept for the restart lambda.
			composer.skipToGroupEnd();
			useDarkTheme = darkTheme;
			useDynamicColor = dynamicColor;
		}
		// The lambda stores the resolved flags, so a restart with bit 0 set keeps the same theme
		// choice.
		ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope != null) {
			scope.updateScope((Function2) new ThemeContentLambda(changed, useDarkTheme, useDynamicColor));
		}
	}
}
