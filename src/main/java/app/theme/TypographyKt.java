package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.bridges.Material3Bridges;

public abstract class TypographyKt {
	public static final Typography typography;

	static {
		FontFamily fontFamily = FontFamily.Companion.getDefault();
		FontWeight fontWeightM = FontWeight.Companion.getSemiBold();
		long fontSize = TextUnitKt.getSp(34);
		long lineHeight = TextUnitKt.getSp(40);
		TextStyle textStyleA = Material3Bridges.textStyle(fontSize, fontWeightM, fontFamily, lineHeight);
		FontWeight fontWeightG = FontWeight.Companion.getMedium();
		long fontSize2 = TextUnitKt.getSp(22);
		long lineHeight2 = TextUnitKt.getSp(28);
		TextStyle textStyleB = Material3Bridges.textStyle(fontSize2, fontWeightG, fontFamily, lineHeight2);
		FontWeight fontWeightA = FontWeight.Companion.getNormal();
		long fontSize3 = TextUnitKt.getSp(16);
		long lineHeight3 = TextUnitKt.getSp(24);
		// All three styles share one font family and the same defaults; only size, weight and
		// line height differ: 34/40, 22/28 and 16/24.
		typography = Material3Bridges.typography(textStyleA, textStyleB, Material3Bridges.textStyle(fontSize3, fontWeightA, fontFamily, lineHeight3));
	}
}
