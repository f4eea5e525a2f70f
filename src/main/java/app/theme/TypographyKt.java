package app.theme;

import o0.z1_2;

import s1.I_2;

import v1.k_2;
import v1.q_2;

public abstract class TypographyKt {
	public static final z1_2 typography;

	static {
		v1.b_2 fontFamily = q_2.a;
		k_2 fontWeightM = k_2.M;
		long fontSize = y.c_2.A(34);
		long lineHeight = y.c_2.A(40);
		I_2 textStyleA = new I_2(0L, fontSize, fontWeightM, fontFamily, 0, lineHeight, 16646105);
		k_2 fontWeightG = k_2.G;
		long fontSize2 = y.c_2.A(22);
		long lineHeight2 = y.c_2.A(28);
		I_2 textStyleB = new I_2(0L, fontSize2, fontWeightG, fontFamily, 0, lineHeight2, 16646105);
		k_2 fontWeightA = k_2.A_3;
		long fontSize3 = y.c_2.A(16);
		long lineHeight3 = y.c_2.A(24);
		// All three styles share one font family and the same trailing int; only size, weight and
		// line height differ: 34/40, 22/28 and 16/24.
		typography = new z1_2(textStyleA, textStyleB, new I_2(0L, fontSize3, fontWeightA, fontFamily, 0, lineHeight3, 16646105), 32187);
	}
}
