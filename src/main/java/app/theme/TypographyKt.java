/*
 * Builds the app's Typography once at class load from three text styles, and
 * ThemeColorsKt.MaterialTheme hands it to the Material theme.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.bridges.Material3Bridges;

public abstract class TypographyKt {
	/**
	 * Assigned only in the static block, so it is never null once the class is loaded.
	 */
	public static final Typography typography;

	static {
		FontFamily fontFamily = FontFamily.Companion.getDefault();
		FontWeight displayWeight = FontWeight.Companion.getSemiBold();
		// getSp packs the size and its sp unit into one long, which is why sizes are kept as long
		// here.
		long displaySize = TextUnitKt.getSp(34);
		long displayLineHeight = TextUnitKt.getSp(40);
		// The arguments follow Material3Bridges.textStyle's order of size, weight, family and line
		// height.
		TextStyle displaySmall = Material3Bridges.textStyle(displaySize, displayWeight, fontFamily, displayLineHeight);
		FontWeight titleWeight = FontWeight.Companion.getMedium();
		long titleSize = TextUnitKt.getSp(22);
		long titleLineHeight = TextUnitKt.getSp(28);
		TextStyle titleLarge = Material3Bridges.textStyle(titleSize, titleWeight, fontFamily, titleLineHeight);
		FontWeight bodyWeight = FontWeight.Companion.getNormal();
		long bodySize = TextUnitKt.getSp(16);
		long bodyLineHeight = TextUnitKt.getSp(24);
		// All three styles share one font family and the same defaults; only size, weight and
		// line height differ: 34/40, 22/28 and 16/24.
		typography = Material3Bridges.typography(displaySmall, titleLarge, Material3Bridges.textStyle(bodySize, bodyWeight, fontFamily, bodyLineHeight));
	}
}
